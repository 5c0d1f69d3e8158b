/*
 * Lists the first-level goods categories parsed from the local category.txt file, below a header
 * and a fixed title. The finish button pops the back stack or closes the activity. initViews, an
 * override of NewBaseFragment, sets up the title bar and then calls setupList, which loads the
 * file before creating CategoryAdapter. The two public keys name the arguments that
 * SelectSubscribeFragmentTwo reads for the chosen category's id and name.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.fragment.NewBaseFragment;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.shop.adapter.CommonListAdapter;
import com.brarirex.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择订阅分类界面Fragment
 *
 *
 */
public class SelectSubscribeFragmentOne extends NewBaseFragment implements View.OnClickListener
{
	public final static String CHECK_FLAG_ID_KEY = "check_flag_id";
	public final static String CHECK_FLAG_NAME_KEY = "check_flag_name";
	
	FragmentActivity activity;
	private ListView listView;
	private TextView titleText;
	private View finishButton;

	private CommonListAdapter adapter;

	/**
	 * Stays this empty list when the file is missing or empty, or when parsing throws.
	 */
	private List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();

	@Override
	protected void initViews(LayoutInflater inflater, View layout)
	{

		activity = getHostActivity();
		
		listView = (ListView) layout.findViewById(R.id.listview);
		
		// addHeaderView runs before setupList calls setAdapter, an order older Android versions
		// require for list headers.
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.select_subscription_one_list_header, null);
		listView.addHeaderView(header);
		
		finishButton = layout.findViewById(R.id.iv_finish);
		titleText = (TextView)layout.findViewById(R.id.tv_title);
		// Both title-bar icons are hidden, leaving only the finish button and the title.
		layout.findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		layout.findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		titleText.setText(R.string.choose_to_subscribe_to_the_category);
		
		finishButton.setOnClickListener(this);
		
		setupList();
	}

	/**
	 * <p>初始化列表适配器</p>
	 * 
	 * <p/>
	 */
	public void setupList()
	{
		// Must come before the adapter is built, because loading replaces the categories list
		// object instead of filling the existing one.
		loadCategoriesFromFile();
		adapter = new CategoryAdapter(this, activity, categories, R.layout.selectsubscribe_item);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * <p>从文件中加载商品分类</p>
	 * 
	 * <p/>
	 */
	private void loadCategoriesFromFile()
	{
		String response = AppUtils.readFile(activity, "category.txt");
		if (response != null && response.length() > 0)
		{
			Type type = new CategoryListTypeToken(SelectSubscribeFragmentOne.this).getType();
			Gson parser = new Gson();
			try
			{
				categories = parser.fromJson(response, type);
			}
			catch (JsonSyntaxException e)
			{
				// On malformed JSON the previous categories list is kept and the error is only
				// printed.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			  
			case R.id.iv_finish:
				FragmentManager fragmentManager = activity.getSupportFragmentManager();

				int count = fragmentManager.getBackStackEntryCount();

				AppLog.logInfo(getClass(), "弹栈之前：" + count);

				// With an empty back stack there is nothing to pop, so the activity closes;
				// otherwise only the top entry is popped.
				if (count <= 0)
				{
					getActivity().finish();
				}
				else
				{
					fragmentManager.popBackStack();
				}
				
				break;

		}
	}
	

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_nearsupplier_selectsubscribe;
	}
}
