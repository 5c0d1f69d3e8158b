/*
 * Feeds city names to a wheel picker. The wheel asks getItemsCount for its size and getItemText
 * for the label at each index, so the city list must be non-null.
 */
package com.brarirex.adapter;

import android.content.Context;

import com.brarirex.bean.CityBean;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class CityWheelAdapter extends AbstractWheelTextAdapter {  
	
	private List<CityBean> cities;
	
    public CityWheelAdapter(Context context, List<CityBean> cities) {  
            super(context);  
            this.cities = cities;
    }  

    @Override  
    protected CharSequence getItemText(int index) {  
            return cities.get(index).getCityName().toString();  
    }  

    @Override  
    public int getItemsCount() {  
            return cities.size();  
    }  
}
