/*
 * Shows a fixed list of Chinese strings in a LetterListView and highlights the entry equal to the
 * "brandName" argument with red text and a red tick. onCreateView reads that argument and hands it
 * to a new BrandLetterAdapter, which stores each string as a NameValuePair named by its array
 * index. Pairs named "letter" are header rows: createLetterItem builds them, isLetterItem
 * recognises them and getLetterView draws them. getItemView draws every other pair and attaches a
 * BrandPickClickListener that holds the adapter and the row position.
 */
package com.brarirex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.adapter.IndexedListAdapter;
import com.brarirex.view.LetterListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LetterSortFragment extends Fragment {
	Activity activity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=activity;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_letter_sort, null);
		LetterListView listview=(LetterListView)view.findViewById(R.id.letter_list);
		Bundle bundle=getArguments();
		// The arguments must carry "brandName". Each entry is compared to it with equals, so a
		// null name matches no entry and nothing is highlighted.
		String brandName=bundle.getString("brandName");
		BrandLetterAdapter adapter=new BrandLetterAdapter(brandName);
		listview.setAdapter(adapter);
		return view;
	}
	class BrandViewHolder{
		ImageView stateView;
		TextView contentView;
	}
	class LetterViewHolder{
		TextView indexView;
	}
	 class BrandLetterAdapter extends IndexedListAdapter{
		 final LetterSortFragment fragment = LetterSortFragment.this;
		 /**
		  * Each string becomes a pair named by its index. For example, "白宫" at index 2 becomes
		  * ("2","白宫").
		  */
		 String[] letters=new String[]{"鞍山","案场","白宫","白云","白俄","长沙","常州","常熟",
                 "大厂","大娜迦","福州","福建","富豪","广州","湖南","湖北","胡同",
                 "加州","加拉大","家具","开门","开始","可能","连接","利用","煤化工"
                 ,"密度","漫画","你好","你的","哪些","欧版","排行","贫困","平时","请问",
                 "确认","其他","染发","让他","头像","是个","数据","天空","退出","提示","为空","维护","新建","想到","用户",
                 		"阅读","知道","这本","足球"};
	  private String brandName;
		/**
		 * Builds one pair per string, in array order, and passes the list to setItems on the base
		 * adapter; the other methods read the pairs back through items.
		 */
		public BrandLetterAdapter(String brandName){
			 this.brandName=brandName;
			 List<NameValuePair> list=new ArrayList<NameValuePair>();
				for (int i = 0; i < letters.length; i++) {
					list.add(new BasicNameValuePair(String.valueOf(i), letters[i]));
				}
				setItems(list);
		}
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		
		@Override
		public String getItemText(Object item) {
			return getValueText((NameValuePair)item);
		}
		
		@Override
		public Object createLetterItem(char c) {
			return createLetterPair(c);
		}
		
		public String getValueText(NameValuePair item)
		{
			return item.getValue();
		}

		public NameValuePair createLetterPair(char ch)
		{
			return new BasicNameValuePair("letter", String.valueOf(ch));
		}

		public boolean isLetterPair(NameValuePair item)
		{
			// Entry pairs are named by digit strings from the constructor, so only pairs made by
			// createLetterPair match.
			return item.getName().equals("letter");
		}
		@Override
		public boolean isLetterItem(Object item) {
			return isLetterPair((NameValuePair)item);
		}
		@Override
		public View getLetterView(int position, View convertView, ViewGroup parent) {
			// A recycled view carries its holder in its tag, so inflation and findViewById run
			// only for new rows. A recycled view passed here must have come from this method,
			// because its tag is cast to LetterViewHolder.
			LetterViewHolder viewHolder=null;
			if(convertView==null){
				convertView=View.inflate(getActivity(), R.layout.item_letter,null);
				viewHolder=new LetterViewHolder();
				viewHolder.indexView=(TextView)convertView.findViewById(R.id.tv_index);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(LetterViewHolder)convertView.getTag();
			}
			NameValuePair pair=(NameValuePair)items.get(position);
			// A header row shows the pair's value, which is the header character.
			viewHolder.indexView.setText(pair.getValue());
			return convertView;
		}

		@Override
		public View getItemView(int position, View convertView, ViewGroup parent) {
			BrandViewHolder viewHolder=null;
			if(convertView==null){
				convertView=View.inflate(getActivity(), R.layout.brand_item,null);
				viewHolder=new BrandViewHolder();
				viewHolder.stateView=(ImageView)convertView.findViewById(R.id.iv_brand_state);
				viewHolder.contentView=(TextView)convertView.findViewById(R.id.tv_brand_content);
				convertView.setTag(viewHolder);
			}else{
				viewHolder=(BrandViewHolder)convertView.getTag();
			}
			NameValuePair pair=(NameValuePair)items.get(position);
			// Both branches set colour and visibility because rows are recycled. Without the else
			// branch, a reused row would keep the red tick and red text of the selected entry.
			if(pair.getValue().equals(brandName)){
				viewHolder.contentView.setTextColor(getResources().getColor(R.color.cm_text_red));
				viewHolder.stateView.setVisibility(View.VISIBLE);
				viewHolder.stateView.setImageResource(R.drawable.cm_tick_red);
			}else{
				viewHolder.contentView.setTextColor(getResources().getColor(R.color.cm_text_black_grey));
				viewHolder.stateView.setVisibility(View.INVISIBLE);
			}
			viewHolder.contentView.setText(pair.getValue());
			// A new listener is attached on every bind, so a recycled row reports its current
			// position rather than the one it was first built for.
			convertView.setOnClickListener(new BrandPickClickListener(BrandLetterAdapter.this, position));
			return convertView;
		}
		 
	 }
}
