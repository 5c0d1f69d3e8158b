/*
 * Backs a list in which each row is a top-level category: a title above a non-scrolling grid. The
 * grid's adapter is built from that category's children. Rows are recycled through a holder kept
 * as the view's tag. setCategories swaps the list and asks the attached views to recount and
 * rebind.
 */
package com.brarirex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.view.GridViewNoScroll;

import java.util.List;

@SuppressLint("ViewHolder")
public class CategoryFirstAdapter extends BaseAdapter {

	private Context context;
	private List<CategoryFirstBean> categories;
	public String[] categoryNames = { "机床及配件", "机械部件", "仪表仪器", "电控、电工", "老防、清洁", "各类工具", "照明用具", "存储包装", "磨料、磨具" };
	public int[] categoryIcons = { R.drawable.bf_demo01, R.drawable.bf_demo02,
			R.drawable.bf_demo03, R.drawable.bf_demo04, R.drawable.bf_demo05,
			R.drawable.bf_demo06, R.drawable.bf_demo08, R.drawable.bf_demo07,
			R.drawable.bf_demo02 };
	/**
	 * Holds nine groups, the same count as the name and icon arrays. The groups differ in length:
	 * the longest has 14 entries and the shortest has 2.
	 */
	public String[][] subCategoryNames = {
			{ "机床", "机床附件", "刀具", "焊接材料" },
			{ "轴承", "紧固件", "泵", "阀门" },
			{ "量具量仪", "仪表", "衡器", "传质设备", "橡胶机械", "反应设备", "农业机械", "气动元件",
					"3D打印机", "混合设备", "分离设备", "传热设备", "运输设备", "其他" },
			{ "电缆", "电线", "电源", "充电器", "发电机", "工业电池" },
			{ "手套", "口罩", "面具", "安全帽", "头盔", "眼睛", "耳塞", "润滑", "其他" },
			{ "手动工具", "电动工具", "气动工具", "攀爬工具" },
			{ "工矿灯", "指示灯", "应急灯", "车间照明灯", "手电筒", "照明器材" },
			{ "货架及附件", "容器", "存储柜", "搬运车", "包装设备", "包装材料" },
			{ "磨具", "磨料" } };

	public CategoryFirstAdapter(Context context,
			List<CategoryFirstBean> categories) {

		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// The category list must not be null, because size() is called on it directly.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Every position gives a null item and an id of 0, so callers must work from the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CategoryHolder holder;
		if (convertView == null) {
			holder = new CategoryHolder();
			convertView = View.inflate(context, R.layout.item_bf_list_adapter,
					null);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.bf_tv_title);
			holder.gridView = (GridViewNoScroll) convertView
					.findViewById(R.id.bf_gv);
			convertView.setTag(holder);
		} else {
			holder = (CategoryHolder) convertView.getTag();
		}

		holder.titleView.setText(categories.get(position).getMktCatName());
		// A fresh child adapter is made on every bind, including for a recycled row. This way the
		// grid always shows the children of the current position, not those of the row the view
		// was first built for.
		holder.gridView.setAdapter(new CategoryGridAdapter(context, categories
				.get(position).getChildren()));

		return convertView;
	}

	/**
	 * Caches a row's title and grid so that recycled rows skip the findViewById lookups.
	 */
	private class CategoryHolder {
		TextView titleView;
		GridViewNoScroll gridView;
	}

	public List<CategoryFirstBean> getCategories() {
		return categories;
	}

	public void setCategories(List<CategoryFirstBean> categories) {
		this.categories = categories;
		// Only the reference changes; the notify makes the list recount and rebind against the new
		// one.
		notifyDataSetChanged();
	}

}
