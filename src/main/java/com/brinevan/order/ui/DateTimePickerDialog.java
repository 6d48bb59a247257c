package com.brinevan.order.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brinevan.agent.activity.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择框，确定后按timeType格式写入TextView
 */
public class DateTimePickerDialog {
	public String timeType = "yyyy-MM-dd HH:mm";
	private Activity activity;

	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	public AlertDialog dateTimePicKDialog(final TextView inputDate, int type, Calendar c, Activity act) {
		View view = act.getLayoutInflater().inflate(R.layout.z_datetime, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.datepicker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.timepicker);
		datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), null);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
		return new AlertDialog.Builder(activity).setView(view)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Calendar cal = Calendar.getInstance();
						cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
						inputDate.setText(new SimpleDateFormat(timeType, Locale.CHINA).format(cal.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
