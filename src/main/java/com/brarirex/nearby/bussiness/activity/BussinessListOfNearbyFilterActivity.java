/*
 * A filter screen that holds a city and district, lets the user open the district picker, and
 * returns the chosen values to its caller. Values arrive as intent extras in readIntent, may be
 * replaced by the picker's result in onActivityResult, and go back on OK under the keys "city",
 * "cityCode", "districtId" and "districtName". Back returns RESULT_CANCELED, so the caller keeps
 * its own state.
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
 * Filter screen returning city and district to its caller.
 */
public class BussinessListOfNearbyFilterActivity extends Activity implements View.OnClickListener {
    private RelativeLayout districtLayout;
    private ImageView backButton;
    private TextView okButton;
    private TextView districtView;

    private String cityCode;
    private String cityName;
    private String districtName;
    private String districtId;
    /**
     * Used only for the district picker launched from this screen; onActivityResult matches on it.
     */
    private final int districtRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_list_nearby_filter);
        initViews();
        readIntent();
        bindListeners();
    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.btn_back);
        okButton = (TextView) findViewById(R.id.bt_business_ok);
        districtLayout = (RelativeLayout) findViewById(R.id.rl_district);
        districtView = (TextView) findViewById(R.id.tv_district);
    }

    /**
     * Extras missing from the intent stay null and are passed on as null.
     */
    public void readIntent() {
        Intent i = getIntent();
        cityName = i.getStringExtra("cityName");
        cityCode = i.getStringExtra("cityCode");
        districtName = i.getStringExtra("districtName");
        districtId = i.getStringExtra("districtId");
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
                // The caller acts only on RESULT_OK, so this result leaves its city and district
                // unchanged.
                Intent intent = getIntent();
                setResult(RESULT_CANCELED, intent);
                finish();
                break;
            case R.id.bt_business_ok://确定
                // The launching intent is reused as the result; the city name goes out under
                // "city" even though it arrived as "cityName", because the caller reads "city".
                Intent intent1 = getIntent();
                intent1.putExtra("city", cityName);
                intent1.putExtra("cityCode", cityCode);
                intent1.putExtra("districtId", districtId);
                intent1.putExtra("districtName", districtName);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case R.id.rl_district:
                // Forwards the current values, which the picker returns as they are on OK.
                Intent i = new Intent(this, BussinessListOfNearbyDistrictFilterActivity.class);
                i.putExtra("cityCode", cityCode);
                i.putExtra("cityName", cityName);
                i.putExtra("districtId", districtId);
                i.putExtra("districtName", districtName);
                startActivityForResult(i, districtRequestCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode) {
                case districtRequestCode:
                    // The picker returns its launching intent, so these keys are the ones put on
                    // it just above.
                    cityName = data.getStringExtra("cityName");
                    cityCode = data.getStringExtra("cityCode");
                    districtId = data.getStringExtra("districtId");
                    districtName = data.getStringExtra("districtName");
                    // The two strings are joined with no separator, e.g. "A" and "B" show as "AB";
                    // a null part is printed as "null" by string concatenation.
                    districtView.setText(cityName+districtName);
                    break;
            }
        }
    }
}
