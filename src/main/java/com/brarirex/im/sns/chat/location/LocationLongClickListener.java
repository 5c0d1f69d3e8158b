/*
 * Long-press handler for location rows. It asks the renderer to show its delete dialog for the
 * message it holds.
 */
package com.brarirex.im.sns.chat.location;

import android.view.View;

import com.galnovex.sns.im.entity.YYMessage;

class LocationLongClickListener implements View.OnLongClickListener {
    
    final LocationItem item;
    final YYMessage yyMessage;
    
    LocationLongClickListener(LocationItem item, YYMessage yyMessage) {
        this.item = item;
        this.yyMessage = yyMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        item.showDeleteDialog(yyMessage, true, false, false);
        // Returning false leaves the long press unconsumed, so the tap handler can still run when
        // the finger lifts.
        return false;
    }

}
