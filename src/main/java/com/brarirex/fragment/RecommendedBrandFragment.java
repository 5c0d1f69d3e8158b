/*
 * Shows a fixed list of brand names and marks as selected the one passed in at creation.
 * newInstance stores the brand in the arguments, and onCreate reads it back. onCreateView inflates
 * the layout and then finds the list, builds the adapter and binds the item listener, in that
 * order, because the last two need the list view. loadBrands separately fetches brands into the
 * brands list through BrandRequestListener, but the adapter draws only the fixed names.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BrandBean;
import com.yy.http.YYRequest;

import java.util.ArrayList;
import java.util.List;

public class RecommendedBrandFragment extends Fragment{

	/**
	 * View
	 */
	private View rootView;
	private ListView listView;
	
	/**
	 * Adapter
	 */
	private BrandListAdapter adapter;
	/**
	 * Activity
	 */
	Activity activity;
	/**
	 * Data
	 */
	private String brandName;
	String[] brandNames;
	/**
	 * BrandRequestListener clears and refills this list on a successful response, and the adapter
	 * here does not read it.
	 */
	List<BrandBean> brands = new ArrayList<BrandBean>();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so loadBrands has a context for the request.
		this.activity =  activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// The fragment must be built through newInstance or otherwise given arguments. Without
		// them getArguments returns null and the next line throws.
		Bundle arg = this.getArguments();
		brandName = arg.getString("brandName");
	}
	

	
	/**
	 * Builds this fragment with the bundle holding "brandName" that onCreate reads.
	 */
	public static final RecommendedBrandFragment newInstance(String brandName) {
		RecommendedBrandFragment fragment = new RecommendedBrandFragment();
		Bundle bundle = new Bundle();
		bundle.putString("brandName", brandName);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		System.out.println("onCreateView");
		// The names are rebuilt on every view creation, but an adapter made on an earlier pass
		// keeps the array it was given then.
		brandNames = new String[]{"全部","大桥牌","猴王","金桥牌","飞机牌"};
		
		rootView = inflater.inflate(R.layout.fragment_recommended_brand, null);
		
		initViews();
		initAdapter();
		initListeners();
		
		
		return rootView;
	}
	
	/**********
	 * 初始化一些view
	 **********/
	public void initViews() {
		listView =  (ListView)rootView.findViewById(R.id.lv_recommended_brand);
	}
	
	/**********
	 * 初始化适配器
	 **********/
	public void initAdapter() {
		// The adapter is built once, so a later view recreation keeps the first selection; the
		// list view is new each time and gets the adapter on every pass.
		if(adapter == null) {
			adapter =  new BrandListAdapter(brandName,brandNames);
	 }
		listView.setAdapter(adapter);
	}
	
	/**
	 * 绑定监听器
	 */
	public void initListeners() {
		listView.setOnItemClickListener(new BrandItemClickListener(this));
	}
	
	public void loadBrands() {
		YYRequest.get(activity, "http://server.example/NBT-CFW/sys/WebNormalAjaxSubmitActionbrand", new BrandRequestListener(this));
	}
	
	
	
	private class BrandViewHolder {
		ImageView stateIcon;
		TextView contentText;
	}
	
	private class BrandListAdapter extends BaseAdapter {
		private String selectedBrand;
		private String[] names; 
		/**
		 * selectedBrand is matched against names with equals in getView. A null selectedBrand
		 * highlights no row.
		 */
		public BrandListAdapter(String selecetedBrand,String[] names) {
			this.selectedBrand = selecetedBrand;
			this.names = names;
		}
		
		@Override
		public int getCount() {
			return names.length;
		}

		@Override
		public Object getItem(int position) {
			// getItem returns null, so any code that needs a row's name must read names by
			// position.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			BrandViewHolder viewHolder;
			// A row is inflated and its two child views cached in the tag only when no recycled
			// view is given. Otherwise the cached holder is reused, which avoids a findViewById
			// per row.
			if(convertView == null) {
				viewHolder = new BrandViewHolder();
				view = View.inflate(getActivity(), R.layout.brand_item, null);
				viewHolder.stateIcon =  (ImageView)view.findViewById(R.id.iv_brand_state);
				viewHolder.contentText =  (TextView)view.findViewById(R.id.tv_brand_content);
				view.setTag(viewHolder);
			} else {
				view = convertView;
				viewHolder = (BrandViewHolder) view.getTag();
			}
			
			String name = names[position];
			viewHolder.contentText.setText(name);
			
			System.out.println("RecommendedBrandAdapter:"+position);
			// Both branches set the colour and icon visibility, because a recycled row may still
			// carry the previous row's tick. For example, with five names and selectedBrand equal
			// to names[2], only position 2 shows the red tick.
			if(name.equals(selectedBrand)) {
				viewHolder.contentText.setTextColor(getResources().getColor(R.color.cm_text_red));
				viewHolder.stateIcon.setVisibility(View.VISIBLE);
				viewHolder.stateIcon.setImageResource(R.drawable.cm_tick_red);
			} else {
				viewHolder.contentText.setTextColor(getResources().getColor(R.color.cm_text_black_grey));
				// INVISIBLE rather than GONE keeps the icon's space in the row.
				viewHolder.stateIcon.setVisibility(View.INVISIBLE);
			}
			return view;
		}
	}
	
	

}
