/*
 * Reacts to message codes 1 and 2, the ones QualificationUploadThread sends. On 1 it sets an
 * upload text, hides loading and rebinds the qualification adapter with the updated list. On 2 it
 * sets a different text and hides loading. Any other code is ignored.
 */
package com.brarirex.bussiness.activity;

import android.os.Handler;
import android.os.Message;

class QuoteUploadHandler extends Handler {
	final CommitQuoteActivity activity;

    QuoteUploadHandler(CommitQuoteActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.setUploadText("\u56fe\u7247\u4e0a\u4f20\u6210\u529f...");
                activity.hideLoading();
                activity.qualificationAdapter.setItems(activity.qualifications);
                break;
            case 2:
                activity.setUploadText("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25...");
                activity.hideLoading();
                break;
        }
    }
}
