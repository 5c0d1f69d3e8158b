/*
 * Image top-bar button on VCardActivity that opens a one-item menu anchored to itself; the item
 * reads add-friend or delete depending on whether the user already has a roster id, and
 * VCardMenuClickListener performs the matching action.
 */
package com.brarirex.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.brarirex.R;
import com.brarirex.activity.VCardActivity;
import com.brarirex.view.widget.menu.MenuDialog;
import com.brarirex.view.widget.menu.MenuItem;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;

import org.jump.util.StringUtils;

public class VCardMoreButton extends TopBarImageButton {

	public VCardMoreButton(Activity activity) {
		super(activity);
	}

	@Override
	public int getId() {
		return R.id.vcard_func_delete;
	}

	@Override
	public void onClick(View view) {

		showMoreMenu(view);
	}

	public void showMoreMenu(View view) {
		MenuDialog menuDialog = new MenuDialog(getActivity(), 1);
		// getVCardUserId() supplies the user id for the roster lookup.
		String userId = ((VCardActivity)getActivity()).getVCardUserId();
		// The roster is fetched once each time the menu opens and is handed to the listener, so
		// the label and the action use the same snapshot.
		final YYRoster roster = YYIMRosterManager.getInstance().getRosterById(
				userId);
		if(StringUtils.isEmpty(roster.getId())){
			menuDialog.addMenuItem(new MenuItem(
					0, getActivity()
							.getString(R.string.addFriend_Title), getActivity()
							.getResources().getDrawable(R.drawable.add_friend_icon)));
		}else{
			// Both branches use menu id 0, the only id the listener acts on.
			menuDialog.addMenuItem(new MenuItem(
					0, getActivity()
							.getString(R.string.account_delete), getActivity()
							.getResources().getDrawable(R.drawable.vcard_delete_icon_white)));
		}
		menuDialog.setOnMenuItemClickListener(new VCardMenuClickListener(this,roster, userId));
		menuDialog.show(view);
		menuDialog.setGravity(Gravity.RIGHT);
	}

	@Override
	public int getIconRes() {
		return R.drawable.select_topbar_right_point;
	}

}
