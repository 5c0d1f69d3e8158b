/*
 * Base for rows in a function list: create() instantiates a subclass by reflection, and
 * createView() builds the row from view_func using the subclass's id, icon, name and arrow choice,
 * then calls the initCustomLayout and onViewCreated hooks. The activity is held weakly, and
 * canHandle and onActivityResult give subclasses default result handling that does nothing.
 */
package com.brarirex.view.function;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.galnovex.sns.im.log.YYIMLogger;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;

public abstract class FunctionItem implements ItemIds {
	private View itemView;
	
	private WeakReference<Activity> activityRef;
	
	public FunctionItem(Activity activity) {
		activityRef = new WeakReference<Activity>(activity);
		
	}
	
	/**
	 * Returns null when clazz is not a FunctionItem type, has no public (Activity) constructor, or
	 * throws during construction; the exception is logged.
	 */
	public static FunctionItem create(Class<?> clazz, Activity activity) {
		if(!FunctionItem.class.isAssignableFrom(clazz)) {
			return null;
		}
		FunctionItem item = null;
		try {
			Constructor<?> c = clazz.getConstructor(Activity.class);
			item = (FunctionItem) c.newInstance(activity);
		} catch (Exception e) {
			YYIMLogger.d(e);
		}
		
		return item;
	}
	
	public Activity getActivity() {
		return activityRef.get();
	}
	
	public View createView(boolean showDivider, Object... args) {
		itemView = getActivity().getLayoutInflater().inflate(R.layout.view_func, null);
		itemView.setId(getId());
        ImageView icon = (ImageView)itemView.findViewById(R.id.func_icon);
        // A value of 0 or below hides the icon with GONE, which removes its space.
        if (getIconRes() > 0) {
            icon.setImageResource(getIconRes());
        }else{
            icon.setVisibility(View.GONE);
        }

        TextView name = (TextView)itemView.findViewById(R.id.func_name);
        name.setText(getNameRes());
        
        LinearLayout layout = (LinearLayout)itemView.findViewById(R.id.func_custom);
        initCustomLayout(layout);
        
       	// INVISIBLE keeps the arrow's space, unlike the GONE used for the icon and the divider.
       	if(!hasArrow()) {
       		ImageView right = (ImageView) itemView.findViewById(R.id.func_right);
       		right.setVisibility(View.INVISIBLE);
       	}
       	
       	if(!showDivider) {//是否显示分割线
       		itemView.findViewById(R.id.func_separator).setVisibility(View.GONE);
       	}
       	onViewCreated();//为后续的override预留，方法体内还并未写任何代码，针对不同功能
       	
        return itemView;
    }
	
    /**
     * Hook that receives the func_custom container before the arrow and divider are set; the
     * default leaves it untouched.
     */
    protected void initCustomLayout(LinearLayout layout) {
    	//do nothing
    };

	public abstract int getId();
	
	public abstract int getIconRes();
	
	public abstract int getNameRes();
	
	public boolean hasArrow() {
		return true;
	}
	
	public abstract void onItemClick();
	
	public void onViewCreated() {
		
	}
	
	public boolean canHandle(int reqCode) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
}
