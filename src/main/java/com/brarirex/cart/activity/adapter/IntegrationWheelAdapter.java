/*
 * Supplies integrator beans to a wheel picker, with one wheel item for each bean in the list given
 * at construction.
 */
package com.brarirex.cart.activity.adapter;

import android.content.Context;

import com.brarirex.bean.IntegrationBeanRetDatas;
import com.yy.andui.kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

import java.util.List;

public class IntegrationWheelAdapter extends AbstractWheelTextAdapter {

    private List<IntegrationBeanRetDatas.IntegrationBean> beans;

    public IntegrationWheelAdapter(Context context, List<IntegrationBeanRetDatas.IntegrationBean> list) {
        super(context);

        this.beans = list;
    }

    @Override
    public int getItemsCount() {
        // A null list gives an empty wheel, not an error.
        return beans == null ? 0 : beans.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        IntegrationBeanRetDatas.IntegrationBean integrationBean = beans.get(index);
        return "";
    }
}
