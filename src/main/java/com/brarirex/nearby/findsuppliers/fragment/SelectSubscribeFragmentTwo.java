/*
 * Shows the second- and third-level children of one first-level category, chosen by the id and
 * name passed as arguments, and records which third-level items the user subscribes to.
 * loadCategories parses category.txt, finds that category and marks selections from second-level
 * rows already stored with LitePal. The subscribe button turns the marks into a trimmed copy
 * through buildSelectedCategory. When no userId is stored, the copy is saved or deleted locally
 * through CategoryRepository; otherwise it is sent with SubscribeRequest and onResult handles the
 * reply. Select-all and clear-all rewrite every selection set, and single or multi select is read
 * from the userInit preferences.
 */
package com.brarirex.nearby.findsuppliers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.brarirex.R;
import com.brarirex.bean.CategoryFirstBean;
import com.brarirex.bean.CategorySecondBean;
import com.brarirex.bean.CategroyThirdBean;
import com.brarirex.fragment.NewBaseFragment;
import com.brarirex.im.sns.log.AppLog;
import com.brarirex.nearby.callback.ResultCallback;
import com.brarirex.nearby.category.CategoryRepository;
import com.brarirex.nearby.findsuppliers.adapter.SubCategoryAdapter;
import com.brarirex.nearby.request.SubscribeRequest;
import com.brarirex.util.AppUtils;
import com.brarirex.util.CommonUtils;
import com.yy.andui.dialoge.WaitProgressDialog;
import com.yy.utils.MSharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;

/**
 * 选择订阅分类页面Fragment
 *
 *
 */
public class SelectSubscribeFragmentTwo extends NewBaseFragment implements View.OnClickListener, ResultCallback
{
	private FragmentActivity activity;
	/**
	 * Singleton used for local saves and deletes when no userId is stored.
	 */
	private CategoryRepository dataManager;
	private ListView listView;
	private SubCategoryAdapter adapter;
	private TextView clearAllText;
	private TextView titleText;
	private TextView selectAllText;
	private Button subscribeButton;
	private View finishButton;
	
	/**
	 * The userInit preferences, source of both userId and multiSelectSwitch.
	 */
	protected MSharedPreferences preferences;
	/**
	 * Shown while a server request runs and cancelled in onResult.
	 */
	private WaitProgressDialog progressDialog;

	/**
	 * 当前选择的分类，最高分类（以MKTCATID标识）
	 */
	private CategoryFirstBean selectedCategory = null;

	/**
	 * 所选的分类的分类编号
	 */
	private String categoryId;

	/**
	 * 所选择的分类的名字
	 */
	private String categoryName;

	//占位
    public SelectSubscribeFragmentTwo()
    {
    	
    }

	@Override
	public void setArguments(Bundle args)
	{
		// The Bundle is kept by the Fragment through super and read here; a recreated fragment gets
		// it back without this call and reads it again in initViews. args must be non-null.
		super.setArguments(args);
		categoryId = args.getString(SelectSubscribeFragmentOne.CHECK_FLAG_ID_KEY);
		categoryName = args.getString(SelectSubscribeFragmentOne.CHECK_FLAG_NAME_KEY);
	}

	@Override
	protected void initViews(LayoutInflater inflater, View layout)
	{
		activity = getHostActivity();
		categoryId = getArguments().getString(SelectSubscribeFragmentOne.CHECK_FLAG_ID_KEY);
		categoryName = getArguments().getString(SelectSubscribeFragmentOne.CHECK_FLAG_NAME_KEY);
		dataManager = CategoryRepository.getInstance();
		preferences = new MSharedPreferences(activity, "userInit", Context.MODE_PRIVATE);
		progressDialog = new WaitProgressDialog(activity, getString(R.string.wait_string));
		
		listView = (ListView) layout.findViewById(R.id.lv_content);
		subscribeButton = (Button) layout.findViewById(R.id.subscribe_btn);
		subscribeButton.setOnClickListener(this);

		finishButton = layout.findViewById(R.id.iv_finish);
		
		titleText = (TextView)layout.findViewById(R.id.tv_title);
	
		// selectAllText is the tv_title_im view; the separate iv_title_im icon is hidden, and
		// tv_title_im is shown below only in multi-select mode.
		selectAllText = (TextView)layout.findViewById(R.id.tv_title_im);
		selectAllText.setText(R.string.check_all);

		layout.findViewById(R.id.iv_title_sm).setVisibility(View.GONE);
		layout.findViewById(R.id.iv_title_im).setVisibility(View.GONE);
		
		// Needs listView, found above, and adds the footer before refreshList attaches the
		// adapter.
		addFooter();

		// Read once here; onClick reads the preference again when subscribing, so the save mode
		// follows the current value.
		final boolean multiSelect = isMultiSelect();
		
		if (!multiSelect)
		{
			selectAllText.setVisibility(View.GONE);
		}
		else if (multiSelect) 
		{
			selectAllText.setVisibility(View.VISIBLE);
			selectAllText.setOnClickListener(this);
		}
		
		// categoryName comes from the arguments and may be null, which gives an empty title.
		titleText.setText(categoryName);
		
		finishButton.setOnClickListener(this);
	
		refreshList();
	}

