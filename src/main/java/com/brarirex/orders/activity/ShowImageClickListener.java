/*
 * On any grid item click, opens ShowImageActivity with the activity's whole picPaths list under
 * the extra key data; the clicked position is not passed along.
 */
package com.brarirex.orders.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.activity.ShowImageActivity;

import java.util.ArrayList;

class ShowImageClickListener implements AdapterView.OnItemClickListener {
    final AddCommentGoodActivity activity;

    ShowImageClickListener(AddCommentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        // The cast needs picPaths to be an ArrayList at runtime, or a ClassCastException is
        // thrown.
        intent.putStringArrayListExtra("data", (ArrayList<String>) activity.picPaths);
        activity.startActivity(intent);
    }

}
