/*
 * Abstract base for list adapters that pick users. It holds a multi-choice flag and a checked
 * flag, and passes every selection query and change to one UserListener. Subclasses use the
 * protected helpers; until setListener supplies a listener, both queries answer false and both
 * change calls return without effect.
 */
package com.brarirex.im.sns.adapter;

import android.widget.BaseAdapter;

import com.brarirex.im.sns.file.UserListener;
import com.galnovex.sns.im.entity.IUser;

public abstract class UserSelectAdapter extends BaseAdapter {

	/**
	 * 是否多选
	 */
	private boolean multiChoice;
	/**
	 * 是否选中
	 */
	private boolean checked;
	/**
	 * 好友视图事件监听
	 */
	private UserListener listener;

	/**
	 * 构造方法
	 * 
	 * @param isMultiChoice
	 */
	protected UserSelectAdapter(boolean isMultiChoice) {
		this.multiChoice = isMultiChoice;
	}

	public boolean getMultiChoice() {
		return multiChoice;
	}

	public void setMultiChoice(boolean isMultiChoice) {
		this.multiChoice = isMultiChoice;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	protected boolean isSelected(String userID) {
		if (listener == null) {
			return false;
		}
		return listener.isContactSelected(userID);
	}

	/**
	 * 是否不能操作
	 * 
	 * @param userID
	 * @return
	 */
	protected boolean isLocked(String userID) {
		// The locked state comes from the listener's isContactChecked, not isContactSelected, so
		// it can differ from isSelected for the same id.
		if (listener == null) {
			return false;
		}
		return listener.isContactChecked(userID);
	}

	/**
	 * Passes the new state to the listener's onUserChecked, while selectUser below reports through
	 * onUserSelected with no state flag.
	 */
	protected void setUserSelected(IUser user, boolean b) {
		if (listener == null) {
			return;
		}
		listener.onUserChecked(user, b);
	}

	protected void selectUser(IUser user) {
		if (listener == null) {
			return;
		}
		listener.onUserSelected(user);
	}

	/**
	 * @param listener
	 *            the listener to set
	 */
	public void setListener(UserListener listener) {
		this.listener = listener;
	}

}
