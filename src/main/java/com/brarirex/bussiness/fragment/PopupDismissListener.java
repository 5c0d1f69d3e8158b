/*
 * Turns a filter header's arrow back down when its popup closes. Position 0 resets the type arrow
 * and position 1 the distance arrow, matching the index that FindPriceFragment.showPopup passes.
 */
package com.brarirex.bussiness.fragment;

import android.widget.PopupWindow;

import com.brarirex.R;

class PopupDismissListener implements PopupWindow.OnDismissListener{

		final FindPriceFragment fragment;
		final int position;
		
		PopupDismissListener(final FindPriceFragment fragment,int position){
			this.fragment = fragment;
			this.position = position;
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
