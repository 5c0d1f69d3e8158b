/*
 * Resets a filter arrow when its popup closes. Position 0 restores the down-arrow drawable on the
 * fragment's type arrow, position 1 does the same for its distance arrow, and any other position
 * changes nothing.
 */
package com.brarirex.fragment;

import android.widget.PopupWindow;

import com.brarirex.R;

class ArrowResetListener implements PopupWindow.OnDismissListener {
    final ImageSourceFragment fragment;
    final int position;

    ArrowResetListener(ImageSourceFragment imageSourceFragment, int i) {
        fragment = imageSourceFragment;
        position = i;
    }

    @Override
    public void onDismiss() {
        if(position == 0){
            fragment.typeArrow.setBackground(fragment.getResources().getDrawable(R.drawable.common_arrow_down));
        }else if(position == 1){
            fragment.distanceArrow.setBackground(fragment.getResources().getDrawable(R.drawable.common_arrow_down));
        }
    }
}
