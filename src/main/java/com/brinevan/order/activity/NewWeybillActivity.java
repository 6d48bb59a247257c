package com.brinevan.order.activity;

import com.brinevan.order.data.HandingData;

import java.util.ArrayList;
import java.util.List;

public class NewWeybillActivity extends BaseActivity {
	public List<HandingData> hdatas = new ArrayList<HandingData>();
}
