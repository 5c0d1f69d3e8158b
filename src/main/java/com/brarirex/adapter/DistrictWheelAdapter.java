/*
 * Feeds district names to a wheel picker, with getItemsCount giving its size and getItemText the
 * label at each index. A null district list shows as an empty wheel.
 */
package com.brarirex.adapter;

import android.content.Context;

import com.brarirex.bean.DistrictBean;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class DistrictWheelAdapter extends AbstractWheelTextAdapter {  
	
	private List<DistrictBean> districts;
	
	public DistrictWheelAdapter(Context context, List<DistrictBean> districts) {  
            super(context);  
            this.districts = districts;
    }  

    @Override  
    protected CharSequence getItemText(int index) {  
            return districts.get(index).getDistrictName().toString();  
    }  

    @Override  
    public int getItemsCount() {  
    	return districts == null ? 0 : districts.size();
    }  
}
