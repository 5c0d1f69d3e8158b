/*
 * Caches the child views of one chat row so a recycled row can be rebound without repeated
 * lookups. The view constructor binds the common views, and the two bind methods add whichever
 * status views a renderer's layout has.
 */
package com.brarirex.im.sns.chat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brarirex.R;

public class ChatItemHolder {
    TextView dateText;
    public FrameLayout frame;
    ImageView photo;
    TextView usernameText;

    TextView deliveredText;
    ImageView resendIcon;
    ProgressBar loadingBar;
    
    View content;

    /**
     * Leaves every view null until the fields are set or a bind method runs.
     */
    public ChatItemHolder() {

    }

    public ChatItemHolder(View view) {
        dateText = (TextView) view.findViewById(R.id.chat_item_date);
        photo = (ImageView) view.findViewById(R.id.chat_item_photo);
        usernameText = (TextView) view.findViewById(R.id.chat_item_username);
        frame = (FrameLayout) view.findViewById(R.id.chat_item_frame);
        content = view.findViewById(R.id.chat_item_content);
    }

    public void bindStatusViews(View view) {
        deliveredText = (TextView) view.findViewById(R.id.chat_item_delivered);
        resendIcon = (ImageView) view.findViewById(R.id.chat_item_resend);
        loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_loading);
    }

    /**
     * Binds only the progress bar and leaves deliveredText and resendIcon as they were.
     */
    public void bindLoadingView(View view) {
        loadingBar = (ProgressBar) view.findViewById(R.id.chat_item_loading);
    }
}
