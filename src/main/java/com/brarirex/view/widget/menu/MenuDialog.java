package com.brarirex.view.widget.menu;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Small menu shown just below an anchor view, with its items in the given number of columns.
 * Tapping an item closes the menu and reports the item's position and id.
 */
public class MenuDialog extends Dialog {
	private final Activity activity;
	private final int columns;
	private final List<MenuItem> items = new ArrayList<MenuItem>();
	MenuItemClickListener listener;
	private int gravity = Gravity.LEFT;

	public MenuDialog(Activity activity, int columns) {
		super(activity);
		this.activity = activity;
		// Fewer than one column is raised to one.
		this.columns = Math.max(columns, 1);
		// Must precede the setContentView done in show.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
	}

	public void addMenuItem(MenuItem item) {
		items.add(item);
	}

	public void setOnMenuItemClickListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the menu with its top at the anchor's bottom edge.
	 */
	public void show(View anchor) {
		// The entries are rebuilt on every show, so items added after an earlier show appear next
		// time.
		int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
		GridLayout grid = new GridLayout(activity);
		grid.setColumnCount(columns);
		for (int i = 0; i < items.size(); i++) {
			MenuItem item = items.get(i);
			TextView entry = new TextView(activity);
			entry.setText(item.getTitle());
			entry.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
			entry.setCompoundDrawablePadding(padding / 2);
			entry.setGravity(Gravity.CENTER_VERTICAL);
			entry.setPadding(padding, padding, padding, padding);
			// The position is the item's index in the order it was added.
			entry.setOnClickListener(new MenuEntryClickListener(this, i, item));
			grid.addView(entry);
		}
		setContentView(grid);
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// With TOP gravity, y is the offset from the top. Example: an anchor at 100 with height 48
		// puts the menu at 148.
		params.y = location[1] + anchor.getHeight();
		getWindow().setAttributes(params);
		// Keeps the horizontal part chosen through setGravity.
		getWindow().setGravity(Gravity.TOP | gravity);
		show();
	}

	/**
	 * Horizontal placement of the menu (for example Gravity.RIGHT); works before or after show.
	 */
	public void setGravity(int gravity) {
		this.gravity = gravity;
		getWindow().setGravity(Gravity.TOP | gravity);
	}

	public interface MenuItemClickListener {
		void onMenuItemClick(MenuDialog menuDialog, int position, int id);
	}
}
