/*
 * Shows a brand list passed in by the launching intent, with a letter side bar and a back button
 * in the title bar. onCreate sets the layout, reads the preselected position while setting up the
 * title bar, then binds the views, the adapter and the listeners. Each listener object is given
 * this activity.
 */
package com.brarirex.search.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bean.SortModel;
import com.brarirex.goods.adapter.BrandAdapter;
import com.brarirex.view.SideBar;
import com.brarirex.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandsActivity extends Activity {

    private TextView titleView;
    private ImageView backButton;

    ListView countryListView;
    private SideBar sideBar;
    private List<SortModel> sortModels = new ArrayList<SortModel>();
    BrandAdapter brandAdapter;

    private int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_brand);

        initTitleBar();
        initViews();
    }

    public void initTitleBar() {
        // This is read here rather than in initViews because initViews hands it to the adapter, so
        // initTitleBar must run first; it is 0 when the caller sends no "select" extra.
        selectedIndex = getIntent().getIntExtra("select", 0);
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("品牌");
    }

    public void initViews() {
        backButton=(ImageView)findViewById(R.id.iv_title_activity_left_image);
        backButton.setOnClickListener(new BrandsCloseListener(this));
        sideBar=(SideBar)findViewById(R.id.sidrbar);

        // This replaces the empty list the field started with. If the intent carries no "data"
        // extra, the result is null and the adapter receives null.
        sortModels=(List<SortModel>)getIntent().getSerializableExtra("data");
        sideBar.setOnTouchingLetterChangedListener(new BrandSideBarListener(this));

        countryListView = (ListView) this.findViewById(R.id.country_lvcountry);
        // The adapter is built only after sortModels and selectedIndex have been read from the
        // intent.
        brandAdapter=new BrandAdapter(this,sortModels,selectedIndex);
        countryListView.setAdapter(brandAdapter);
        countryListView.setOnItemClickListener(new BrandItemClickListener(this));

    }

}
