/*
 * Shows charge entries as pairs of a description and a yen-prefixed value. resetData copies only
 * the entries with a nonzero numeric value into a new list and notifies the view. getView then
 * reads from that filtered list.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.SpecialData;

import java.util.ArrayList;
import java.util.List;

public class MoneyAdapter extends BaseAdapter {

	/**
	 * Starts empty, so getCount returns 0 until resetData runs.
	 */
	private List<SpecialData> mpSpec = new ArrayList<SpecialData>();
	private Context mContext;

	public MoneyAdapter(Context context) {
		this.mContext = context;
	}
	
	public void resetData(List<SpecialData> specList) {
		List<SpecialData> dataList = new ArrayList<SpecialData>();
		for (int i = 0; i< specList.size(); i++) {
			SpecialData data =specList.get(i);
			// An entry is dropped when its value is null, empty or parses to zero. "0.00" is
			// dropped, while "120" is kept and shown as "￥120". A value Double.parseDouble cannot
			// read throws NumberFormatException out of resetData before mpSpec is replaced.
			if(data.getValue() != null && !data.getValue().equals("") && Double.parseDouble(data.getValue()) != 0) {
				dataList.add(data);
			}
		}
		
		this.mpSpec = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mpSpec.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_money, null);
			holder.baojia = (TextView) convertView.findViewById(R.id.baojia);
			holder.baojia_ton = (TextView) convertView
					.findViewById(R.id.baojia_ton);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		SpecialData data = mpSpec.get(position);
		holder.baojia.setText(data.getDesc());
		holder.baojia_ton.setText("￥" + data.getValue());

		return convertView;
	}

	private class ViewHolder {
		private TextView baojia;
		private TextView baojia_ton;
	}
}
