/*
 * Base activity that builds a top bar from pluggable TopBarItem classes once the content view is
 * set. Subclasses pick a text title or a middle item, plus left and right items, by overriding the
 * get...Class hooks. onContentViewSet finds the containers, creates each item's view and records
 * the item in viewItems under its id. Every item view uses this activity as its click listener, so
 * onClick can forward a click to the item whose id matches the clicked view.
 */
package com.brarirex.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.base.BaseIMActivity;
import com.brarirex.view.dialog.BackButton;
import com.brarirex.view.dialog.TopBarItem;

import java.util.Hashtable;
import java.util.Map;

public abstract class SimpleTopbarActivity extends BaseIMActivity implements View.OnClickListener {


	private TextView titleView;
	private LinearLayout leftContainer;
	private LinearLayout rightContainer;
    private LinearLayout middleContainer;
	/**
	 * Keyed by TopBarItem.getId(). onClick looks items up by the clicked view's id, so a view
	 * reaches its item only when both ids are equal. A later item with the same id replaces the
	 * earlier one.
	 */
	protected Hashtable<Integer,TopBarItem> viewItems=new Hashtable<Integer,TopBarItem>();

	/**
	 * Defaults to a BackButton. Returning null makes addLeftView return early, so the left
	 * container keeps whatever state the layout gives it.
	 */
	protected Class<?> getLeftClass() {
		return BackButton.class;
	}

	@Override
	protected void onContentViewSet() {
		super.onContentViewSet();

		titleView=(TextView)findViewById(R.id.topbar_title);
		leftContainer=(LinearLayout)findViewById(R.id.left_func);
		rightContainer=(LinearLayout)findViewById(R.id.right_func);
        middleContainer=(LinearLayout)findViewById(R.id.topbar_middle);

        // A middle item replaces the text title; the title hook is consulted only when
        // getMiddleClass returns null.
        if(getMiddleClass()!=null){
            titleView.setVisibility(View.GONE);
            addMiddleView();
        }else{
            titleView.setVisibility(View.VISIBLE);
            // The hook may return a string resource id or a String. An id of 0 leaves the title
            // text unchanged, and any other type is ignored.
            if(getTopbarTitle() instanceof Integer){
                int id=(Integer)getTopbarTitle();
                if(id!=0){
                    titleView.setText(id);
                }
            }else if(getTopbarTitle() instanceof String){
                String title = (String) getTopbarTitle();
                titleView.setText(title);
            }
        }

		addLeftView();
		addRightViews();
	}




	/**
	 * Both setters write to titleView, so they work only after onContentViewSet has run.
	 */
	protected void setTopbarTitle(int resId) {
		titleView.setText(resId);
	}

	public void setTopbarTitle(String title) {
		titleView.setText(title);
	}

    @Override
	public void onClick(View v) {
		TopBarItem topBarItem=viewItems.get(v.getId());
		if(topBarItem!=null){
			topBarItem.onClick(v);
		}
	}

    private void addMiddleView() {
        Class<?> middleClass=getMiddleClass();
        View view=createFuncView(getLayoutInflater(), middleClass);
        if(view!=null){
            view.setOnClickListener(this);
            middleContainer.addView(view);
            middleContainer.setVisibility(View.VISIBLE);
        }else {
            middleContainer.setVisibility(View.GONE);
        }
    }

    private void addLeftView() {
		Class<?> leftClass=getLeftClass();
		if(leftClass==null)	{
			return;
		}
		View view=createFuncView(getLayoutInflater(), leftClass);
		if(view!=null){
			view.setOnClickListener(this);
			leftContainer.addView(view);
			leftContainer.setVisibility(View.VISIBLE);
		}else {
			leftContainer.setVisibility(View.GONE);
		}
	}

	private void addRightViews() {
		Class<?>[] rightClasses=getRightClasses();
		// Null or empty hides the right container. Otherwise the container is made visible even if
		// no class produced a view.
		if(rightClasses==null||rightClasses.length==0){
			rightContainer.setVisibility(View.GONE);
			return;
		}
		View view;
		for (Class<?> clazz : rightClasses) {
			view=createFuncView(getLayoutInflater(), clazz);
			if(view!=null){
				view.setOnClickListener(this);
				rightContainer.addView(view);
			}
		}
		rightContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns null when TopBarItem.create yields no item. Otherwise the item is registered before
	 * its view is inflated, so it stays in viewItems even if createView returns null.
	 */
	private View createFuncView(LayoutInflater inflater,Class<?> clazz) {
		TopBarItem item=TopBarItem.create(clazz, this);
		if(item==null){
			return null;
		}
		viewItems.put(item.getId(), item);
		return item.createView(inflater);
	}

	/**
	 * Calls update() on each registered item.
	 */
	public void destroyItems() {
        for (Map.Entry<Integer,TopBarItem> entryItem : viewItems.entrySet()) {
            entryItem.getValue().update();
        }
	}

	protected Object getTopbarTitle() {
		return "";
	}

    protected Class<?>[] getRightClasses() {
        return null;
    }

    protected Class<?> getMiddleClass() {
        return null;
    }
}
