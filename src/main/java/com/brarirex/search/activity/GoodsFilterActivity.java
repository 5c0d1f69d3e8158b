/*
 * Lists filter values passed in by the launching intent, under a title also taken from the intent,
 * and marks one entry as chosen. initViews reads the intent extras and sets up the title bar, and
 * initData binds the inner adapter to the list. initListeners attaches the click handler to that
 * list, so it relies on initData having run first. The adapter reads the activity's list and
 * selected position directly and inflates brand_item rows, keeping their views in a holder for
 * reuse.
 */
package com.brarirex.search.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.bean.SearchProductFilter;
import com.brarirex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsFilterActivity extends BaseActivity {


    private List<SearchProductFilter.SysgsParamB> filterItems=new ArrayList<SearchProductFilter.SysgsParamB>();
	private ListView priceListView;
	private String title;
	/**
	 * -1 matches no row, but initViews overwrites it with 0 when the intent has no "select" extra.
	 */
	int selectedIndex=-1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup the base class makes during
		// onCreate can already find lv_price.
		setContentView(R.layout.activity_price_filter);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews() {
		title=getIntent().getStringExtra("title");
		selectedIndex=getIntent().getIntExtra("select", 0);
		// Without a "data" extra this becomes null, and getCount would then fail when the list
		// asks for its size.
		filterItems=(List<SearchProductFilter.SysgsParamB>) getIntent().getSerializableExtra("data");
		TitleBar.getInstance().init(this);
		TitleBar.getInstance().showTitleWithLeft();
		TitleBar.getInstance().setTitle(title);
	}

	@Override
	public void initData() {
		priceListView=(ListView)findViewById(R.id.lv_price);
		priceListView.setAdapter(new FilterAdapter());
	}

	class FilterAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return filterItems.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view ;
			BrandViewHolder holder;
			// A new row is inflated only when the list offers no recycled view; a recycled row
			// brings back its holder through the tag.
			if (convertView==null) {
				holder=new BrandViewHolder();
				view=View.inflate(getApplicationContext(), R.layout.brand_item, null);
				holder.stateIcon=(ImageView)view.findViewById(R.id.iv_brand_state);
				holder.contentText=(TextView)view.findViewById(R.id.tv_brand_content);
				view.setTag(holder);
			} else {
				view=convertView;
				holder=(BrandViewHolder)view.getTag();
			}

			holder.contentText.setText(filterItems.get(position).getParamValue());
			// the selected entry is highlighted and ticked
			if (position==selectedIndex) {
				holder.contentText.setTextColor(getResources().getColor(R.color.cm_text_red));
				holder.stateIcon.setVisibility(View.VISIBLE);
				holder.stateIcon.setImageResource(R.drawable.cm_tick_red);
			} else {
				// Recycled rows may still show the highlight from an earlier position, so the
				// default colour is reset here. INVISIBLE hides the tick but keeps its space, so
				// text lines up across rows.
				holder.contentText.setTextColor(getResources().getColor(R.color.cm_text_black_grey));
				holder.stateIcon.setVisibility(View.INVISIBLE);
			}

			return view;
		}

	}
	
	private class BrandViewHolder {
		ImageView stateIcon;
		TextView contentText;
	}

	@Override
	public void initListeners() {
		// priceListView is assigned in initData, so this call needs initData to have run first.
		priceListView.setOnItemClickListener(new GoodsFilterItemClickListener(this));
	}

}
