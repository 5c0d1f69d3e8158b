/*
 * Binds provider rows to a list in one of two modes fixed by the constructor: favourite providers
 * as MyProviderBean, or a business list supplied later through setBusinessList. getView inflates
 * or reuses a row with a view holder, then fills logo, name, category, capital, city and a level
 * icon. In provider mode it also attaches listeners for opening the shop, for a long-press cancel
 * of the favourite and for the delete icon. Those listeners read the package-private fields
 * progressDialog, context, providers and sourceTag directly, which is how the cancel request
 * reaches its user id, dialog and list.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.MyProviderBean;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 供应商Adapter
 */
public class ProviderListAdapter2 extends BaseAdapter {
	
	/**
	 * Supplied by the list screen and closed by the cancel-favourite listeners; it stays null when
	 * the business-mode constructor is used.
	 */
	WaitProgressDialog progressDialog;
	
	/**
	 * Used to inflate rows and load drawables, and by the listeners to start activities and show
	 * toasts.
	 */
	Context context;
	
	/**
	 * Provider-mode backing list; the constructor keeps the caller's list, and the cancel reply
	 * removes from it in place.
	 */
	List<MyProviderBean> providers;
	
	/**
	 * Sent as userId in the delete-favourite request.
	 */
	String sourceTag;
	
