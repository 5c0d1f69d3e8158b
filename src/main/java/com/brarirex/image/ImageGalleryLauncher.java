/*
 * Opens ShowImageActivity for a source item's attached pictures, passing their icon URLs in order
 * under "data" and the tapped index under "position".
 */
package com.brarirex.image;

import android.app.Activity;
import android.content.Intent;

import com.brarirex.activity.ShowImageActivity;
import com.brarirex.bean.DetailedSourceListBean;

import java.util.ArrayList;

public class ImageGalleryLauncher {

    public static void show(Activity activity, DetailedSourceListBean.DetailedSourceBean bean, int pos) {

        // A null activity makes the call do nothing; bean and its picture list are read without
        // checks, so they must be non-null.
        if (activity != null) {
            Intent intent = new Intent(activity, ShowImageActivity.class);
            ArrayList<String> iconList = new ArrayList<String>();
            // pos should index into this list, for example pos 2 with three pictures points at the
            // third one.
            for (int i = 0; i < bean.getReqpicatt().size(); i++) {
                iconList.add(bean.getReqpicatt().get(i).getIconUrl());
            }
            //点击的位置position
            intent.putExtra("position", pos);
            intent.putStringArrayListExtra("data", iconList);
            activity.startActivity(intent);
        }
    }

}
