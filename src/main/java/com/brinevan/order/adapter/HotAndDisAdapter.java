/*
 * Feeds a three-column grid with hot cities, districts or product types, chosen by a type code
 * given at construction. getCount pads the item count up to whole rows. getView writes the name of
 * the matching record, or an empty string for padding cells. A selected position can be stored and
 * read back, but drawing ignores it.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.brinevan.order.activity.R;
import com.brinevan.order.data.CityData;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.data.TypeData;

import java.util.List;

/**
 * 热点城市、区域、货种等公用gridview的Adapter
 * 
 */
public class HotAndDisAdapter extends BaseAdapter {

	private Context mContext;
	private List<?> mDatas;
	/** gridview的显示列数 */
	private int mGridColumns;
	/** 类型：0表示热点城市，1表示区域，2表示货种 */
	private int mType;
	private int selectedPosition = -1;
	private GridView gv;
	

	public HotAndDisAdapter(Context c, List<?> hotAndDis,int type, GridView gv) {
		super();
		mContext = c;
		mGridColumns = 3;
		this.mDatas = hotAndDis;
		this.mType = type;
		this.gv = gv;
	}
	public HotAndDisAdapter(Context c, List<?> hotAndDis, GridView gv) {
		super();
		mContext = c;
		mGridColumns = 3;
		this.mDatas = hotAndDis;
		this.mType = 0;
		this.gv = gv;
	}


	
	public GridView getGv() {
		return gv;
	}
	
	public int getCount() {
		// Pads to a multiple of mGridColumns. For example, 7 items give remainder 1 and a count of
		// 7 + 3 - 1 = 9; 6 items stay at 6, and an empty list gives 0.
		int remainder = mDatas.size() % mGridColumns;
		// 不是整行时，补齐为整行的布局数
		int count = mDatas.size();
		if (remainder != 0) {
			count = mDatas.size() + mGridColumns - remainder;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	public void setSeclection(int position) {
		selectedPosition = position;
	}
	
	public int getSeclection() {
		return selectedPosition;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item_1, null);
			holder.tv = (TextView) convertView.findViewById(R.id.city_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (position < mDatas.size()) {
			// The cast follows mType: the list must hold CityData for 0, DistrictData for 1 and
			// TypeData.ProductType for 2, or a ClassCastException is thrown.
			if(mType == 0){
				holder.tv.setText(((CityData)mDatas.get(position)).getDistrict().getCityName());
			}
			if(1 == mType){
				holder.tv.setText(((DistrictData)mDatas.get(position)).getDistrictName());
			}
			if(2 == mType){
				holder.tv.setText(((TypeData.ProductType)mDatas.get(position)).getProductTypeName());
			}
		} else {
			// Positions past the data are the padding added by getCount; they get blank text so a
			// recycled cell drops its old name.
			holder.tv.setText("");
		}
		
		return convertView;
	}

	private class ViewHolder {
		TextView tv;
	}
}
