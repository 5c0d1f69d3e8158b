/*
 * Shows a page in a WebView under a title bar, with both the address and the title taken from the
 * intent that start builds. initViews reads the extras before setting the title, and initData
 * loads the URL with JavaScript enabled.
 */
package com.brarirex.member.regist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.view.TitleBar;

public class RegisterProtocolActivity extends BaseActivity {

    /**
     * Puts url and title under EXTRA_URL and EXTRA_TITLE and starts this activity from the given
     * context.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, RegisterProtocolActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    public static final String EXTRA_URL = "URL";
    public static final String EXTRA_TITLE = "TITLE";

    // Define Views
    private TextView titleView;
    private WebView webView;

    // Variables
    private String url = null;
    private String title = null;

    public void readExtras() {

        Bundle bundle = getIntent().getExtras();

        // Without extras, url and title keep their null defaults.
        if (bundle == null) {
            return;
        }

        url = bundle.getString(EXTRA_URL, null);
        title = bundle.getString(EXTRA_TITLE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_protocol);
        super.onCreate(savedInstanceState);
    }

    /**
     * 初使化组件
     */
    @Override
    public void initViews() {
        // The extras must be read first, or setTitle below would receive null.
        readExtras();
        TitleBar titleBar = TitleBar.getInstance();
        titleBar.init(this);
        titleBar.showTitleWithLeft();
        titleBar.setTitle(title);
    }

    /**
     * 初始化控件的内容
     */
    @Override
    public void initData() {
        webView = (WebView) findViewById(R.id.wb);
        // JavaScript is turned on before loadUrl, so scripts in the loaded page can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

    }

    @Override
    public void initListeners() {

    }

}
