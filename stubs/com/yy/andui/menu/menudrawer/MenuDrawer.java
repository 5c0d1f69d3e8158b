// Stand-in for the outside library com.yy.andui (menu drawer): becomes an activity's content view, holding the
// activity's content and a menu panel that openMenu/closeMenu show over it at the chosen edge (a tap beside the
// open menu closes it).
package com.yy.andui.menu.menudrawer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MenuDrawer extends FrameLayout {
	public enum Type {
		OVERLAY
	}

	public static final int TOUCH_MODE_NONE = 0;
	public static final int STATE_CLOSED = 0;
	// the values the app's callers compare with (8: open, 4: opening)
	public static final int STATE_OPENING = 4;
	public static final int STATE_OPEN = 8;

	private final Position position;
	private final FrameLayout contentContainer;
	private final FrameLayout menuContainer;
	private final View scrim;
	private int menuSize = ViewGroup.LayoutParams.WRAP_CONTENT;
	private int drawerState = STATE_CLOSED;

	/**
	 * The type argument is ignored in this stub, which always lays the menu over the content; the
	 * real MenuDrawer uses it to choose how the menu sits against the content.
	 */
	public static MenuDrawer attach(Activity activity, Type type, Position position) {
		MenuDrawer drawer = new MenuDrawer(activity, position);
		activity.setContentView(drawer);
		return drawer;
	}

	MenuDrawer(Context context, Position position) {
		super(context);
		this.position = position;
		contentContainer = new FrameLayout(context);
		addView(contentContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scrim = new View(context);
		scrim.setBackgroundColor(0x66000000);
		scrim.setVisibility(GONE);
		scrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				closeMenu();
			}
		});
		addView(scrim, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		menuContainer = new FrameLayout(context);
		menuContainer.setClickable(true);
		menuContainer.setVisibility(GONE);
		addView(menuContainer, menuParams());
	}

	private LayoutParams menuParams() {
		if (position == Position.BOTTOM) {
			return new LayoutParams(LayoutParams.MATCH_PARENT, menuSize, Gravity.BOTTOM);
		}
		return new LayoutParams(menuSize, LayoutParams.MATCH_PARENT, Gravity.END);
	}

	public void setContentView(int layoutResId) {
		contentContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, contentContainer, true);
	}

	public void setMenuView(int layoutResId) {
		menuContainer.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, menuContainer, true);
	}

	public void setMenuView(View view) {
		menuContainer.removeAllViews();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		menuContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenuSize(int size) {
		menuSize = size;
		menuContainer.setLayoutParams(menuParams());
	}

	// The menu opens only through openMenu (no edge dragging), which is what TOUCH_MODE_NONE asks for.
	public void setTouchMode(int mode) {
	}

	public void setDropShadowEnabled(boolean enabled) {
		menuContainer.setElevation(enabled ? 8 * getResources().getDisplayMetrics().density : 0);
	}

	/**
	 * The menu appears at once and the state goes straight to STATE_OPEN, never STATE_OPENING,
	 * unlike the real MenuDrawer, which animates the menu open.
	 */
	public void openMenu() {
		scrim.setVisibility(VISIBLE);
		menuContainer.setVisibility(VISIBLE);
		menuContainer.bringToFront();
		drawerState = STATE_OPEN;
	}

	public void closeMenu() {
		menuContainer.setVisibility(GONE);
		scrim.setVisibility(GONE);
		drawerState = STATE_CLOSED;
	}

	public int getDrawerState() {
		return drawerState;
	}
}
