package com.brinevan.order.activity;

import android.os.Bundle;
import android.view.View;

/** Opened by the grabordersubmit broadcast (nothing sends it); it shows only the title bar. */
public class PushActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_head_1);
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
