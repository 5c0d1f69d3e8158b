/*
 * Shows roster search results for a keyword passed in the launching intent and opens a chat with
 * the contact the user taps. launch stores the keyword as an extra. initViews reads it and builds
 * the views, initData hands it to the adapter, and initListeners wires the cancel button and list
 * taps to CloseClickListener and RosterItemClickListener.
 */
package com.brarirex.im.sns.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.im.sns.adapter.RosterAdapter;
import com.brarirex.im.sns.log.AppLog;

public class SearchRosterActivity extends com.brarirex.activity.BaseActivity {
    public static final String KEYWORD_EXTRA = "keyword";
    private ListView listView;

    private final static String CHAT = "chat";

    RosterAdapter adapter;
    private EditText searchEditText;
    private TextView cancelTextButton;

    private String keyword;

    public static void launch(Context context, String keyword){
        Intent intent = new Intent(context, SearchRosterActivity.class);
        intent.putExtra(KEYWORD_EXTRA, keyword);
        context.startActivity(intent);
    }
    @Override
    public void initViews() {
        setContentView(R.layout.search_layout);

        // Reads the keyword before the views are built, because findViews copies it into the
        // search field.
        readExtras();

        findViews();
    }

    public void readExtras() {
        Bundle extra = getIntent().getExtras();
        if (extra == null) {
            return;
        }
        // keyword stays null when the extra is absent or the intent carries no extras at all.
        keyword = extra.getString(KEYWORD_EXTRA, null);
    }

    public void findViews() {
        //搜索列表
        listView = (ListView) findViewById(R.id.mlistview);
        // The empty view is added to the list's parent so it can be laid out and shown in place of
        // the list when the adapter has no rows.
        View empty2 = LayoutInflater.from(this).inflate(R.layout.search_defult_empty_layout, null);
        ((ViewGroup) listView.getParent()).addView(empty2);
        listView.setEmptyView(empty2);

        adapter = new RosterAdapter(SearchRosterActivity.this,false);
        listView.setAdapter(adapter);

        //输入框
        searchEditText = (EditText)findViewById(R.id.searchEdit);
        //取消按钮
        cancelTextButton = (TextView)findViewById(R.id.cancel_text_btn);

        searchEditText.setText(keyword);
    }
    @Override
    public void initData() {
        AppLog.logError(getClass(),"查询的关键字是："+keyword);
        // adapter is created in findViews, so initViews must have run before this.
        adapter.setSearchKeyword(keyword);
    }
    @Override
    public void initListeners() {
        // With no key listener, the field shows the keyword but cannot be typed into.
        searchEditText.setKeyListener(null);
        cancelTextButton.setOnClickListener(new CloseClickListener(this));
        listView.setOnItemClickListener(new RosterItemClickListener(this));
    }
    /**
     * Called by RosterItemClickListener with the tapped roster's id, which ChatActivity receives
     * together with the chat type.
     */
    final void openChat(String chatGroupId){
        Intent intent = new Intent(this,ChatActivity.class);
        intent.putExtra("EXTRA_CHAT_GROUP_ID", chatGroupId);
        intent.putExtra("EXTRA_CHAT_GROUP_TYPE",CHAT);
        startActivity(intent);

    }
}
