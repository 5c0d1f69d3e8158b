/*
 * Shows the consultation-purchase screen, a title bar with a back button over a pull-to-refresh
 * list filled by ConsultationAdapter. onCreate sets the layout, then finds the list, then sets up
 * the title, adapter and listener, and the activity itself answers the list's refresh and
 * load-more events.
 */
package com.brarirex.bussiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brarirex.R;
import com.brarirex.activity.AnswerActivity;
import com.brarirex.adapter.ConsultationAdapter;
import com.brarirex.view.TitleBar;
import com.brarirex.view.XListView;

/**
 * 类 说 明：咨询购买
 *
 */
public class ConsultationActivity extends Activity implements XListView.IXListViewListener{
	
	private TitleBar titleBar;
	private XListView listView;
	
	public final int listType = 1; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_consultation);

		initViews();
		
		setupContent();
		
		initEvents();
	}
	
	public void initViews(){
		listView = (XListView) findViewById(R.id.list);
		
	}
	
	/**
	 * Needs initViews to have run first, since listView is used here.
	 */
	public void setupContent(){
		titleBar = TitleBar.getInstance();
		titleBar.init(this);
		titleBar.showTitleWithLeft();
		titleBar.setTitle("咨询购买");
		
		listView.setPullRefreshEnable(true);
		// Only pull-down refresh is turned on; load-more stays off.
		listView.setPullLoadEnable(false);
		
		ConsultationAdapter consultationAdapter = new ConsultationAdapter(this);
		listView.setAdapter(consultationAdapter);
		
		listView.setXListViewListener(this);
	}
	
	public void initEvents(){
		
	}
	
	@Override
	public void onRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onLoadMore() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	public void openAnswerActivity(){
		Intent intent = new Intent(this,AnswerActivity.class);
		// Request code 1 marks this screen's result; onActivityResult only passes results to the
		// superclass.
		startActivityForResult(intent,1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
