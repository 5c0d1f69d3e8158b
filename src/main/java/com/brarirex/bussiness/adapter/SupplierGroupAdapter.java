/*
 * Drives an expandable list where each group title is followed by its suppliers as radio buttons,
 * letting the user pick any number of suppliers across groups. checkStates mirrors the shape of
 * groups with 0 or 1 per child, and selectedSuppliers is the list of picked suppliers, which
 * ChildCheckClickListener changes directly on tap. getChildView indexes checkStates by group and
 * child, so it must be rebuilt whenever groups is replaced, as both update methods do before
 * redrawing.
 */
package com.brarirex.bussiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SupplierBean;
import com.brarirex.bean.SupplierNewBean;

import java.util.ArrayList;
import java.util.List;

public class SupplierGroupAdapter extends BaseExpandableListAdapter {

    List<SupplierNewBean> groups;
    // per group, one entry per child: 0 = unchecked, 1 = checked
    List<List<Integer>> checkStates = new ArrayList<>();
    private Context context;
    /**
     * Held by reference, so adds and removals made by ChildCheckClickListener show up in the list
     * the caller passed in.
     */
    List<SupplierBean> selectedSuppliers;


    public SupplierGroupAdapter(Context context, List<SupplierNewBean> data, List<SupplierBean> selectedSuppliers) {
        this.context = context;
        this.groups = data;
        this.selectedSuppliers=selectedSuppliers;
        // The constructor marks every child 0 without consulting selectedSuppliers, so suppliers
        // already picked show unchecked until one of the update methods runs.
        for (int i = 0; i < groups.size(); i++) {
            List<Integer> list = new ArrayList<>();
            for (int j = 0; j < groups.get(i).getSuppliersList().size(); j++) {
                list.add(0);
            }
            checkStates.add(list);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {


        return true;
    }

    @Override
    public boolean hasStableIds() {
        // Ids here are plain positions from getGroupId and getChildId.
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback, null);
            holder = new ChildHolder();
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // Looked up on every bind, not only when the row is inflated, so the holder points at this
        // row's views.
        holder.radioButton = (RadioButton) convertView
                .findViewById(R.id.radio_btn);
        holder.divider = convertView.findViewById(R.id.view);
        // The last child of a group hides its divider; e.g. with 3 children, child 2 hides it and
        // children 0 and 1 show it.
        if (childPosition == checkStates.get(groupPosition).size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        if (checkStates.get(groupPosition).get(childPosition) == 0) {
            holder.radioButton.setChecked(false);
        } else if (checkStates.get(groupPosition).get(childPosition) == 1) {
            holder.radioButton.setChecked(true);
        }
        holder.radioButton.setText(groups.get(groupPosition).getSuppliersList().get(childPosition).getName());
        // The holder is passed so the listener can set the button at once, before the redraw that
        // notifyDataSetChanged triggers.
        holder.radioButton.setOnClickListener(new ChildCheckClickListener(SupplierGroupAdapter.this, groupPosition, childPosition, holder));
        return convertView;


    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return groups.get(groupPosition).getSuppliersList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {

        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // Group rows are inflated fresh on every call; convertView is not reused.
        View view = LayoutInflater.from(context).inflate(R.layout.item_expand_shop_first, null);
        TextView titleText = (TextView) view.findViewById(R.id.title);
        titleText
                .setText(groups.get(groupPosition).getGrpName());

        return view;
    }

    class ChildHolder {
        RadioButton radioButton;
        View divider;
    }


    /**
     * Keeps the current selectedSuppliers and rebuilds checkStates in place for the new groups,
     * checking each child whose shop id equals any selected shop id; e.g. with selected ids "3"
     * and "9", a group whose children have ids "9" and "4" gets [1, 0]. Selected suppliers absent
     * from the new groups stay in selectedSuppliers.
     */
    public void updateGroups(List<SupplierNewBean> dataSuppliers) {
        this.groups = dataSuppliers;
        checkStates.clear();
        for (int i = 0; i < groups.size(); i++) {
            List<Integer> list = new ArrayList<>();
            int size = groups.get(i).getSuppliersList().size();
           for (int j = 0; j < size; j++) {
               boolean isSelected=false;
               // Linear search over the selection for each child, so the rebuild costs children
               // times selected suppliers comparisons.
               for(int k=0;k<selectedSuppliers.size();k++){
                    if(groups.get(i).getSuppliersList().get(j).getShopId().equals(selectedSuppliers.get(k).getShopId())){
                        isSelected=true;
                        break;
                    }
               }
               if(isSelected){
                   list.add(1);
               }else{
                   list.add(0);
               }
            }
            checkStates.add(list);
        }
        this.notifyDataSetChanged();
    }
    /**
     * Same rebuild as updateGroups, but first replaces selectedSuppliers with the given list,
     * which ChildCheckClickListener then edits in place.
     */
    public void updateGroupsAndSelection(List<SupplierNewBean> dataSuppliers,List<SupplierBean> selectedSuppliers) {
        this.groups = dataSuppliers;
        this.selectedSuppliers=selectedSuppliers;
        checkStates.clear();
        for (int i = 0; i < groups.size(); i++) {
            List<Integer> list = new ArrayList<>();
            int size = groups.get(i).getSuppliersList().size();
            for (int j = 0; j < size; j++) {
                boolean isSelected=false;
                for(int k=0;k<selectedSuppliers.size();k++){
                    if(groups.get(i).getSuppliersList().get(j).getShopId().equals(selectedSuppliers.get(k).getShopId())){
                        isSelected=true;
                        break;
                    }
                }
                if(isSelected){
                    list.add(1);
                }else{
                    list.add(0);
                }
            }
            checkStates.add(list);
        }
        this.notifyDataSetChanged();
    }

}
