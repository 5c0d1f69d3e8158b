/*
 * Lists nearby suppliers in an XListView for a chosen city, distance range, sort order and brand,
 * and switches among list, loading, no-result and no-network views. onCreateView checks
 * connectivity through loadContent. Pull-to-refresh, load-more and refreshWithFilters all end in
 * requestSuppliers, which posts one JSON query with the current page and hands the reply to
 * DistanceRequestListener. refreshWithFilters keeps the filter values in fields, so later refresh
 * and load-more calls repeat the same query. isRefresh decides whether the loading view replaces
 * the list, and the refresh and filter paths set pageIndex back to 1.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.CategroyThirdBean;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.view.XListView;
import com.yy.http.YYRequest;
import com.yy.http.core.RequestParams;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;
import com.yy.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * 附近供应商页面中的距离Fragment
 *
 *
 */
public class NearDistanceFragment extends Fragment implements XListView.XListViewListener
{
	/**
	 * Replaced with a new adapter each time loadContent finds a network.
	 */
	CommonListAdapter adapter;

	/**
	 * 我的业务数据
	 */
	List<BusinessListTwoBean.BusinessTwoBean> businessList = new ArrayList<BusinessListTwoBean.BusinessTwoBean>();

	/**
	 * XListView对象
	 */
	XListView listView;

	/**
	 * 上下文
	 */
	Activity activity;

	/**
	 * 空布局
	 */
	private RelativeLayout emptyStateLayout;

	/**
	 * Made visible only by showNoResult.
	 */
	private LinearLayout noResultLayout;

	/**
	 * 没网络布局
	 */
	private LinearLayout noNetworkLayout;

	/**
	 * Visible from onCreateView until loadContent swaps views; showLoading shows it again for
	 * refresh-type queries.
	 */
	LinearLayout loadingLayout;

	private Handler handler;

	/**
	 * True for the first screen, pull-to-refresh and filter changes, and false after load-more, so
	 * paging keeps the list on screen instead of showing the full loading view.
	 */
	boolean isRefresh;

