package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.activity.ShowImageActivity;
import com.brarirex.util.DensityUtils2;

import java.util.ArrayList;

/**
 * Handles taps on the picture grid: the cell after the last picture opens the add-photo menu.
 */
class ImageGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PublishSourcing sourcing;
  
  ImageGridItemClickListener(PublishSourcing paramPublishSourcing)
  {
    this.sourcing = paramPublishSourcing;
  }
  
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // An index equal to the picture count means the trailing add cell, not a picture.
    if (paramInt == this.sourcing.selectedPictures.size())
    {
      // 170 dp converted to pixels for the current screen density, used as the drawer menu height.
      int i = DensityUtils2.dip2px(this.sourcing.getApplicationContext(), 170.0F);
      this.sourcing.menuDrawer.setMenuView(R.layout.menu_photo_camera);
      this.sourcing.menuDrawer.setDropShadowEnabled(false);
      this.sourcing.menuDrawer.setTouchMode(0);
      this.sourcing.menuDrawer.setMenuSize(i);
      this.sourcing.showUploadMenu();
      this.sourcing.menuDrawer.openMenu();
      return;
    }
    Intent localIntent = new Intent(this.sourcing, ShowImageActivity.class);
    localIntent.putStringArrayListExtra("data", (ArrayList)this.sourcing.selectedPictures);
    localIntent.putExtra("position", paramInt);
    localIntent.putExtra("isDel", true);
    // Request code 11335 identifies the viewer result, which may report deleted pictures since
    // isDel is true.
    this.sourcing.startActivityForResult(localIntent, 11335);
  }
}
