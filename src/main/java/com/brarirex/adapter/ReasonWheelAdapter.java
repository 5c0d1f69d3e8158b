/*
 * Supplies wheel item text either from a list of reason beans or from a plain string array, with
 * type choosing which field or source is shown.
 */
package com.brarirex.adapter;

import android.content.Context;

import com.brarirex.bean.ReasonBean;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class ReasonWheelAdapter extends AbstractWheelTextAdapter {
	private List<ReasonBean.Reason> reasons;
	private int type;
	private String [] items;
	/**
	 * Pair with type 1, 2 or 3; items stays null, so type 4 would fail.
	 */
	public ReasonWheelAdapter(Context context, List<ReasonBean.Reason> reasons,int type) {
		super(context);
		this.reasons = reasons;
		this.type = type;
	}
	
	/**
	 * Pair with type 4; reasons stays null, so any other type would fail.
	 */
	public ReasonWheelAdapter(Context context,String [] items,int type,boolean flag) {
		super(context);
		this.items = items;
		this.type = type;
	}
	

	
	@Override
	protected CharSequence getItemText(int index) {
		String str = "";
		// Example: type 3 and index 0 give reasons.get(0).getLogisticsCompanyName(); an unknown
		// type gives an empty string.
		switch (type) {
		case 1:
			str = reasons.get(index).getReasonDesc();
			break;
		case 2:
			str = reasons.get(index).getDlvrwayName();
			break;
		case 3:
			str = reasons.get(index).getLogisticsCompanyName();
			break;
		case 4:
			str = items[index];
		default:
			break;
		}
		return str;
	}
	

	@Override
	public int getItemsCount() {
		if(type==4){
			return items.length;
		}
		return reasons.size();
	}
}
