/*
 * Lists provinces by name and highlights one selected row. getView recycles rows through a holder
 * in the view tag. The row at selectedIndex gets the selected background and red text, and every
 * other row gets a white background and black text. setSelectedIndex does not redraw, so the
 * highlight moves only when the list is next redrawn, for example through notifyDataSetChanged or
 * setProvinces.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.ProvinceBean;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter
{
    private Context            context;
    
    private List<ProvinceBean> provinces;
    /**
     * Starts at 0, so the first province is highlighted until another index is set.
     */
    private int selectedIndex = 0;
    
    /**
     * Leaves provinces null, and getCount reads its size, so setProvinces must run before the list
     * asks for a count.
     */
    public ProvinceAdapter(Context context)
    {
        this.context = context;
    }
    
    public ProvinceAdapter(Context context, List<ProvinceBean> provinces)
    {
        this.context = context;
        this.provinces = provinces;
    }
    
    @Override
    public Object getItem(int position)
    {
        return null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public int getCount()
    {
        return provinces.size();
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ProvinceViewHolder holder;
        View view;
        if (convertView == null)
        {
            holder = new ProvinceViewHolder();
            convertView = View.inflate(context, R.layout.item_province, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_province);
            view = convertView;
            view.setTag(holder);
        }
        else
        {
            holder = (ProvinceViewHolder)convertView.getTag();
            view = convertView;
        }
        // Both branches set the background and text color, because a recycled row may still carry
        // the highlight from its previous position.
        if(position == selectedIndex){
        	view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selected_province_item));
        	holder.nameText.setTextColor(Color.RED);
        }else{
        	view.setBackgroundColor(context.getResources().getColor(R.color.cm_bg_white));
        	holder.nameText.setTextColor(Color.BLACK);
        }
        String provinceName = provinces.get(position).getProvinceName();
        holder.nameText.setText(provinceName);
        return view;
    }
    
    public void setSelectedIndex(int selectedIndex){
    	this.selectedIndex = selectedIndex;
    }
    
    public int getSelectedIndex(){
    	return selectedIndex;
    }
    
    public List<ProvinceBean> getProvinces()
    {
        return provinces;
    }
    
    public void setProvinces(List<ProvinceBean> provinces)
    {
        this.provinces = provinces;
        // Redraws at once, which also applies any pending selectedIndex change.
        notifyDataSetChanged();
    }
    
    private class ProvinceViewHolder
    {
        TextView nameText;
    }
}
