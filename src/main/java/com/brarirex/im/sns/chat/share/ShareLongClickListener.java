/*
 * Long-press handler on share rows that asks ShareItem to show its delete dialog. Returning false
 * leaves the press unconsumed, so a tap may still follow.
 */
package com.brarirex.im.sns.chat.share;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class ShareLongClickListener implements View.OnLongClickListener {
    
    final ShareItem item;
    final YYMessage yyMessage;
    
    ShareLongClickListener(ShareItem item, YYMessage yyMessage) {
        this.item = item;
        this.yyMessage = yyMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        item.showDeleteDialog(yyMessage, true, false, false);
        return false;
    }

}
