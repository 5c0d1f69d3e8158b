/*
 * Sends the brand tapped in a letter-sorted list back to the calling activity. The click reads the
 * value of the NameValuePair at the stored position and puts it under "brandName". It then sets
 * RESULT_OK and finishes the activity.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.apache.http.NameValuePair;

class BrandPickClickListener implements View.OnClickListener {
    final LetterSortFragment.BrandLetterAdapter adapter;
    final int position;

    BrandPickClickListener(LetterSortFragment.BrandLetterAdapter brandLetterAdapter, int i) {
        adapter = brandLetterAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The item at this position must be a NameValuePair, or the cast throws.
        intent.putExtra("brandName", ((NameValuePair) adapter.items.get(position)).getValue());//获取传的值
        adapter.fragment.activity.setResult(Activity.RESULT_OK, intent);//设置返回值，结束界面
        adapter.fragment.activity.finish();
    }
}
