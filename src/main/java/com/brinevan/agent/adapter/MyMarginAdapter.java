/*
 * Binds brokerage records from MyMarginData to rows showing status name, time, a signed amount,
 * remark and waybill id. getCount and getItem read the record list of the current data object, and
 * refresh replaces that object along with the type string. getView reuses each row's child views
 * through a holder stored in the view tag.
 */
package com.brinevan.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.MyMarginData;

/**
 * 代理人我的保证金  我的提成   适配器
 */
public class MyMarginAdapter extends BaseAdapter{
	private MyMarginData marginData;
	private Context mContext;
	private String typeString;
	public MyMarginAdapter(Context context,MyMarginData data,String typeString){
		this.mContext = context;
		this.marginData = data;
		this.typeString = typeString;
	}
	
	/**
	 * Replaces the data and the type string and asks the list to rebind its visible rows.
	 */
	public void refresh(MyMarginData data,String typeString){
		marginData = data;
		notifyDataSetChanged();
		this.typeString = typeString;
	}
	@Override
	public int getCount() {
		int count = 0;
		// A null list and an empty list both give zero rows.
		if(marginData.getBrokerageInfoList() != null && marginData.getBrokerageInfoList().size() >0){
			count = marginData.getBrokerageInfoList().size();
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
		if(marginData.getBrokerageInfoList() != null){
			item = marginData.getBrokerageInfoList().get(position);
		}else{
			item = null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyMarginView myMarginView;
		// A new row inflates once and stores its holder as the tag. A recycled row reuses that
		// holder.
		if(convertView == null){
			myMarginView = new MyMarginView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mymargin_view, null);
			myMarginView.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
			myMarginView.tv_state = (TextView)convertView.findViewById(R.id.tv_state);
			myMarginView.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
			myMarginView.tv_agencycompayn = (TextView)convertView.findViewById(R.id.tv_agencycompayn);
			myMarginView.tv_orderid = (TextView)convertView.findViewById(R.id.tv_orderid);
			convertView.setTag(myMarginView);
		}else{
			myMarginView = (MyMarginView)convertView.getTag();
		}
			myMarginView.tv_state.setText( marginData.getBrokerageInfoList().get(position).getStatusName());
			myMarginView.tv_time.setText(marginData.getBrokerageInfoList().get(position).getDoTime());
		
			// A non-empty incoming amount shows as "+￥" in red. A non-empty outgoing amount other
			// than "0.00" is checked next and overwrites it with "-￥" in gray. For example, amount
			// "50" with amountOut "0.00" shows "+￥50", while amountOut "20" shows "-￥20" whatever
			// the amount holds.
			if(marginData.getBrokerageInfoList().get(position).getAmount() !=null  && !marginData.getBrokerageInfoList().get(position).getAmount().equals("")){
				myMarginView.tv_price.setText("+￥"+marginData.getBrokerageInfoList().get(position).getAmount());
				myMarginView.tv_price.setTextColor(mContext.getResources().getColor(R.color.font_red));
			}
			if(marginData.getBrokerageInfoList().get(position).getAmountOut() !=null  && !marginData.getBrokerageInfoList().get(position).getAmountOut().equals("")&& !marginData.getBrokerageInfoList().get(position).getAmountOut().equals("0.00")){
				myMarginView.tv_price.setText("-￥"+marginData.getBrokerageInfoList().get(position).getAmountOut());
				myMarginView.tv_price.setTextColor(mContext.getResources().getColor(R.color.button_gray));
			}
		// The remark fills the company field and the waybill id fills the order-number field.
		myMarginView.tv_agencycompayn.setText(marginData.getBrokerageInfoList().get(position).getRemark());
		myMarginView.tv_orderid.setText(marginData.getBrokerageInfoList().get(position).getWaybillId());
		return convertView;
	}
	
	public class MyMarginView{
		public TextView tv_price,tv_state,tv_time,tv_agencycompayn,tv_orderid;
	}
}