	/**
	 * Shared by every instance, with one placeholder covering loading, an empty URI and failure.
	 */
	private static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.default_img) 			 // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.default_img) 			 // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.default_img) 			 // 设置图片加载或解码过程中发生错误显示的图片	
		.cacheInMemory(true) 						 // 设置下载的图片是否缓存在内存中
		.cacheOnDisk(true) 						 // 设置下载的图片是否缓存在SD卡中
		.considerExifParams(true) 					 // 是否考虑JPEG图像EXIF参数（旋转，翻转）
		.displayer(new SimpleBitmapDisplayer()) // 设置图片显示方式。SimpleBitmapDisplayer仅显示图片。
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2) // 设置图片的缩放类型。
		.build(); 									 // 创建配置过得DisplayImageOption对象
	
	/**
	 * Fixed at construction; it decides which list getCount, getItem and getView read.
	 */
	private boolean businessMode = false;
	
	/**
	 * Filled only through setBusinessList and null until then, so getCount returns 0 before that
	 * call.
	 */
	private List<BusinessListTwoBean.BusinessTwoBean> businessList;
	
	private boolean showDelete = false;
	
	/**
	 * Only changes the icon's visibility on the next bind; rows already on screen keep their state
	 * until notifyDataSetChanged runs.
	 */
	public void setShowDelete(boolean showDelete) {
		this.showDelete = showDelete;
	}
	
	private int[] levelIcons = new int[] {R.drawable.a1 , R.drawable.a2 , R.drawable.a3 , R.drawable.a4 , R.drawable.a5, R.drawable.b1 , R.drawable.b2 
		    						 , R.drawable.b3 , R.drawable.b4 , R.drawable.b5, R.drawable.c1 , R.drawable.c2 , R.drawable.c3 , R.drawable.c4 , R.drawable.c5};
	 
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Provider mode: businessMode stays false, and the four arguments feed the row listeners.
	 */
	public ProviderListAdapter2 (Context context , List<MyProviderBean> providers , String sourceTag , WaitProgressDialog progressDialog) {
		this.progressDialog=progressDialog;
		this.context = context;
		this.providers = providers;
		this.sourceTag = sourceTag;
	}
	
	/**
	 * With true, this is business mode; providers, sourceTag and progressDialog stay null, and
	 * business rows get no listeners. With false, nothing shows until setProviders is called.
	 */
	public ProviderListAdapter2 (Context context , boolean businessMode) {
		this.context = context;
		this.businessMode = businessMode;
	}
	
	@Override
	public int getCount() {
		// 如果businessMode为true  返回企业列表数据  否则返回供应商列表数据
		if (businessMode) {
			return businessList == null ? 0 : businessList.size();
		} else {
			return providers == null ? 0 : providers.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Reads from businessList in business mode, where providers is null.
		return businessMode ? businessList.get(position) : providers.get(position);
	}

	/**
	 * The position doubles as the id, so ids shift when an earlier row is removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Fills one row from whichever list the mode selects.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ProviderViewHolder holder = null;
		
		// A null convertView means there is no row to recycle, so a new one is inflated and its
		// child views are cached in a holder stored as the tag; otherwise the cached holder is
		// reused.
		if (convertView == null) {
			holder = new ProviderViewHolder();
			view = View.inflate(context, R.layout.item_template_provider_list, null);
			holder.deleteIcon = (ImageView) view.findViewById(R.id.iv_delete);
			holder.logoIcon = (ImageView) view.findViewById(R.id.iv_icon);
			holder.nameView = (TextView) view.findViewById(R.id.tv_title);
			holder.gradeIcon = (ImageView) view.findViewById(R.id.iv_rank);
			holder.mainView = (TextView) view.findViewById(R.id.tv_main);
			holder.capitalView = (TextView) view.findViewById(R.id.registered_capital);
			holder.addressView = (TextView) view.findViewById(R.id.addr);
			holder.disabledView = (TextView) view.findViewById(R.id.isDisable);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProviderViewHolder) view.getTag();
		}
		// Set on every bind because a recycled row may carry the previous row's visibility.
		if (showDelete) {
			holder.deleteIcon.setVisibility(View.VISIBLE);
		} else {
			holder.deleteIcon.setVisibility(View.GONE);
		}
		
		if (businessMode) {
			
			// Business rows never show the disabled label.
			holder.disabledView.setVisibility(View.GONE);
			
			final String imgUrl = businessList.get(position).getCorpLogo();
			imageLoader.displayImage(imgUrl, holder.logoIcon, defaultOptions);
			holder.nameView.setText(businessList.get(position).getCorpName());
			holder.mainView.setText("经营品类：" + (businessList.get(position).getMktCatName() == null ? "" : businessList.get(position).getMktCatName()));
			// A null capital shows only the label.
			holder.capitalView.setText(businessList.get(position).getRegisteredCapital() == null ? "注册资本：" : ("注册资本："+businessList.get(position).getRegisteredCapital()));
			holder.addressView.setText(businessList.get(position).getCityName());
			
			// Levels "1" to "15" map in order to a1..a5, b1..b5 and c1..c5; for example "7" gives
			// b2. Any other non-empty value leaves a transparent background, and an empty or null
			// level shows a1.
			final String cLevel = businessList.get(position).getCorpLevel();
			if(!TextUtils.isEmpty(cLevel)){
				if(cLevel.equals("1")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
				}else if(cLevel.equals("2")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a2));
				}else if(cLevel.equals("3")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a3));
				}else if(cLevel.equals("4")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a4));
				}else if(cLevel.equals("5")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a5));
				}else if(cLevel.equals("6")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b1));
				}else if(cLevel.equals("7")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b2));
				}else if(cLevel.equals("8")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b3));
				}else if(cLevel.equals("9")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b4));
				}else if(cLevel.equals("10")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b5));
				}else if(cLevel.equals("11")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c1));
				}else if(cLevel.equals("12")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c2));
				}else if(cLevel.equals("13")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c3));
				}else if(cLevel.equals("14")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c4));
				}else if(cLevel.equals("15")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c5));
				}else{
					holder.gradeIcon.setBackgroundColor(context.getResources().getColor(R.color.transparent));
				}
			}else{
				holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
			}
			
		} else {
			final MyProviderBean provider = providers.get(position);
			final String imgUrl = provider.getShopsIconUrl();
			imageLoader.displayImage(imgUrl, holder.logoIcon, defaultOptions);
			holder.nameView.setText(provider.getShopsName());
			// A null category shows just the label, whereas business mode prints an empty name
			// after it.
			holder.mainView.setText(provider.getCateNames() == null ? "经营范围：" : ("经营范围 ："+provider.getCateNames()));
			holder.capitalView.setText(provider.getRegisteredCapital() == null ? "注册资本：" : ("注册资本 ："+provider.getRegisteredCapital()));
			holder.addressView.setText(provider.getCityName());
			
			// Grades "V1" to "V15" follow the same a1..c5 order, so "V12" gives c2; unlike
			// business mode, an unknown grade also falls back to a1.
			final String grade = provider.getGrade();
			if(!TextUtils.isEmpty(grade)){
				if(grade.equals("V1")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
				}else if(grade.equals("V2")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a2));
				}else if(grade.equals("V3")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a3));
				}else if(grade.equals("V4")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a4));
				}else if(grade.equals("V5")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a5));
				}else if(grade.equals("V6")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b1));
				}else if(grade.equals("V7")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b2));
				}else if(grade.equals("V8")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b3));
				}else if(grade.equals("V9")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b4));
				}else if(grade.equals("V10")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.b5));
				}else if(grade.equals("V11")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c1));
				}else if(grade.equals("V12")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c2));
				}else if(grade.equals("V13")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c3));
				}else if(grade.equals("V14")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c4));
				}else if(grade.equals("V15")){
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.c5));
				}else{
					holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
				}
			}else{
				holder.gradeIcon.setBackground(context.getResources().getDrawable(R.drawable.a1));
			}
			// A closed shop shows the disabled label; INVISIBLE keeps the label's space in the
			// layout for open ones.
			if("Y".equals(provider.getShopStatus())){
				holder.disabledView.setVisibility(View.INVISIBLE);
			}else{
				holder.disabledView.setVisibility(View.VISIBLE);
			}
			// Listeners are made anew on every bind so that a recycled row carries the current
			// provider and position.
			view.setOnClickListener(new ProviderItemClickListener(this, provider));
			// A long press starts the cancel-favourite flow for this row's position.
			view.setOnLongClickListener(new FavoriteLongClickListener(this, provider ,position));
			// The delete icon gets a listener whose body is empty.
			holder.deleteIcon.setOnClickListener(new EmptyClickListener(this));
		}
		return view;
	}
	
	/**
	 * Caches a row's child views so that findViewById runs only when a row is inflated.
	 */
	private class ProviderViewHolder {
		private ImageView deleteIcon;
		private ImageView logoIcon;
		private TextView nameView;
		private ImageView gradeIcon;
		private TextView mainView;
		private TextView capitalView;
		private TextView addressView;
		private TextView disabledView;
	}
	
	public List<BusinessListTwoBean.BusinessTwoBean> getBusinessList() {
		return businessList;
	}

	/**
	 * Replaces the business list and redraws; the caller's list object is kept as is.
	 */
	public void setBusinessList(List<BusinessListTwoBean.BusinessTwoBean> businessList) {
		this.businessList = businessList;
		notifyDataSetChanged();
	}

	public List<MyProviderBean> getProviders() {
		return providers;
	}

	/**
	 * Replaces the provider list and redraws, and the cancel reply will remove from this new list.
	 */
	public void setProviders(List<MyProviderBean> providers) {
		this.providers = providers;
		notifyDataSetChanged();
	}
}
