/*
 * Shows one row per second-level category, with its name and a checkbox for each of its
 * third-level children. Checkbox state is read from and written to the bean's set of selected
 * indexes through ThirdCheckedListener. Because the choices live in the beans, they survive row
 * recycling and can be read back from the list afterwards.
 */
package com.brarirex.nearby.findsuppliers.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;

import java.util.List;
import java.util.Set;

/**
 * 订阅品类选择：每行一个二级品类，其三级品类为复选框，选中位置记在二级品类的 selectedList 中
 */
public class SubCategoryAdapter extends BaseAdapter {
	private final Context context;
	private final List<CategorySecondBean> children;

	public SubCategoryAdapter(Context context, List<CategorySecondBean> children) {
		this.context = context;
		this.children = children;
	}

	@Override
	public int getCount() {
		return children.size();
	}

	@Override
	public Object getItem(int position) {
		return children.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_subcategory, parent, false);
		}
		final CategorySecondBean second = children.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(second.getMktCatName());
		LinearLayout thirdLayout = (LinearLayout) convertView.findViewById(R.id.ll_thirds);
		// A recycled row still holds the previous category's boxes, so they are removed before the
		// new ones are built.
		thirdLayout.removeAllViews();
		List<CategroyThirdBean> thirds = second.getChildren();
		Set<Integer> selected = second.getSelectedList();
		for (int i = 0; i < thirds.size(); i++) {
			CheckBox box = new CheckBox(context);
			box.setText(thirds.get(i).getMktCatName());
			// setChecked runs before any listener is attached, so restoring the saved state fires
			// no callback and leaves the set unchanged. A null set means nothing is selected.
			box.setChecked(selected != null && selected.contains(i));
			// Each box gets its own listener, bound to this bean and to index i, the child's
			// position in the thirds list.
			box.setOnCheckedChangeListener(new ThirdCheckedListener(second, i));
			thirdLayout.addView(box);
		}
		return convertView;
	}
}
