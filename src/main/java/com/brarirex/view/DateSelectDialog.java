/*
 * Date picker dialog for an expected delivery date. showDialog inflates the picker, limits it to
 * dates from 24 hours ahead, seeds it from the constructor's date and shows an AlertDialog whose
 * OK button hands off to ConfirmDateListener. Every picker change runs onDateChanged, which
 * rewrites the shared selectedDate field as yyyy-MM-dd, and the OK handler reads that field. The
 * datePicker field must be set by showDialog before onDateChanged runs.
 */
package com.brarirex.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.brarirex.R;
import com.brarirex.cart.activity.adapter.PurchaseShopAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSelectDialog implements DatePicker.OnDateChangedListener,TimePicker.OnTimeChangedListener {
    private Context context;
    private String title;
    private DatePicker datePicker;
    private String defaultDate;
    private AlertDialog dialog;
    /**
     * Package-visible so that ConfirmDateListener can read it. It stays null until showDialog
     * first calls onDateChanged.
     */
    String selectedDate;
    public DateSelectDialog(Context context,String title,String date){
        this.context = context;
        this.title = title;
        this.defaultDate = date;
    }
    /**
     * Seeds the picker from defaultDate when that is non-empty, otherwise from the current time; a
     * non-empty default must be in the dash-separated form that parseDate accepts. Registering
     * this object as the change listener is what keeps selectedDate in step with the picker.
     */
    public void initPicker(DatePicker datePicker){
        Calendar calendar = Calendar.getInstance();
        if(defaultDate != null && !"".equals(defaultDate)){
            calendar = parseDate(defaultDate);
        }else{
            defaultDate = calendar.get(Calendar.YEAR)+"年"
                    +calendar.get(Calendar.MONTH)
                    +"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日 "
                    +calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE);

        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
    }
    public AlertDialog showDialog(final View view,final PurchaseShopAdapter.ExpectDateCallback listener){
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.confirm_order_date_selector_layout, null);
        datePicker = (DatePicker) layout.findViewById(R.id.datepicker);
        // 24*60*60*1000 is 86,400,000 ms, one day after now, so earlier days can't be picked.
        datePicker.setMinDate(System.currentTimeMillis()+24*60*60*1000);
        initPicker(datePicker);
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(layout)
                .setPositiveButton(context.getString(R.string.ok),  new ConfirmDateListener(this,view,listener)).setNegativeButton(
                        context.getString(R.string.cancel),  new CancelDateListener(this)).show();
        // Fills selectedDate from the picker's starting value, so pressing OK before any change
        // still yields a date.
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * Ignores its arguments and reads the date straight from the datePicker field, which is why it
     * can be called with null and zeros. The hour and minute left from the current time are
     * dropped by the yyyy-MM-dd pattern.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        // 获得一个日历的实例
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(),datePicker.getDayOfMonth());
        // 将时间按照日期格式转换
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        selectedDate = format.format(calendar.getTime());
    }

    /**
     * Parses a yyyy-MM-dd string and sets the time to 00:00. The month is reduced by one because
     * Calendar months start at 0. Without a dash all three fields stay 0. Fewer than three parts
     * throws ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    private Calendar parseDate(String date){
        Calendar calendar = Calendar.getInstance();
        String[] d = null;
        int yyyy = 0;
        int mm = 0;
        int dd = 0;
        if(date.contains("-")){
            d = date.split("-");
        }
        if(d != null){
            yyyy = Integer.valueOf(d[0]);
            mm = Integer.valueOf(d[1])-1;
            dd= Integer.valueOf(d[2]);
        }
        calendar.set(yyyy, mm, dd,0 ,0);
        return calendar;
    }

    /**
     * Returns the part of strings before the match when ff is "front", and after it for any other
     * ff. The match is the first occurrence of str when fs is "index", and the last for any other
     * fs; if str is absent the result is "". Example: ("a.b.c", ".", "last", "back") finds index 3
     * and returns "c".
     */
    public static String cutString(String strings,String str,String fs,String ff){
      String ss="";
      int ii;
      if(fs.equalsIgnoreCase("index")){
        ii=strings.indexOf(str);
      }else{
        ii=strings.lastIndexOf(str);
      }
      if(ff.equalsIgnoreCase("front")){
        if(ii!=-1){
          ss=strings.substring(0,ii);
        }
      }else{
        if(ii!=-1){
          ss=strings.substring(++ii,strings.length());
        }
      }
      
      return ss;
    }
}
