/*
 * Load-more footer for XListView, inflated from xlistview_footer_xlistview. setState shows the
 * hint text or the progress view for one of four states. The caller sets the bottom margin and
 * height of the inner contentView to follow the pull and to collapse or restore the footer. No
 * state is stored, so every setState call sets its views again.
 */
package com.brarirex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;

public class XListViewFooter extends LinearLayout implements XListView.Footer {

    /**
     * Values passed to setState; any other value leaves both the hint and the progress view
     * invisible.
     */
    public final static int STATE_NORMAL = 0;

    public final static int STATE_READY = 1;

    public final static int STATE_LOADING = 2;

    public final static int STATE_NODATA = 3;

    private View contentView;

    private View progressBar;

    private TextView hintView;

    private Context context;

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public void setState(int state) {
        // Both views start hidden, and each branch then shows only what its state needs.
        hintView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);
        if (state == STATE_READY) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == STATE_LOADING) {
            // Loading shows the progress view alone, and the hint stays hidden.
            progressBar.setVisibility(View.VISIBLE);
        } else if(state == STATE_NORMAL){
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_normal);
        }else if(state == STATE_NODATA){
            hintView.setVisibility(View.VISIBLE);
            hintView.setText(R.string.xlistview_footer_hint_nodata);
        }
    }

    public void setBottomMargin(int height) {
        // Negative heights are ignored, and the margin keeps its last value.
        if (height < 0) {
            return;
        }
        // The cast throws ClassCastException unless contentView carries LinearLayout.LayoutParams.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        return lp.bottomMargin;
    }


    /**
     * showHint and showProgress use GONE, so the hidden view gives up its space, unlike the
     * INVISIBLE that setState uses.
     */
    public void showHint() {
        hintView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void showProgress() {
        hintView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Height 0 collapses the content while the footer stays in the list; show brings back
     * WRAP_CONTENT.
     */
    public void hide() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void show() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentView
                .getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated with no root, so its XML layout params are dropped and set by hand below: full
        // width and content height.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context)
                .inflate(R.layout.xlistview_footer_xlistview, null);
        addView(moreView);
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }


}
