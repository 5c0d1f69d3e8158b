/*
 * Supplies province names to a wheel picker. getItemsCount returns the size of the list passed in
 * and getItemText returns the name at each index, so the list must not be null.
 */
package com.brarirex.adapter;

import android.content.Context;

import com.brarirex.bean.ProvinceBean;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class ProvinceWheelAdapter extends AbstractWheelTextAdapter
{
    private List<ProvinceBean> provinces;
    
    public ProvinceWheelAdapter(Context context, List<ProvinceBean> provinces)
    {
        super(context);
        this.provinces = provinces;
    }
    
    @Override
    protected CharSequence getItemText(int index)
    {
        return provinces.get(index).getProvinceName().toString();
    }
    
    @Override
    public int getItemsCount()
    {
        return provinces.size();
    }
    
}
