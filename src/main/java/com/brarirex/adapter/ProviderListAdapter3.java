/*
 * Feeds a ListView with supplier rows from one of two lists: MyProviderBean items (provider mode,
 * from the four-argument constructor) or BusinessTwoBean items (business mode). isBusinessMode
 * picks the list in getCount, getItem and getView, and isEditMode only toggles the delete icon.
 * Rows are recycled through a ViewHolder kept in the view tag, and each row's rank badge is chosen
 * from a level or grade string. In provider mode getView also wires click, long-click and
 * delete-icon listeners; these read the package-private providers, context, userId and
 * progressDialog fields.
 */
package com.brarirex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.BusinessListTwoBean;
import com.brarirex.bean.MyProviderBean;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.imageloader.core.DisplayImageOptions;
import com.yy.imageloader.core.ImageLoader;
import com.yy.imageloader.core.assist.ImageScaleType;
import com.yy.imageloader.core.display.SimpleBitmapDisplayer;

import java.util.List;

/**
 * 供应商列表适配器
 */
public class ProviderListAdapter3 extends BaseAdapter
{

    /**
     * Package-private so the listeners in this package can read it; FavoriteCancelRequestListener
     * removes entries from it after a successful cancel.
     */
    List<MyProviderBean>  providers;
    Context               context;
    private List<BusinessListTwoBean.BusinessTwoBean> businessList;
    private boolean       isBusinessMode = false;
    /**
     * Sent as userId in the deleteFavorite request; only the four-argument constructor sets it.
     */
    String                userId;
    private ImageLoader   imageLoader = ImageLoader.getInstance();
    /**
     * Shared with the listeners, which cancel it around the deleteFavorite request.
     */
    WaitProgressDialog progressDialog;
    /**
     * Static, so one set of options serves every instance. The launcher icon shows while loading,
     * for an empty URI and on failure; images are cached in memory and on disk and downsampled by
     * powers of two.
     */
    private static DisplayImageOptions displayOptions =
        new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_launcher)
            .showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).cacheInMemory(true)
            .cacheOnDisk(true).considerExifParams(true).displayer(new SimpleBitmapDisplayer())
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();
    
    private int[] rankIconIds = new int[] {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
        R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.c1, R.drawable.c2,
        R.drawable.c3, R.drawable.c4, R.drawable.c5 };
    private boolean       isEditMode     = false;
    
    /**
     * Provider-mode constructor. The list is kept by reference, so later changes to it appear
     * after notifyDataSetChanged.
     */
    public ProviderListAdapter3(Context context, List<MyProviderBean> providers, String userId,WaitProgressDialog progressDialog)
    {
        super();
        this.progressDialog = progressDialog;
        this.context = context;
        this.providers = providers;
        this.userId = userId;
    }
    
    /**
     * Leaves providers, userId and progressDialog null. In business mode rows come from
     * setBusinessList, and getCount returns 0 until that is called.
     */
    public ProviderListAdapter3(Context context, boolean isBusinessMode)
    {
        this.context = context;
        this.isBusinessMode = isBusinessMode;
    }
    
    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their delete-icon
     * visibility until the list next redraws.
     */
    public void setEditMode(boolean isEditMode)
    {
        this.isEditMode = isEditMode;
    }
    
    @Override
    public int getCount()
    {
        // A null list in the active mode counts as empty, so the list shows zero rows.
        return isBusinessMode ? (businessList != null ? businessList.size() : 0) : (providers != null ? providers.size() : 0);
    }
    
    @Override
    public Object getItem(int position)
    {
        // Indexes the same list that getCount measured for the current mode.
        return isBusinessMode ? businessList.get(position) : providers.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        // The id is the row position, so after a removal the same id refers to the provider that
        // moved up.
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final View view;
        ViewHolder holder;
        // Inflates and looks up the row's views once; recycled rows reuse the holder from their
        // tag. For that reason the code below sets the visibility and content of each view on
        // every call, so nothing from a previous row shows.
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_template_provider_list, null);
            holder.iv_delete = (ImageView)convertView.findViewById(R.id.iv_delete);
            holder.iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
            holder.tv_title = (TextView)convertView.findViewById(R.id.tv_title);
            holder.iv_rank = (ImageView)convertView.findViewById(R.id.iv_rank);
            holder.tv_main = (TextView)convertView.findViewById(R.id.tv_main);
            holder.registered_capital = (TextView)convertView.findViewById(R.id.registered_capital);
            holder.addr = (TextView)convertView.findViewById(R.id.addr);
            holder.isDisable = (TextView)convertView.findViewById(R.id.isDisable);
            view = convertView;
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
            view = convertView;
        }
        
        // Runs before the mode branch, so edit mode affects rows in both modes.
        if (isEditMode)
        {
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.iv_delete.setVisibility(View.GONE);
        }
        
        if (isBusinessMode)
        {
            holder.isDisable.setVisibility(View.GONE);
            // The loader fills iv_icon from the logo URL using the shared options, so a recycled
            // row shows the loading icon until the new image arrives.
            imageLoader.displayImage(businessList.get(position).getCorpLogo(), holder.iv_icon, displayOptions);
            holder.tv_title.setText(businessList.get(position).getCorpName());
            // A null category name shows just the label; plain concatenation would print the text
            // null after it.
            holder.tv_main.setText("经营品类："
                + (businessList.get(position).getMktCatName() == null ? "" : businessList.get(position).getMktCatName()));
            // Same rule for registered capital: null gives only the label.
            holder.registered_capital.setText(businessList.get(position).getRegisteredCapital() == null ? "注册资本："
                : "注册资本：" + businessList.get(position).getRegisteredCapital());
            holder.addr.setText(businessList.get(position).getCityName());
            //供应商店铺等级（1:A1，2：A2，3：A3，4：A4，5：A5，6：B1，7：B2，8：B3，9：B4，10：B5，11：C1，12：C2，13：C3，14：C4，15：C5）
            String corpLevel = businessList.get(position).getCorpLevel();
            // An empty or null level falls back to the a1 badge. A non-empty level outside 1 to 15
            // clears the badge to transparent.
            if (!TextUtils.isEmpty(corpLevel))
            {
                // Levels are compared as strings, so "01" or " 1" does not match and ends in the
                // transparent case.
                if (corpLevel.equals("1"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a1));
                }
                else if (corpLevel.equals("2"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a2));
                }
                else if (corpLevel.equals("3"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a3));
                }
                else if (corpLevel.equals("4"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a4));
                }
                else if (corpLevel.equals("5"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a5));
                }
                else if (corpLevel.equals("6"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b1));
                }
                else if (corpLevel.equals("7"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b2));
                }
                else if (corpLevel.equals("8"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b3));
                }
                else if (corpLevel.equals("9"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b4));
                }
                else if (corpLevel.equals("10"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b5));
                }
                else if (corpLevel.equals("11"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c1));
                }
                else if (corpLevel.equals("12"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c2));
                }
                else if (corpLevel.equals("13"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c3));
                }
                else if (corpLevel.equals("14"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c4));
                }
                else if (corpLevel.equals("15"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c5));
                }
                else
                {
                    // setBackgroundColor replaces any badge drawable a recycled row still carries
                    // from an earlier level.
                    holder.iv_rank.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }
            }
            else
            {
                holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a1));
            }
        }
        else
        {
            // Provider mode reads the bean once and builds this row's listeners from it.
            final MyProviderBean bean = providers.get(position);
            imageLoader.displayImage(bean.getShopsIconUrl(), holder.iv_icon, displayOptions);
            holder.tv_title.setText(bean.getShopsName());
            // Null categories show only the label; otherwise the label and the category names.
            holder.tv_main.setText(bean.getCateNames() == null ? "经营范围：" : "经营范围 ：" + bean.getCateNames());
            holder.registered_capital.setText(bean.getRegisteredCapital() == null ? "注册资本："
                : "注册资本 ：" + bean.getRegisteredCapital());
            holder.addr.setText(bean.getCityName());
            // Grades V1 to V15 map in order onto the same fifteen badges as business levels 1 to
            // 15; for example, V7 gives b2. Empty, null or unknown grades all show a1.
            String grade = bean.getGrade();
            if (!TextUtils.isEmpty(grade))
            {
                // equals is case-sensitive, so "v1" falls through to the default a1 badge.
                if (grade.equals("V1"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a1));
                }
                else if (grade.equals("V2"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a2));
                }
                else if (grade.equals("V3"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a3));
                }
                else if (grade.equals("V4"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a4));
                }
                else if (grade.equals("V5"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a5));
                }
                else if (grade.equals("V6"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b1));
                }
                else if (grade.equals("V7"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b2));
                }
                else if (grade.equals("V8"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b3));
                }
                else if (grade.equals("V9"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b4));
                }
                else if (grade.equals("V10"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.b5));
                }
                else if (grade.equals("V11"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c1));
                }
                else if (grade.equals("V12"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c2));
                }
                else if (grade.equals("V13"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c3));
                }
                else if (grade.equals("V14"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c4));
                }
                else if (grade.equals("V15"))
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.c5));
                }
                else
                {
                    holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a1));
                }
            }
            else
            {
                holder.iv_rank.setBackground(context.getResources().getDrawable(R.drawable.a1));
            }
            
            // Only an exact "Y" status hides the isDisable text; null or any other value shows it.
            // INVISIBLE keeps the view's space in the row, unlike GONE in business mode.
            if ("Y".equals(bean.getShopStatus()))
            {
                holder.isDisable.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.isDisable.setVisibility(View.VISIBLE);
            }
            
            // New listeners are built on every bind so each one carries this row's bean and
            // position, replacing those a recycled view held. The long-click position is the index
            // that is later removed from providers after a successful cancel.
            convertView.setOnClickListener(new ProviderItemClickListener2(this, bean));
            convertView.setOnLongClickListener(new ProviderLongClickListener(this, bean, position));
            
            holder.iv_delete.setOnClickListener(new PlaceholderClickListener(this));
            
        }
        
        return view;
        
    }
    
    public List<BusinessListTwoBean.BusinessTwoBean> getBusinessList()
    {
        return businessList;
    }
    
    /**
     * Replaces the business list reference and redraws. isBusinessMode is unchanged, because only
     * the constructor sets it.
     */
    public void setBusinessList(List<BusinessListTwoBean.BusinessTwoBean> businessList)
    {
        this.businessList = businessList;
        notifyDataSetChanged();
    }
    
    public List<MyProviderBean> getProviders()
    {
        return providers;
    }
    
    /**
     * Replaces the provider list and redraws. The cancel callback reads the providers field when
     * its response arrives, so it removes from whichever list is current at that moment.
     */
    public void setProviders(List<MyProviderBean> providers)
    {
        this.providers = providers;
        notifyDataSetChanged();
    }
    
    /**
     * Caches a row's views so findViewById runs only when a row is first inflated; each row's tag
     * holds one instance.
     */
    private class ViewHolder
    {
        private ImageView iv_delete;
        
        private ImageView iv_icon;
        
        private TextView  tv_title;
        
        private ImageView iv_rank;
        
        private TextView  tv_main;
        
        private TextView  registered_capital;
        
        private TextView  addr;
        
        private TextView  isDisable;
        
    }
    
}
