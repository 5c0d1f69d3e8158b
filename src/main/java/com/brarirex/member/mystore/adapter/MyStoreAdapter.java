/*
 * Adapts the user's favorite goods to list rows, reusing row views through a ViewHolder. getView
 * maps the shop grade to a rank icon and loads a thumbnail. It also shows price, city, deal count
 * and an off-shelf notice. Each row gets a tap listener that opens details, a long-press listener
 * that asks to cancel the favorite, and a no-op listener on the delete button. The context, items,
 * progress dialog and user id are package-private because those listeners read them. A successful
 * cancel removes the item from items and redraws the list.
 */
package com.brarirex.member.mystore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.MyStoreBean;
import com.brarirex.util.CommonUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;

import java.util.List;

/**
 * 收藏商品列表适配器
 * 
 */
public class MyStoreAdapter extends BaseAdapter {

	/**
	 * Read only in getView, so a change from setEditMode shows only after rows are bound again.
	 */
	private boolean editMode = false;

	Context context;

	List<MyStoreBean> items;

	/**
	 * Shared with the cancel flow: shown when a cancel request is posted and cancelled by each
	 * response callback.
	 */
	WaitProgressDialog progressDialog;

	/**
	 * Sent as userId in the delete-favorite request.
	 */
	String userId;

	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	private int[] gradeIcons = new int[] { R.drawable.a1, R.drawable.a2,
			R.drawable.a3, R.drawable.a4, R.drawable.a5, R.drawable.b1,
			R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5,
			R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4,
			R.drawable.c5

	};

	public MyStoreAdapter(Context context, List<MyStoreBean> items,
			String userId, WaitProgressDialog dgl) {
		this.progressDialog = dgl;
		this.context = context;
		this.items = items;
		this.userId = userId;

		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.no_image_default)
				.showImageOnFail(R.drawable.no_image_default)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public void setEditMode(boolean mode) {
		this.editMode = mode;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so ids shift after a row is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		if (convertView == null) {
			view = View.inflate(context, R.layout.item_goods_collect_list, null);
			holder = new ViewHolder();
			holder.deleteButton = (ImageView) view.findViewById(R.id.iv_delete);
			holder.iconView = (ImageView) view.findViewById(R.id.iv_icon);
			holder.titleView = (TextView) view.findViewById(R.id.tv_title);
			holder.completeView = (TextView) view
					.findViewById(R.id.tv_complete);
			holder.priceView = (TextView) view.findViewById(R.id.tv_price);
			holder.goodsView = (TextView) view.findViewById(R.id.tv_goods);
			holder.shopView = (TextView) view.findViewById(R.id.tv_comp);
			holder.rankIcon = (ImageView) view.findViewById(R.id.iv_rank);
			holder.placeView = (TextView) view.findViewById(R.id.tv_place);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// Visibility is set both ways on every bind because a recycled row may still carry the
		// other state.
		if (editMode)
			holder.deleteButton.setVisibility(View.VISIBLE);
		else
			holder.deleteButton.setVisibility(View.GONE);

		final MyStoreBean bean = items.get(position);

		// 级别图标
		String ShopGrade = bean.getGrade();
		// Grades V1 to V15 map in order to a1–a5, b1–b5 and c1–c5; for example V7 gives b2. Any
		// other value, and a null or empty grade, falls back to a1.
		if (!TextUtils.isEmpty(ShopGrade)) {
			if (ShopGrade.equals("V1")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a1));
			} else if (ShopGrade.equals("V2")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a2));
			} else if (ShopGrade.equals("V3")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a3));
			} else if (ShopGrade.equals("V4")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a4));
			} else if (ShopGrade.equals("V5")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a5));
			} else if (ShopGrade.equals("V6")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.b1));
			} else if (ShopGrade.equals("V7")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.b2));
			} else if (ShopGrade.equals("V8")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.b3));
			} else if (ShopGrade.equals("V9")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.b4));
			} else if (ShopGrade.equals("V10")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.b5));
			} else if (ShopGrade.equals("V11")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.c1));
			} else if (ShopGrade.equals("V12")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.c2));
			} else if (ShopGrade.equals("V13")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.c3));
			} else if (ShopGrade.equals("V14")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.c4));
			} else if (ShopGrade.equals("V15")) {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.c5));
			} else {
				holder.rankIcon.setBackground(context.getResources()
						.getDrawable(R.drawable.a1));
			}
		} else {
			holder.rankIcon.setBackground(context.getResources().getDrawable(
					R.drawable.a1));
		}

		// The icon URL goes through CommonUtils.toThumbnailUrl240 before loading.
		imageLoader.displayImage(
				CommonUtils.toThumbnailUrl240(bean.getGoodsIconUrl()),
				holder.iconView, displayOptions);

		holder.titleView.setText(bean.getGoodsName());
		holder.priceView.setText("¥" + bean.getGoodsPrice());
		holder.shopView.setText(bean.getShopsName());
		// 下架的商品显示提示
		if ("0".equals(bean.getGoodsStatus())) {
			holder.goodsView.setVisibility(View.VISIBLE);
		} else {
			holder.goodsView.setVisibility(View.GONE);
		}

		holder.placeView.setText(bean.getCityName());
		// Empty or null shows 0, counts above 999 show as 999+, and others show as given. For
		// example, "1200" gives 999+ and "42" gives 42.
		if (TextUtils.isEmpty(bean.getDealNum())) {
			holder.completeView.setText("成交0笔");
		} else if (Integer.parseInt(bean.getDealNum()) > 999) {
			holder.completeView.setText("成交999+笔");
		} else {
			holder.completeView.setText("成交" + bean.getDealNum() + "笔");
		}

		// Listeners are built per bind so each one captures this row's bean and position, not
		// those of the item the recycled view showed before.
		view.setOnClickListener(new ProductClickListener(this, bean));

		// 收藏删除
		view.setOnLongClickListener(new FavoriteLongClickListener(this, bean,
				position));

		// Setting any click listener makes the button clickable, so taps on it are handled there
		// rather than by the row's tap listener.
		holder.deleteButton.setOnClickListener(new EmptyClickListener(this));

		return view;
	}

	public List<MyStoreBean> getItems() {
		return items;
	}

	public void setItems(List<MyStoreBean> items) {
		// Replaces the list reference; the cancel flow then removes rows from this new list.
		this.items = items;
		notifyDataSetChanged();
	}

	private class ViewHolder {
		private ImageView deleteButton;
		private ImageView iconView;
		private ImageView rankIcon;
		private TextView titleView;
		private TextView completeView;
		private TextView placeView;
		private TextView priceView;
		private TextView goodsView;
		private TextView shopView;
	}
}