	/**
	 * Static, so every instance shares it. Loading, empty-URI and failed images all show
	 * no_image_default, and images are cached in memory and on disk and downsampled by powers of
	 * two.
	 */
	static DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_image_default)
			.showImageForEmptyUri(R.drawable.no_image_default).showImageOnFail(R.drawable.no_image_default)
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer())
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

	/**
	 * 没网络文本
	 */
	private TextView netErrorText;

	private TextView changeCityText;

	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 距离范围
	 */
	private String distanceRange = "全市";

	/**
	 * Sent to the city picker; stays null until refreshWithFilters sets it.
	 */
	String currentCity;

	/**
	 * Sent as cityCode and handed to the city picker; stays "0" until refreshWithFilters replaces
	 * it.
	 */
	String cityCode = "0";

	/**
	 * 当前页
	 */
	int pageIndex = 1;

	/**
	 * 每页条数
	 */
	private int pageSize = 10;

	/**
	 * 百度城市编号
	 */
	private String baiduCityCode = "";

	/**
	 * 排序方式
	 */
	private String orderBy = "7";

	/**
	 * 品牌编号
	 */
	private String brandId = "";

	/**
	 * 纬度
	 */
	private String latitude;

	/**
	 * 经度
	 */
	private String longitude;

	/**
	 * 区域名称
	 */
	String areaName;

	int mode = 0;



	/**
	 * <p>初始化控件和适配器</p>
	 *
	 *
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_neardistance, container, false);

		emptyStateLayout = (RelativeLayout) view.findViewById(R.id.no_layout);
		noResultLayout = (LinearLayout) view.findViewById(R.id.no_result_layout);
		noNetworkLayout = (LinearLayout) view.findViewById(R.id.no_newwork);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		netErrorText = (TextView) view.findViewById(R.id.tv_net);
		changeCityText = (TextView) view.findViewById(R.id.change_city);

		// Both views start visible and loadContent below replaces them right away: showList hides
		// them when online, showNetworkError hides the loading view when offline.
		emptyStateLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.VISIBLE);

		listView = (XListView) view.findViewById(R.id.lv);

		// Both pull gestures call back into this fragment's onRefresh and onLoadMore.
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		handler = new Handler();
		isRefresh = true;

		// Runs after listView and every state view are found, since showList and showNetworkError
		// set all of them.
		loadContent();

		// Each listener holds this fragment. The retry text reruns loadContent and the change-city
		// text opens the picker.
		netErrorText.setOnClickListener(new RetryClickListener(this));
		changeCityText.setOnClickListener(new CurrentCityClickListener(this));


		return view;
	}

	/**
	 * Only checks connectivity and switches views; it sends no request itself. With a network it
	 * shows the list and attaches a fresh adapter over businessList. Without one it shows the
	 * no-network view, whose text acts as the retry button.
	 */
	void loadContent(){
		if (NetUtils.checkNetworkState(getActivity()))
		{
			showList();
			setupAdapter();
		}
		else
		{
			showNetworkError();
		}
	}

	/**
	 * 设置适配器
	 */
	private void setupAdapter(){
		// The adapter is built over the same businessList field on every call and is also given
		// this fragment.
		adapter = new NearDistanceAdapter(this,getActivity(), businessList, R.layout.nearsupplier_item);
		listView.setAdapter(adapter);
	}


	/**
	 * <p>请求供应商列表</p>
	 *
	 * @param distanceRange
	 *            距离范围
	 * @param cityCode
	 *            城市编号
	 * @param baiduCityCode
	 *            百度城市编号
	 * @param orderBy
	 *            排序方式
	 * @param lat
	 *            纬度
	 * @param lng
	 *            经度
	 * @param brandId
	 *            品牌编号
	 *
	 */
	public void requestSuppliers(String distanceRange, String cityCode, String baiduCityCode, String orderBy,
			String lat, String lng, String brandId){

		// Load-more calls skip this, so the list stays visible while the next page loads.
		if (isRefresh)
		{
			showLoading();
		}

		// All query values go into one JSON object: the two fixed AR-S keys first, then paging,
		// sort order, category, brand, region and coordinates.
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("AR-S", "MAS-S-COM-Common");
			jsonObject.put("AR-S-M", "searchSupplierLBS");
			// pageIndex is sent exactly as the field holds it; the refresh and filter paths set it
			// to 1 before calling.
			jsonObject.put("pageIndex", pageIndex);
			jsonObject.put("perPage", pageSize);
			jsonObject.put("orderby", orderBy);
			jsonObject.put("keyword", "");

			// Reads every locally stored CategroyThirdBean row through LitePal and sends the first
			// row's mktCatId. When no rows are stored it sends an empty string; when there are
			// several, only index 0 is used.
			List<CategroyThirdBean> allCategoryThird = DataSupport.findAll(CategroyThirdBean.class);
			if (allCategoryThird != null && allCategoryThird.size() > 0)
			{
				jsonObject.put("mktCatId", allCategoryThird.get(0).getMktCatId());
			}
			else
			{
				jsonObject.put("mktCatId", "");
			}
			jsonObject.put("brandId", brandId);
			// Province and district codes are always sent empty, so only the city codes and
			// coordinates narrow the region.
			jsonObject.put("provinceCode", "");
			jsonObject.put("baiduPCode", "");
			jsonObject.put("cityCode", cityCode);
			jsonObject.put("baiduCCode", baiduCityCode);
			jsonObject.put("districtCode", "");
			jsonObject.put("baiduDCode", "");
			// lat and lng are null until refreshWithFilters sets them, and JSONObject.put with a
			// null value removes the key, so such requests carry no lat or lng.
			jsonObject.put("lat", lat);
			jsonObject.put("lng", lng);

			jsonObject.put("distanceMatche", distanceRange);
		}
		catch (JSONException e)
		{
			// The partly filled object is still sent after this error.
			e.printStackTrace();
		}

		RequestParams params = new RequestParams();
		// The whole query travels as the single form parameter AR-WI.
		params.put("AR-WI", jsonObject.toString());

		// Posts with the activity saved in onAttach rather than getActivity();
		// DistanceRequestListener receives this fragment for handling the reply.
		YYRequest.post(activity, "http://api.example/NBT-CFW/sys/WebNormalAjaxSubmitAction", params, new DistanceRequestListener(this));
	}

	/**
	 * 刷新下拉监听
	 */
	@Override
	public void onRefresh()
	{
		// finishListLoading runs before the request, so the pull indicator closes at once instead
		// of when the reply arrives.
		isRefresh = true;
		pageIndex = 1;
		finishListLoading();
		requestSuppliers(distanceRange, cityCode, baiduCityCode, orderBy, latitude, longitude, brandId);
	}

	@Override
	public void onLoadMore()
	{
		// pageIndex is left unchanged here, so the page sent is whatever the field currently
		// holds.
		isRefresh = false;
		finishListLoading();
		requestSuppliers(distanceRange, cityCode, baiduCityCode, orderBy, latitude, longitude, brandId);
	}

	/**
	 *
	 * @param cityCode
	 * @param baiduCityCode
	 * @param cityName
	 * @param areaName
	 * @param brandId
	 * @param mode 0：表示不带筛选条件的搜索；1：表示带筛选条件的搜索
	 *
	 */
	public void refreshWithFilters(String distanceRange, String cityCode, String baiduCityCode, String orderBy, String lat,
			String lng, String cityName, String areaName, String brandId, int mode)
	{
		// Stores every filter before requesting, so later onRefresh and onLoadMore calls repeat
		// this query; the new result set starts again at page 1.
		isRefresh = true;
		this.distanceRange = distanceRange;//距离范围
		pageIndex = 1;

		this.baiduCityCode = baiduCityCode;//百度城市编号
		this.orderBy = orderBy;//排序方式
		this.currentCity = cityName;//当前城市名
		this.cityCode = cityCode;//当前城市编号
		this.areaName = areaName;//当前城市下的区名

		this.latitude = lat;//维度
		this.longitude = lng;//经度
		this.brandId = brandId;//品牌编号

		this.mode = mode;

		// The arguments equal the fields just assigned, so passing either gives the same request.
		requestSuppliers(distanceRange, cityCode, baiduCityCode, orderBy, lat, lng, brandId);
	}

	/**
	 * <p>刷新ListView</p>
	 *
	 *
	 */
	private void finishListLoading()
	{
		// Stops both indicators whichever gesture started, and sets the refresh-time label.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	/**
	 * <p>当网络连接错误时，显示没有网络时的视图</p>
	 *
	 *
	 */
	public void showNetworkError(){
		// Each of the four view-state methods sets all five views, so any one of them fully fixes
		// what is on screen regardless of the previous state.
		listView.setVisibility(View.GONE);
		emptyStateLayout.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * <p>显示列表视图</p>
	 *
	 *
	 */
	public void showList()
	{
		listView.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		emptyStateLayout.setVisibility(View.GONE);
		noResultLayout.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.GONE);
	}

	/**
	 * <p>当数据为空时，显示数据为空视图</p>
	 *
	 *
	 */
	public void showNoResult()
	{
		listView.setVisibility(View.GONE);
		emptyStateLayout.setVisibility(View.VISIBLE);
		noResultLayout.setVisibility(View.VISIBLE);
		loadingLayout.setVisibility(View.GONE);
		noNetworkLayout.setVisibility(View.GONE);
	}

	/**
	 * <p>当网络还未连接时，显示等待视图</p>
	 *
	 *
	 */
	public void showLoading()
	{
		// Before onCreateView has found the views, this does nothing; only listView is checked
		// because all five views are found in the same pass.
		if (listView!=null)
		{
			listView.setVisibility(View.GONE);
			emptyStateLayout.setVisibility(View.VISIBLE);
			noResultLayout.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			noNetworkLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// Kept for requestSuppliers, which posts its request with this reference.
		this.activity = activity;
	}

}
