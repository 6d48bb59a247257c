/*
 * Shows withdrawal records from WithdrawalSubsidiaryData with time, status text, withdrawn amount
 * and remaining balance. The balance label depends on a type code fixed at construction. refresh
 * replaces only the data, so the type code stays what the constructor received. Rows reuse their
 * child views through a holder stored in the view tag.
 */
package com.brinevan.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.WithdrawalSubsidiaryData;

/**
 * 代理人保证金提现明细  代理费提现
 */
public class WithdrawalSubsidiaryAdapter extends BaseAdapter{

	private WithdrawalSubsidiaryData withdrawalSubsidiaryData;
	private Context mContext;
	/**
	 * getView reads this code: "BZJ" picks the deposit-balance label and "YJ" picks the agency-fee
	 * balance label. It must not be null, because getView calls equals on it.
	 */
	private String typeString;
	public WithdrawalSubsidiaryAdapter(Context context,WithdrawalSubsidiaryData data,String typeString){
		this.mContext = context;
		this.withdrawalSubsidiaryData = data;
		this.typeString = typeString;
	}
	
	/**
	 * Swaps in the new data and requests a rebind. The type code is left unchanged.
	 */
	public void refresh(WithdrawalSubsidiaryData data){
		this.withdrawalSubsidiaryData =data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		int count = 0;
		// A null list and an empty list both give zero rows.
		if(withdrawalSubsidiaryData.getBrokerageInfoList() != null && withdrawalSubsidiaryData.getBrokerageInfoList().size()>0){
			count = withdrawalSubsidiaryData.getBrokerageInfoList().size();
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
		if(withdrawalSubsidiaryData.getBrokerageInfoList() != null){
			item = withdrawalSubsidiaryData.getBrokerageInfoList().get(position);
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
		WithdrawalSubsidiaryView withdrawalSubsidiaryView ;
		// A new row inflates once and stores its holder as the tag. A recycled row reuses that
		// holder and skips findViewById.
		if(convertView == null){
			withdrawalSubsidiaryView = new WithdrawalSubsidiaryView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_withdrawalsubsidiary_view, null);
			withdrawalSubsidiaryView.tv_jieyu =(TextView)convertView .findViewById(R.id.tv_jieyu);
			withdrawalSubsidiaryView.tv_jieyuprice =(TextView)convertView .findViewById(R.id.tv_jieyuprice);
			withdrawalSubsidiaryView.tv_state =(TextView)convertView .findViewById(R.id.tv_state);
			withdrawalSubsidiaryView.tv_time =(TextView)convertView .findViewById(R.id.tv_time);
			withdrawalSubsidiaryView.tv_tixianprice =(TextView)convertView .findViewById(R.id.tv_tixianprice);
			withdrawalSubsidiaryView.tv_txje =(TextView)convertView .findViewById(R.id.tv_txje);
			convertView.setTag(withdrawalSubsidiaryView);
		}else{
			withdrawalSubsidiaryView = (WithdrawalSubsidiaryView)convertView.getTag();
		}
		withdrawalSubsidiaryView.tv_time.setText(withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getDoTime());
		// Status "30" shows the record's status name, and every other status shows its remark
		// instead. getStatus must not return null, since equals is called on it.
		if(withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getStatus().equals("30")){
			withdrawalSubsidiaryView .tv_state.setText(withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getStatusName());
		}else{
			withdrawalSubsidiaryView.tv_state.setText(withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getRemark());
		}
		if(typeString.equals("BZJ")){
			withdrawalSubsidiaryView.tv_jieyu.setText("保证金结余");
		}else if (typeString.equals("YJ")) {
			withdrawalSubsidiaryView.tv_jieyu.setText("代理费结余");
		}
		// Both amounts are shown as stored with a "￥" prefix, so amountOut "100.00" shows
		// "￥100.00" and restMoney "20.00" shows "￥20.00".
		withdrawalSubsidiaryView.tv_tixianprice.setText("￥"+withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getAmountOut());
		withdrawalSubsidiaryView.tv_jieyuprice.setText("￥"+withdrawalSubsidiaryData.getBrokerageInfoList().get(position).getRestMoney());
		return convertView;
	}

	/**
	 * Row holder kept in the row's tag and filled once when the row is inflated.
	 */
	public class WithdrawalSubsidiaryView{
		public TextView tv_time,tv_state,tv_txje,tv_tixianprice,tv_jieyu,tv_jieyuprice;
	}
}
