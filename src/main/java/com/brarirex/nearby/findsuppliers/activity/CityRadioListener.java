/*
 * Handles a three-button city radio group. When one button is checked, it restyles all three so
 * only that one looks selected. It then looks up that city's code in the LitePal CityBean table
 * and hands the city name and code back through CurrentCityActivity's result before finishing it.
 * The three buttons are passed in by the activity. The first, second and third are styled as
 * selected for radiobutton_city1, radiobutton_city2 and radiobutton_city3 respectively.
 */
package com.brarirex.nearby.findsuppliers.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brarirex.R;
import com.brarirex.bean.CityBean;

import org.litepal.crud.DataSupport;

class CityRadioListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Owning activity: supplies the resources for the unselected text colour and the log tag, and
     * receives the result and the finish call.
     */
    final CurrentCityActivity activity;
    final RadioButton shanghaiButton;
    final RadioButton beijingButton;
    final RadioButton guangzhouButton;

    CityRadioListener(CurrentCityActivity currentCityActivity, RadioButton radioButton, RadioButton radioButton1, RadioButton radioButton2) {
        this.activity = currentCityActivity;
        this.shanghaiButton = radioButton;
        this.beijingButton = radioButton1;
        this.guangzhouButton = radioButton2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each case marks exactly one button as selected with the red rounded background, white
        // text and checked state. The other two get the outlined background, the
        // city_item_text_color text and are unchecked.
        switch (checkedId) {
            case R.id.radiobutton_city1:
                shanghaiButton.setBackgroundResource(R.drawable.allbuttonbg_radiusred);
                shanghaiButton.setTextColor(Color.WHITE);
                shanghaiButton.setChecked(true);
                beijingButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                beijingButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                beijingButton.setChecked(false);
                guangzhouButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                guangzhouButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                guangzhouButton.setChecked(false);
                Intent intent = new Intent();
                intent.putExtra("city", "上海");
                // get(0) requires at least one CityBean row whose cityName equals the literal
                // exactly; an empty result throws IndexOutOfBoundsException, and if several rows
                // match, the first returned is used.
                intent.putExtra("cityCode", DataSupport.where("cityName = ?", "上海").find(CityBean.class).get(0).getCityCode());
                // The log line runs the same query a second time instead of reusing the code
                // already put in the intent.
                Log.e(activity.logTag + "北京", DataSupport.where("cityName = ?", "上海").find(CityBean.class).get(0).getCityCode());
                // setResult is called before finish so the "city" and "cityCode" extras reach
                // whichever activity started CurrentCityActivity for a result.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case R.id.radiobutton_city2:
                shanghaiButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                shanghaiButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                shanghaiButton.setChecked(false);
                beijingButton.setBackgroundResource(R.drawable.allbuttonbg_radiusred);
                beijingButton.setTextColor(Color.WHITE);
                beijingButton.setChecked(true);
                guangzhouButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                guangzhouButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                guangzhouButton.setChecked(false);
                Intent intent1 = new Intent();
                intent1.putExtra("city", "北京");
                intent1.putExtra("cityCode", DataSupport.where("cityName = ?", "北京").find(CityBean.class).get(0).getCityCode());
                Log.e(activity.logTag + "北京", DataSupport.where("cityName = ?", "北京").find(CityBean.class).get(0).getCityCode());
                activity.setResult(Activity.RESULT_OK, intent1);
                activity.finish();
                break;
            case R.id.radiobutton_city3:
                shanghaiButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                shanghaiButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                shanghaiButton.setChecked(false);
                beijingButton.setBackgroundResource(R.drawable.allbuttonbg_radiusline);
                beijingButton.setTextColor(activity.getResources().getColor(R.color.city_item_text_color));
                beijingButton.setChecked(false);
                guangzhouButton.setBackgroundResource(R.drawable.allbuttonbg_radiusred);
                guangzhouButton.setTextColor(Color.WHITE);
                guangzhouButton.setChecked(true);
                Intent intent2 = new Intent();
                intent2.putExtra("city", "广州");
                intent2.putExtra("cityCode", DataSupport.where("cityName = ?", "广州").find(CityBean.class).get(0).getCityCode());
                Log.e(activity.logTag + "广州", DataSupport.where("cityName = ?", "广州").find(CityBean.class).get(0).getCityCode());
                activity.setResult(Activity.RESULT_OK, intent2);
                activity.finish();
                break;
            // Any other checked id, such as -1 when the group's check is cleared, leaves the
            // buttons and the activity unchanged.
            default:
                break;
        }
    }

}
