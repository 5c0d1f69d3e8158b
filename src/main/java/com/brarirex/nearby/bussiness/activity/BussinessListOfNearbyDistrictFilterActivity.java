/*
 * A district picker that hands back the city and district values it was launched with: on OK it
 * returns its own launching intent with RESULT_OK.
 */
package com.brarirex.nearby.bussiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarirex.R;

/**
 * District picker: returns the city and district it was given to the filter screen.
 */
public class BussinessListOfNearbyDistrictFilterActivity extends Activity implements View.OnClickListener {
    private RelativeLayout districtLayout;
    private ImageView backButton;
    private TextView okButton;
    private TextView districtLabel;

    private String cityCode;
    private String cityName;
    private String districtName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_list_disrect_filter);
        initViews();
        readIntent();
        bindListeners();
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        okButton = (TextView) findViewById(R.id.bt_business_ok);
        districtLayout = (RelativeLayout) findViewById(R.id.rl_district);
    }

    /**
     * districtId is not read here, but it stays on the launching intent and is returned with the
     * rest.
     */
    public void readIntent() {
        Intent i = getIntent();
        cityName = i.getStringExtra("cityName");
        cityCode = i.getStringExtra("cityCode");
        districtName = i.getStringExtra("districtName");
    }

    public void bindListeners() {

        backButton.setOnClickListener(this);
        districtLayout.setOnClickListener(this);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回

                // Finishing without setResult yields RESULT_CANCELED, which the filter screen
                // ignores.
                finish();
                break;
            case R.id.bt_business_ok://确定
                // Returning the launching intent itself sends back every extra it came with
                // (cityCode, cityName, districtId, districtName); districtName is put again with
                // the same value readIntent took.
                Intent data = getIntent();
                data.putExtra("districtName", districtName);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }
}
