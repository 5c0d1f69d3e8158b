/*
 * Hosts a swipeable set of buyer inquiry lists, one SeekPriceListBuyFragment per tab, with a
 * TabPageIndicator bound to the ViewPager to draw the tab strip. The tabTitles array fixes both
 * the page count and the labels. BuyTabAdapter turns each page position into the status filter
 * string passed to newInstance.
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

import com.brarirex.R;
import com.brarirex.bussiness.fragment.SeekPriceListBuyFragment;
import com.brarirex.view.TabPageIndicator;

/**
 * Fragment集合的Pager
 */
public class SeekPriceListBuyActivity extends FragmentActivity implements OnClickListener{

    private BuyTabAdapter pagerAdapter;
    private ViewPager pager;
    private ImageView backButton;
    
    /**
     * The order here sets the page order; getItem must map each index to the status code for the
     * same label, so adding or moving a title needs a matching case.
     */
    private static final String[] tabTitles = { " 全部 ", "待审核", "未通过", "报价中", "已截止", "已撤销", "已失效", "已冻结" };
    
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_seek_price_list_buyer);
        // initViews must run before initPager, which uses pager.
        initViews();
        initPager();
        initListener();
    }
    
    public void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        backButton = (ImageView) findViewById(R.id.btn_back);
    }
    
    public void initPager() {
        pagerAdapter = new BuyTabAdapter(this.getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        
        final TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
    }
    
    public void initListener() {
        backButton.setOnClickListener(this);
    }
    
    class BuyTabAdapter extends FragmentPagerAdapter {

        public BuyTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            String type = "";
            switch (position) {
            case 0:
                type = "";
                break;
            case 1:
                type = "1";
                break;
            case 2:
                type = "5";
                break;
            case 3:
                type = "2";
                break;
            case 4:
                type = "3"; 
                break;
            case 5:
                type = "4";
                break;
            case 6:
                type = "7";
                break;
            case 7:
                type = "8";
                break;
            default:
                break;
            }
            return SeekPriceListBuyFragment.newInstance(type);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; toUpperCase leaves these Chinese titles
            // and the spaces around 全部 unchanged.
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
            SeekPriceListBuyActivity.this.finish();
            break;
        }
    }
}
