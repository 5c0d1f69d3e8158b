/*
 * Lists the products of a search-price entry: the bean arrives as a Serializable intent extra, the
 * title bar is set to "产品信息", and its prodInfo list is bound to a ListView through
 * InquiryProductAdapter.
 */
package com.brarirex.bussiness.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.brarirex.R;
import com.brarirex.activity.BaseActivity;
import com.brarirex.adapter.InquiryProductAdapter;
import com.brarirex.bean.InquiryProductBean;
import com.brarirex.bean.ReturnSearchPriceBean;
import com.brarirex.view.TitleBar;

import java.util.List;

public class ProductInfoActivity extends BaseActivity {

    private InquiryProductAdapter adapter;
    private ReturnSearchPriceBean.SearchPriceBean searchPriceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before setContentView so the field is set before super.onCreate runs.
        searchPriceBean = (ReturnSearchPriceBean.SearchPriceBean) getIntent().getSerializableExtra("searchPriceBean");
        setContentView(R.layout.activity_product_info);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        TitleBar.getInstance().init(this);
        TitleBar.getInstance().showTitleWithLeft();
        TitleBar.getInstance().setTitle("产品信息");
    }

    @Override
    public void initData() {
        ListView lv = (ListView) findViewById(R.id.lv);
        if (searchPriceBean != null) {
            List<InquiryProductBean> prodInfo = searchPriceBean.getProdInfo();
            // A null list shows a toast, but the adapter is still created with it; a null bean
            // leaves the list unbound.
            if (prodInfo == null) {
                Toast.makeText(this, "产品信息为空", Toast.LENGTH_SHORT).show();
            }
            adapter = new InquiryProductAdapter(this, prodInfo);
            lv.setAdapter(adapter);
        }
    }

    @Override
    public void initListener() {

    }
}
