/*
 * Reacts to taps in the publish screen's picture grid. A tap on a picture opens the viewer with
 * deletion enabled, and a tap on the slot after the last picture sets up and opens the upload menu
 * drawer.
 */
package com.brarirex.bussiness.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarirex.R;
import com.brarirex.activity.ShowImageActivity;
import com.brarirex.util.DensityUtils2;
import com.yy.andui.menu.menudrawer.MenuDrawer;

import java.util.ArrayList;

class ImageGridItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PublishSourcing sourcing;
  
  ImageGridItemClickListener(PublishSourcing sourcing)
  {
    this.sourcing = sourcing;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // A position equal to the picture count is one past the last picture; with three pictures,
    // positions 0 to 2 open the viewer and position 3 opens the menu.
    if (position == this.sourcing.selectedPictures.size())
    {
      // The drawer size in pixels for 170 dp on this screen.
      int menuSize = DensityUtils2.dip2px(this.sourcing.getApplicationContext(), 170.0F);
      this.sourcing.menuDrawer.setMenuView(R.layout.menu_photo_camera);
      this.sourcing.menuDrawer.setDropShadowEnabled(false);
      this.sourcing.menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_NONE);
      this.sourcing.menuDrawer.setMenuSize(menuSize);
      this.sourcing.showUploadMenu();
      this.sourcing.menuDrawer.openMenu();
      return;
    }
    Intent intent = new Intent(this.sourcing, ShowImageActivity.class);
    intent.putStringArrayListExtra("data", (ArrayList)this.sourcing.selectedPictures);
    intent.putExtra("position", position);
    intent.putExtra("isDel", true);
    // The viewer result may report deleted pictures since isDel is true.
    this.sourcing.startActivityForResult(intent, PublishSourcing.REQUEST_EDIT_PICTURES);
  }
}
