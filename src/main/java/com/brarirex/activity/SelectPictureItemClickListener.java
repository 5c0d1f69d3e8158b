/*
 * Toggles one image path in SelectPictureActivity's selectedImages when its view is tapped. It
 * caps the number of selections at maxSelectCount, updates the count label, and sets the view's
 * selected state to match the list.
 */
package com.brarirex.activity;

import android.view.View;
import android.widget.Toast;

class SelectPictureItemClickListener implements View.OnClickListener {
    final SelectPictureActivity.ImageAdapter holder;
    final SelectPictureActivity.ImageHolder data;

    SelectPictureItemClickListener(SelectPictureActivity.ImageAdapter holder, SelectPictureActivity.ImageHolder data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The cap is checked only while the view is not selected, so deselecting always goes
        // through. For example, with a maximum of 9 and 9 images chosen, another tap shows the
        // toast and returns.
        if (!view.isSelected()) {
            if (holder.activity.selectedImages.size() + 1 > holder.activity.maxSelectCount) {
                Toast.makeText(holder.activity.context, "最多选择" + holder.activity.maxSelectCount + "张", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (holder.activity.selectedImages.contains(data.path)) {
            holder.activity.selectedImages.remove(data.path);
        } else {
            holder.activity.selectedImages.add(data.path);
        }
        holder.activity.countView.setText("完成" + holder.activity.selectedImages.size() + "/" + holder.activity.maxSelectCount);
        // The selected state is derived from the list after the change rather than flipped, which
        // keeps view and list in step.
        view.setSelected(holder.activity.selectedImages.contains(data.path));
    }

}
