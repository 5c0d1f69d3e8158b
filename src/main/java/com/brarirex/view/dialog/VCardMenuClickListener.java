/*
 * Handles the single item of the VCard more-menu: for a user with no roster id it sends an
 * add-roster request, otherwise it asks for confirmation before deleting.
 */
package com.brarirex.view.dialog;

import com.brarirex.R;
import com.brarirex.view.widget.CustomDialog;
import com.brarirex.view.widget.menu.MenuDialog;
import com.galnovex.sns.im.core.YYIMRosterManager;
import com.galnovex.sns.im.entity.YYRoster;

import org.jump.util.StringUtils;

class VCardMenuClickListener implements MenuDialog.MenuItemClickListener {
	VCardMenuClickListener(VCardMoreButton moreButton,YYRoster roster, String userId) {
		owner = moreButton;
		this.roster = roster;
		this.userId = userId;
	}

	@Override
	public void onMenuItemClick(MenuDialog menuDialog, int position, int id) {
		// Only id 0 exists; any other id is ignored.
		if (id == 0) {
			// This is the same empty-id test VCardMoreButton used to pick the menu label, applied
			// to the roster captured when the menu opened, so the action matches what was shown.
			if(StringUtils.isEmpty(roster.getId())){
				YYIMRosterManager.getInstance().addRoster(userId,
						new AddRosterCallback(this));
			}else{
				CustomDialog.Builder builder = new CustomDialog.Builder(owner.getActivity());
				builder.setTitle(R.string.vcard_delete_title);
				builder.setMessage(R.string.vcard_delete_message);
				builder.setPositiveButton(android.R.string.ok,new DeleteConfirmListener(this));
				builder.setNegativeButton(android.R.string.cancel,new CancelListener(this));
				builder.create().show();
			}
		}
	}

	final VCardMoreButton owner;
	final YYRoster roster;
	final String userId;


}
