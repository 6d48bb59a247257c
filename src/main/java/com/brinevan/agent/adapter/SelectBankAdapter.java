/*
 * Lists bank names from SelectBankData, one row for each entry in its bank list, and refresh
 * replaces the data and redraws. Rows are inflated once and then reused through a holder kept in
 * the view tag.
 */
package com.brinevan.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.SelectBankData;

/**
 * 代理人添加银行卡选择银行列表 适配器
 */
public class SelectBankAdapter extends BaseAdapter{
	private SelectBankData selData;
	private Context selContext;
	
	public SelectBankAdapter(Context context,SelectBankData data){
		selContext = context;
		selData = data;
	}
	
	public void refresh(SelectBankData data){
		selData = data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		int count = 0;
		// A null list and an empty list both give zero rows.
		if(selData.getBankList() != null && selData.getBankList().size() >0){
			count = selData.getBankList().size();
		}else{
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Returns null when the list is null. Otherwise an out-of-range position throws from
		// List.get.
		if(selData.getBankList() != null){
			item = selData.getBankList().get(position);
		}else{
			item = null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectBankView selectBankView;
		// A new row inflates the layout and caches its two child views in a holder set as the tag.
		// A recycled row reads that holder back.
		if(convertView == null){
			convertView = LayoutInflater.from(selContext).inflate(R.layout.item_selectbank_view, null);
			selectBankView = new SelectBankView();
			selectBankView.tv_bankname = (TextView)convertView.findViewById(R.id.tv_bankname);
			selectBankView.iv_select = (ImageView)convertView.findViewById(R.id.iv_select);
			convertView.setTag(selectBankView);
		}else{
			selectBankView= (SelectBankView)convertView.getTag();
		}
		// Each row shows the entry's code description as the bank name.
		selectBankView.tv_bankname.setText(selData.getBankList().get(position).getCodeDesc());
		
		return convertView;
	}

	public class SelectBankView{
		public TextView tv_bankname;
		public ImageView iv_select;
	}
}
