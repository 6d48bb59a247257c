/*
 * Shows the district list of a WarehouseData as rows that display each entry's company name, with
 * the letter tag hidden. refresh swaps in new data and rebinds. When the data or its list is null,
 * getCount is 0 and getItem returns null.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.order.activity.R;
import com.brinevan.order.data.WarehouseData;

public class WarehouseAdapter extends BaseAdapter {

	private WarehouseData warehouseData;
	private Context mContext;
	
	
	public WarehouseAdapter(WarehouseData warehouseData, Context context) {
		this.warehouseData = warehouseData;
		mContext = context;
	}
	
	/**
	 * Replaces the source and asks the list to redraw. Passing null empties the list.
	 */
	public void refresh(WarehouseData warehouseData){
		this.warehouseData = warehouseData;
		notifyDataSetChanged();
	}
	
	
	@Override
	public int getCount() {
		return warehouseData != null && warehouseData.getDistrictList() != null ? warehouseData.getDistrictList().size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return warehouseData != null && warehouseData.getDistrictList() != null ? warehouseData.getDistrictList().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item, null);
			viewHolder.letterTag = (TextView) convertView.findViewById(R.id.pb_item_LetterTag);
			viewHolder.Name = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// No null checks are needed here, because the list only asks for positions below getCount,
		// and getCount is 0 when the data or its list is missing.
		WarehouseData.DistrictData data = warehouseData.getDistrictList().get(position);
		viewHolder.Name.setText(data.getCompanyName());
		// Every row hides the tag, so it is never shown.
		viewHolder.letterTag.setVisibility(View.GONE);
		return convertView;
	}
	
	private class ViewHolder{
		
		TextView letterTag;
		TextView Name;
	}

}
