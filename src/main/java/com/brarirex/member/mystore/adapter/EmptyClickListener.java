/*
 * Click handler for a row's delete button whose onClick does nothing.
 */
package com.brarirex.member.mystore.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

		final MyStoreAdapter adapter;

		EmptyClickListener(MyStoreAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {

		}

	}
