/*
 * Seller counterpart of the buyer list screen. It reuses the buyer layout, retitles it, and fills
 * a ViewPager with five SeekPriceListSellFragment pages, each created with a filter code chosen by
 * its position. The TabPageIndicator shows the titles from tabTitles, whose length is the page
 * count.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarirex.R;
import com.brarirex.bussiness.fragment.SeekPriceListSellFragment;
import com.brarirex.view.TabPageIndicator;

public class SeekPriceListSellActivity extends FragmentActivity implements OnClickListener{

    private SellTabAdapter pagerAdapter;
    private ViewPager pager;
    private ImageView backButton;
    private TextView titleView;
    
    private static final String[] tabTitles = { " 全部 ", "待报价", "未下单", "已撤销", "已下单" };
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // This reuses the buyer layout, so initPager replaces the heading text.
        setContentView(R.layout.activity_seek_price_list_buyer);
        initViews();
        initPager();
        initListener();
    }
    
    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        pager = (ViewPager) findViewById(R.id.pager);
        backButton = (ImageView) findViewById(R.id.btn_back);
    }
    
    public void initPager() {
        // titleView must already be bound by initViews before this line runs.
        titleView.setText("待响应询价");
        pagerAdapter = new SellTabAdapter(this.getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        
        final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }
    
    public void initListener() {
        backButton.setOnClickListener(this);
    }
    
    class SellTabAdapter extends FragmentPagerAdapter {

        public SellTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "";
            switch (position) {
            case 0:
                type = "-1";
                break;
            case 1:
                type = "4";
                break;
            case 2:
                type = "0";
                break;
            case 3:
                type = "1";
                break;
            case 4:
                type = "2";
                break;
            default:
                break;
            }
            return SeekPriceListSellFragment.newInstance(type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index in range; uppercasing does not change these titles.
            return tabTitles[ position % tabTitles.length ].toUpperCase();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
        
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    
    public void reload() {
        
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_back:
            SeekPriceListSellActivity.this.finish();
            break;
            
        default:
            break;
        }
    }
}
