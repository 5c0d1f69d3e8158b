/*
 * Feeds the home page category grid: each cell shows an icon loaded by ImageLoader and a title
 * from one CategoryFirstBean. Views are recycled through a tag-held holder, and each cell's layout
 * gets a CategoryClickListener that opens CategoryActivity with the cell's position. The listener
 * reads the adapter's activity field to start that screen.
 */
package com.brarirex.homepager.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

/**
 *应用首页的GridView装载器
 *
 */
@SuppressLint("ViewHolder")
public class CategoryAdapter extends BaseAdapter {

	/**
	 * Package-visible so CategoryClickListener can start activities from it.
	 */
	Activity activity;

	/**
	 * Holds the holder of the cell most recently bound; it is reassigned on every getView call and
	 * is only meaningful within that call.
	 */
	private CategoryViewHolder currentHolder = null;

	//用以加载图片的类
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Shared by all instances; a radius of 0 gives square corners, and default_img stands in while
	 * loading, for empty URIs and on failure.
	 */
	private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.default_img)          //设置图片下载期间显示的图片
			.showImageForEmptyUri(R.drawable.default_img)  //设置图片Uri为空或是错误的时候显示的图片
			.showImageOnFail(R.drawable.default_img)       //设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
			.cacheOnDisc(true)                          //设置下载的图片是否缓存在SD卡中
			.displayer(new RoundedBitmapDisplayer(0))
			.build();                                   //构建完成




	/**
	 * Must be non-null, since getCount calls size on it directly.
	 */
	private List<CategoryFirstBean> categories;



	public CategoryAdapter(Activity activity, List<CategoryFirstBean> categories) {
		this.activity = activity;
		this.categories = categories;
	}

	/**
	 * Caches the three child views so recycled cells skip the findViewById lookups.
	 */
	private class CategoryViewHolder {
		 LinearLayout layout;
		 ImageView icon;
		 TextView title;
	}

	@Override
	public int getCount() {
		return this.categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no item; the click path uses the position instead.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled cell is available, so a new one is inflated and its
		// holder is stored as the tag.
		if (convertView == null) {
			currentHolder = new CategoryViewHolder();

			convertView = View.inflate(this.activity, R.layout.item_home_grid_adapter, null);
			currentHolder.layout = (LinearLayout) convertView.findViewById(R.id.ll_me_bt);
			currentHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_me_icon);
			currentHolder.title = (TextView) convertView
					.findViewById(R.id.tv_me_text);
			convertView.setTag(currentHolder);
		} else {
			// A recycled cell already carries its holder from the inflate branch.
			currentHolder = (CategoryViewHolder) convertView.getTag();
		}

		// The image loader fills the icon asynchronously, so a recycled cell first shows the stub
		// image instead of the previous picture.
		this.imageLoader.displayImage(categories.get(position).getMktCatIconUrl(), currentHolder.icon,displayOptions);

		currentHolder.title.setText(this.categories.get(position).getMktCatName());

		// A fresh listener is attached on every bind so a recycled cell opens its new position,
		// not the old one.
		currentHolder.layout.setOnClickListener(new CategoryClickListener(this, position));

		return convertView;
	}




	/**
	 * 打开界面
	 *
	 * @param activity
	 * @param activityClass
	 *            要打开的Activity
	 */
	public void openActivity(Context activity, Class<?> activityClass) {
		// Any Context works here, since the intent is built from the same context it is started
		// with.
		activity.startActivity(new Intent(activity, activityClass));
	}

}