	/**
	 * <p>
	 * 判断是否多选（true表示多选，false表示单选）
	 * </p>
	 */
	public boolean isMultiSelect()
	{
		// 获取是否多选
		return preferences.getBoolean("multiSelectSwitch", false);
	}

	public void addFooter()
	{
		// Inflated without a parent; its clean-all button sends clicks to this fragment's onClick.
		View footer = LayoutInflater.from(activity).inflate(R.layout.selectsubscribe_listview_footer_layout, null);
		clearAllText = (TextView) footer.findViewById(R.id.clean_all_btn);
		clearAllText.setOnClickListener(this);
		listView.addFooterView(footer);
	}

	public void refreshList()
	{
		// loadCategories sets selectedCategory only when an id matches, so with no file or an
		// unknown id no adapter is made and none is set.
		loadCategories();

		if (selectedCategory != null)
		{
			List<CategorySecondBean> secondList = selectedCategory.getChildren();
			// The adapter gets the children list itself: the same bean objects that
			// setAllSelection and buildSelectedCategory later read and change.
			adapter = new SubCategoryAdapter(activity, secondList);
		}

		if (adapter != null)
		{
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * <p>
	 * 从分类文件中找出所选分类，并按本地已订阅的记录设置选中项
	 * </p>
	 */
	private void loadCategories()
	{
		String response = AppUtils.readFile(activity, "category.txt");

		// Starts empty, so a parse exception leaves nothing to search.
		List<CategoryFirstBean> categories = new ArrayList<CategoryFirstBean>();

		if (response != null && response.length() > 0)
		{
			Type type = new CategoryTwoListTypeToken(SelectSubscribeFragmentTwo.this).getType();
			Gson parser = new Gson();

			try
			{
				categories = parser.fromJson(response, type);
			}
			catch (JsonSyntaxException e)
			{
				e.printStackTrace();
			}

			for (CategoryFirstBean first : categories)
			{
				// Stops at the first first-level category whose mktCatId equals categoryId. A null
				// or empty categoryId matches nothing.
				if (!TextUtils.isEmpty(categoryId) && categoryId.equals(first.getMktCatId()))
				{
					selectedCategory = first;
					break;
				}
			}

			if (selectedCategory != null)
			{
				List<CategorySecondBean> secondList = selectedCategory.getChildren();

				// Counts second-level categories that already have at least one stored third-level
				// subscription.
				int count = 0;

				for (CategorySecondBean second : secondList)
				{
					// Looks up a stored second-level row with the same mktCatId. When none is
					// found, this category's selection set is left as it was.
					List<CategorySecondBean> subscribeList = DataSupport.where("mktcatid = ?", second.getMktCatId())
							.find(CategorySecondBean.class);

					if (!subscribeList.isEmpty())
					{
						// 分类第三级选择容器
						Set<Integer> thirdCheckList = new HashSet<Integer>();

						List<CategroyThirdBean> thirdList = second.getChildren();
						CategorySecondBean subscribeTwoCategory = subscribeList.get(0);
						subscribeTwoCategory.getCategoryThirds();

						List<CategroyThirdBean> subscribeThirdList = subscribeTwoCategory.getChildren();

						if (!subscribeThirdList.isEmpty())
						{
							count++;
						}

						// Records list positions, not ids. For example, file children [A, B, C]
						// with stored [C, A] give the set {0, 2}.
						for (int i = 0; i < thirdList.size(); i++)
						{
							CategroyThirdBean third = thirdList.get(i);
							for (int j = 0; j < subscribeThirdList.size(); j++)
							{
								CategroyThirdBean subscribeThird = subscribeThirdList.get(j);
								if (!TextUtils.isEmpty(third.getMktCatId())
										&& third.getMktCatId().equals(subscribeThird.getMktCatId()))
								{
									thirdCheckList.add(i);
								}
							}
						}

						// A stored row with no stored children still gets an empty set here,
						// replacing any earlier marks.
						second.setSelectedList(thirdCheckList);
					}
				}
				
				// When no second-level category has a stored third-level item, the first one gets
				// a set holding count, which is 0 here. So for children [X, Y], X's first
				// third-level item starts selected.
				if (count == 0 && secondList.size() > 0)
				{
					Set<Integer> thirdCheckList = new HashSet<Integer>();
					thirdCheckList.add(count);
					secondList.get(0).setSelectedList(thirdCheckList);
				}
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{

			case R.id.subscribe_btn:

				// Built before the login check because both paths use it; it is null when nothing
				// is selected.
				CategoryFirstBean subscribeCategory = buildSelectedCategory(selectedCategory);
				
				String userId = preferences.getString("userId", "");
				
				// An empty userId takes the local CategoryRepository path; otherwise the selection
				// goes to the server.
				if (TextUtils.isEmpty(userId))
				{
					int result = 0;

					final boolean multiSelect = isMultiSelect();

					// An empty selection sets 1000 itself and skips saveCategory, sharing the
					// delete branch below. Single select passes 1 and multi select passes 0 as
					// saveCategory's second argument.
					if (subscribeCategory == null)
					{// 没有选择任何订阅项
						result = 1000;
					}
					else if (!multiSelect)
					{// 单选
						result = dataManager.saveCategory(subscribeCategory, 1);
					}
					else if (multiSelect)
					{// 多选
						result = dataManager.saveCategory(subscribeCategory, 0);
					}

					if (result == 1000)
					{// 内容为空
						AppLog.logInfo(getClass(), "subscription content is empty...");
						//删除分类订阅
						int r = dataManager.deleteCategory(selectedCategory);

						// Only this branch closes the activity; any other delete result just logs
						// and leaves the page open.
						if (r == 2001)
						{// 删除成功
							AppLog.logInfo(getClass(), "delete subscription success...");
							
							activity.finish();
						}
						else if (r == 2000)
						{// 删除失败
							AppLog.logInfo(getClass(), "delete subscription failed...");
						}
					}
					else if (result == 1001)
					{// 保存成功
						AppLog.logInfo(getClass(), "subscription success...");
						CommonUtils.showSingleToast(activity,
								activity.getString(R.string.subscription_success));
						
						// finish closes the whole host activity, not only this fragment.
						activity.finish();
					}
					else if (result == 1002)
					{// 保存失败
						AppLog.logInfo(getClass(), "subscription failed...");
						CommonUtils.showSingleToast(activity,
								activity.getString(R.string.subscription_failed));
					}
				}
				else
				{
					// 已登录情况下，提交服务端，验证是否订阅成功或退订成功
					
					if (selectedCategory == null)
					{
						// Without a matched category there is no id to send, so the click does
						// nothing and no dialog appears.
						break;
					}
					
					// requestCode is a local flag, set to 1000 only when the selection is empty.
					int requestCode = 0;
					
					if (subscribeCategory == null)
					{// 没有选择任何订阅项
						requestCode = 1000;
					}
					
					if (requestCode == 1000)
					{// 分类下无订阅，即退订
						// Uses selectedCategory's id, because subscribeCategory is null on this
						// path; the whole first-level category is unsubscribed.
						SubscribeRequest.unsubscribeCategory(activity, userId, selectedCategory.getMktCatId(), this);
					}
					else
					{// 既有分类及下的订阅也有子分类，既有订阅，也有分类
						
						Gson gsonParser = new Gson();
						
						// Serializes only the trimmed second-level list, each entry holding just
						// its selected third-level items.
						String json = gsonParser.toJson(subscribeCategory.getChildren());
						AppLog.logInfo(getClass(), json);
						
						SubscribeRequest.subscribeCategory(activity, userId, subscribeCategory.getMktCatId(),
								subscribeCategory.getMktCatCode(), subscribeCategory.getMktCatName(), "",
								json, this);
					}
					
					// Shown after the request starts; onResult cancels it.
					progressDialog.show();
				}
				break;

			case R.id.clean_all_btn:
				// 0 clears every selection set; the tv_title_im case below passes 1 to select
				// everything, and that view only receives clicks in multi-select mode.
				setAllSelection(0);
				break;

			case R.id.tv_title_im:
				setAllSelection(1);
				break;
				
			case R.id.iv_finish:
				
				FragmentManager fragmentManager = activity.getSupportFragmentManager();
				
				int count = fragmentManager.getBackStackEntryCount();
				
				AppLog.logInfo(getClass(), "弹栈之前：" + count);

				// Same back-stack rule as the first page: pop one entry if any, otherwise close
				// the activity.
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

	/**
	 * <p>
	 * 设置全选或者全不选
	 * </p>
	 * 
	 * 
	 *            1表示全选 0表示全不选
	 */
	public void setAllSelection(int flag)
	{
		// Clearing stores null rather than an empty set, and buildSelectedCategory treats both as
		// nothing selected. Selecting adds every index, so three third-level items give {0, 1, 2}.
		if (selectedCategory != null)
		{
			List<CategorySecondBean> current = selectedCategory.getChildren();
			if (current != null)
			{
				for (CategorySecondBean second : current)
				{
					List<CategroyThirdBean> thirdList = second.getChildren();
					// 分类第三级选择容器
					Set<Integer> thirdCheckList = null;
					if (flag == 1)
					{
						thirdCheckList = new HashSet<Integer>();
						for (int i = 0; i < thirdList.size(); i++)
						{
							thirdCheckList.add(i);
						}
					}

					second.setSelectedList(thirdCheckList);
				}

				if (adapter != null)
				{
					// Redraws the rows so the new selections show.
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	/**
	 * <p>
	 * 按选中项构建只含所选子分类的分类，全部未选时返回null
	 * </p>
	 */
	public CategoryFirstBean buildSelectedCategory(CategoryFirstBean selectedCategory)
	{
		// Builds new beans instead of editing the originals, so the marks on screen stay
		// unchanged.
		List<CategorySecondBean> secondLevelList = new ArrayList<CategorySecondBean>();

		CategoryFirstBean firstLevel = null;

		if (selectedCategory != null)
		{

			// 获取当前选择分类的所有子类信息
			List<CategorySecondBean> current = selectedCategory.getChildren();

			// 没有选择任何一个分类的计数
			int count = 0;

			// Each selected index is mapped back to a position in thirdList; the copy follows the
			// set's iteration order, which a HashSet does not tie to the file order.
			for (CategorySecondBean second : current)
			{
				List<CategroyThirdBean> thirdList = second.getChildren();
				// 分类第三级选择容器
				Set<Integer> thirdCheckList = second.getSelectedList();
				if (thirdCheckList != null && thirdCheckList.size() > 0)
				{
					Iterator<Integer> it = thirdCheckList.iterator();

					List<CategroyThirdBean> selectedThirdList = null;

					if (it != null)
					{
						selectedThirdList = new ArrayList<CategroyThirdBean>();
						while (it.hasNext())
						{
							selectedThirdList.add(thirdList.get(it.next()));
						}
					}

					CategorySecondBean secondLevel = null;

					if (selectedThirdList != null && !selectedThirdList.isEmpty())
					{
						secondLevel = new CategorySecondBean();
						secondLevel.setMktCatId(second.getMktCatId());
						secondLevel.setMktCatName(second.getMktCatName());
						secondLevel.setMktCatCode(second.getMktCatCode());
						secondLevel.getChildren().addAll(selectedThirdList);
					}

					if (secondLevel != null)
					{
						secondLevelList.add(secondLevel);
					}
				}
				else
				{// 没有选择任何一个分类
					// Counts second-level categories whose selection set is null or empty.
					count++;
				}
			}

			// With three second-level categories and none selected, count is 3, equal to the size,
			// so the result is null. With no children, count stays 0, but secondLevelList is empty
			// and null is returned anyway.
			if (count != 0 && count == current.size())
			{// 所有的一个分类都没有选中
				return null;
			}

			if (!secondLevelList.isEmpty())
			{
				// The copy keeps the first-level id, name and code, so the local save and the
				// server request refer to the same category.
				firstLevel = new CategoryFirstBean();
				firstLevel.setMktCatId(selectedCategory.getMktCatId());
				firstLevel.setMktCatName(selectedCategory.getMktCatName());
				firstLevel.setMktCatCode(selectedCategory.getMktCatCode());
				firstLevel.getChildren().addAll(secondLevelList);
			}
		}
		return firstLevel;
	}

	@Override
	public void onResult(String requestCode, boolean result, String msg, Object content, int callback)
	{
		// The dialog closes on every reply, success or failure.
		if (progressDialog != null)
		{
			progressDialog.cancel();
		}
		
		if (result)
		{
			// On success, only callback values 10000 and 10002 close the activity; any other value
			// leaves the page open.
			switch (callback)
			{
			//登录状态退订所有的分类
			case 10000:
				activity.finish();
				break;

			//登录状态订阅分类
			case 10002:
				
				activity.finish();
				
				break;

			default:
				break;
			}
		}
		else
		{
	        // On failure the returned message is shown as a toast and the page stays open.
	        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
			
		}
	}
	
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_nearsupplier_subscribecategorydetail;
	}
}
