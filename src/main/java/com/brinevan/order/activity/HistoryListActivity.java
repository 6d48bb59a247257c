/*
 * Lists the stored route history newest first. On a tap, it returns the chosen route's start and
 * end city and district ids and names to the caller. The stored preference holds a JSON fragment
 * that is wrapped in braces and parsed into HistoryWayData. ways and rows are filled in the same
 * order, so a list position indexes both.
 */
package com.brinevan.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.order.data.StarCityEndCityDate;
import com.brinevan.order.util.PrefsUtils;

import java.util.ArrayList;

/**
 * 历史线路：列出查询过的线路（最新在前），选中后返回起止城市及区县
 */
public class HistoryListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private static class HistoryWayData {
		ArrayList<StarCityEndCityDate> historyList;
	}

	private ArrayList<StarCityEndCityDate> ways = new ArrayList<StarCityEndCityDate>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_way);
		((TextView) findViewById(R.id.title_name)).setText("历史线路");
		LinearLayout fanhui = (LinearLayout) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(this);
		String listStr = PrefsUtils.getInstance().getValueFromKey("history_list_content");
		ArrayList<String> rows = new ArrayList<String>();
		// A missing or empty stored value leaves both lists empty.
		if (listStr != null && !"".equals(listStr)) {
			// The braces turn the stored fragment into an object: "historyList":[a,b] becomes
			// {"historyList":[a,b]}, matching the historyList field.
			HistoryWayData data = new Gson().fromJson("{" + listStr + "}", HistoryWayData.class);
			// This walks backwards so the last stored route is shown first; with [a,b,c] the list
			// reads c, b, a.
			for (int i = data.historyList.size() - 1; i >= 0; i--) {
				StarCityEndCityDate d = data.historyList.get(i);
				ways.add(d);
				rows.add(d.getStarCityName() + " " + d.getStarCountyName() + " — " + d.getEndCityName() + " " + d.getEndCountyName());
			}
		}
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.city_list_item, R.id.city_name, rows));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		StarCityEndCityDate way = ways.get(position);
		Intent intent = new Intent();
		// Receivers must use these exact keys, including the differing case of startdistrictId and
		// endDistrictId.
		intent.putExtra("startCityId", way.getStarCityId());
		intent.putExtra("startCityName", way.getStarCityName());
		intent.putExtra("startdistrictId", way.getStarCountyId());
		intent.putExtra("startdistrictName", way.getStarCountyName());
		intent.putExtra("endCityId", way.getEndCityId());
		intent.putExtra("endCityName", way.getEndCityName());
		intent.putExtra("endDistrictId", way.getEndCountyId());
		intent.putExtra("endDistrictName", way.getEndCountyName());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.fanhui) {
			finish();
		}
	}
}
