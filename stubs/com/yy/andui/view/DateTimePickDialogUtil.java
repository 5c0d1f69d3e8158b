// Stand-in for the outside library com.yy.andui (views): shows a date picker dialog starting at the given date
// ("yyyy年M月d日 HH:mm", else today) and hands the chosen date as "yyyy-MM-dd" to the listener on confirm.
package com.yy.andui.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import com.brarirex.callback2.ResultListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTimePickDialogUtil {
	private final Context context;
	private final String initDateTime;

	public DateTimePickDialogUtil(Context context, String initDateTime) {
		this.context = context;
		this.initDateTime = initDateTime;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate, final ResultListener listener, final int position) {
		Calendar calendar = Calendar.getInstance();
		try {
			if (initDateTime != null) {
				calendar.setTime(new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).parse(initDateTime));
			}
		} catch (ParseException e) {
			// not a date: start at today
		}
		final DatePicker datePicker = new DatePicker(context);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
		return new AlertDialog.Builder(context).setTitle(inputDate.getText()).setView(datePicker)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Calendar chosen = Calendar.getInstance();
						chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
						String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(chosen.getTime());
						listener.onResult(chosen.getTime(), date, position);
					}
				}).setNegativeButton("取消", null).show();
	}
}
