/*
 * Lets the user pick load and unload point counts, each from 1 to 10. When confirmed, it returns
 * them as strings under ass and unass.
 */
package com.brinevan.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

/**
 * 装卸点数选择：左边装货点数，右边卸货点数，确定后返回 ass、unass
 */
public class AssActivity extends BaseActivity implements View.OnClickListener {
	private NumberPicker assPicker;
	private NumberPicker unassPicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ass);
		assPicker = (NumberPicker) findViewById(R.id.id_province);
		unassPicker = (NumberPicker) findViewById(R.id.id_city);
		assPicker.setMinValue(1);
		assPicker.setMaxValue(10);
		unassPicker.setMinValue(1);
		unassPicker.setMaxValue(10);
		findViewById(R.id.btn_off).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Cancel skips setResult, so the caller sees RESULT_CANCELED with no data. Both buttons
		// close the screen.
		if (v.getId() == R.id.btn_confirm) {
			Intent intent = new Intent();
			// Values go back as strings, so picker value 3 arrives as "3".
			intent.putExtra("ass", String.valueOf(assPicker.getValue()));
			intent.putExtra("unass", String.valueOf(unassPicker.getValue()));
			setResult(RESULT_OK, intent);
		}
		finish();
	}
}
