/*
 * Binds a list of orders into recycled rows, caching each row's child views in a ViewHolder kept
 * as the row's tag. Status and fee-confirmation codes decide which actions are clickable and how
 * texts are coloured. Every action view carries its row position as its tag, and MyClickListener
 * reads it back so callers receive that position in myOnClick.
 */
package com.brinevan.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.QueryOrderData;

import java.util.ArrayList;
import java.util.List;

public class TailAfterAdapter extends BaseAdapter{

	private Context mContext;
	private List<QueryOrderData.Order> data;
	private MyClickListener mEvaluateListener;
	private MyClickListener mDetailsListener;
	private MyClickListener mPaymentListener;

	public void resetData(ArrayList<QueryOrderData.Order> data) {
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Leaves data and all listeners null, so resetData must supply a list before the list view
	 * calls getCount, which reads data.size().
	 */
	public TailAfterAdapter(Context mContext) {
		super();
		this.mContext = mContext;
	}
	public TailAfterAdapter(Context mContext, List<QueryOrderData.Order> data,MyClickListener mEvaluateListener,MyClickListener mDetailsListener,MyClickListener mPaymentListener) {
		super();
		this.mContext = mContext;
		this.data = data;
		this.mEvaluateListener=mEvaluateListener;
		this.mDetailsListener=mDetailsListener;
		this.mPaymentListener=mPaymentListener;
	}
	
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the order.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Child views are looked up once per new row; a recycled row gets them back from its tag.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.tailafter_item,null);
			//运单号
			holder.waybillId = (TextView) convertView.findViewById(R.id.odd_numbers);
			//要求时间 askArrivalTime
			holder.askArrivalTime=(TextView) convertView.findViewById(R.id.claim_time);
			//运单评价 evaluate
			holder.evaluate=(TextView) convertView.findViewById(R.id.evaluate);
			//尾款申请
			holder.tail_after=(TextView) convertView.findViewById(R.id.tail_after);
			//状态  orderType
			holder.orderType=(TextView) convertView.findViewById(R.id.status);
			//车牌号 plateNumber
			holder.plateNumber=(TextView) convertView.findViewById(R.id.pz);
			//起始地    
			holder.startAddres=(TextView) convertView.findViewById(R.id.go_address);
			//目的地   
			holder.endAddres=(TextView) convertView.findViewById(R.id.end_address);
			//品类
			holder.productTypeName_weight_number=(TextView) convertView.findViewById(R.id.lx);
			//装卸
			holder.zdCount_xdCount=(TextView) convertView.findViewById(R.id.zx);
			//价格
			holder.price=(TextView) convertView.findViewById(R.id.jiage);
			//费用明细
			holder.details=(TextView) convertView.findViewById(R.id.details);
			//费用确认
			holder.confrimFeeFlag=(TextView) convertView.findViewById(R.id.confrimFeeFlag);
			//费用明细layout
			holder.layout_fee=(RelativeLayout) convertView.findViewById(R.id.layout_fee);
			//大票标签
			holder.tv_dp=(TextView) convertView.findViewById(R.id.tv_dp);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
//		运单号(no.xxxx)
		holder.waybillId.setText("No."+data.get(position).getWaybillId());
//		要求时间
		holder.askArrivalTime.setText("要求时间:"+data.get(position).getAskArrivalTime());
//		运单评价
		holder.evaluate.setTag(position);
		// Evaluation opens only for status ids "40" and "50". Clicks are gated by the clickable
		// flag alone; a recycled row may still hold mEvaluateListener.
		if( "40".equals(data.get(position).getOrderTypeId())
				|| "50".equals(data.get(position).getOrderTypeId())){
			holder.evaluate.setClickable(true);
			holder.evaluate.setOnClickListener(mEvaluateListener);
			holder.evaluate.setTextColor(mContext.getResources().getColor(R.color.font_text_small));
		}else{
			holder.evaluate.setClickable(false);
			holder.evaluate.setTextColor(mContext.getResources().getColor(R.color.font_tips));
		}
//		运单状态,需要根据不同的状态改变字体颜色 
		
//		数据为“待装货”，需显示为橘色，其他数据均为灰色 
		if("02".equals(data.get(position).getOrderTypeId())){
			// Status id "02" is drawn orange; every other status uses the default text colour.
			holder.orderType.setTextColor(mContext.getResources().getColor(R.color.font_text_orange));
		}else{
			holder.orderType.setTextColor(mContext.getResources().getColor(R.color.font_text));
		}
		
		holder.details.setTag(position);
		// details always gets mDetailsListener; its clickable flag is set below from the fee flag.
		holder.details.setOnClickListener(mDetailsListener);
		
		holder.orderType.setText(data.get(position).getOrderType());
		//费用请求
		holder.tail_after.setTag(position);
		// Status "10" disables the payment action; any other status makes it clickable with
		// mPaymentListener.
		if("10".equals(data.get(position).getOrderTypeId())){
			holder.tail_after.setClickable(false);
			holder.tail_after.setTextColor(mContext.getResources().getColor(R.color.font_tips));
		}else{
			holder.tail_after.setClickable(true);
			holder.tail_after.setOnClickListener(mPaymentListener);
			holder.tail_after.setTextColor(mContext.getResources().getColor(R.color.font_text_small));
		}
		
		
//		车牌号
		holder.plateNumber.setText(data.get(position).getPlateNumber());
		//起始地
		holder.startAddres.setText(data.get(position).getStartAddres());
		//目的地
		holder.endAddres.setText(data.get(position).getEndAddres());
		//货物， 品类，重量，件数
		holder.productTypeName_weight_number.setText(data.get(position).getProductTypeName()+" "+
				data.get(position).getWeight()+"吨 "+data.get(position).getNumber()+"件");
		//装卸
		holder.zdCount_xdCount.setText(data.get(position).getZdCount()+"装"+data.get(position).getXdCount()+"卸");
		//价格
		holder.price.setText("成交价  "+data.get(position).getPrice()+"元/吨 (含税)");
		String confrimDesc="";
		// Carpool flags "10" and "20" show the label with different texts; null or any other flag
		// hides it, which also clears a label left on a recycled row.
		if(null!=data&&data.size()>0&&null != data.get(position).getCarpoolingFlag()
				&& "10".equals(data.get(position).getCarpoolingFlag())){
			holder.tv_dp.setVisibility(View.VISIBLE);
			holder.tv_dp.setText("运钢搭车");
		}else if(null!=data&&data.size()>0&&null != data.get(position).getCarpoolingFlag()
				&& "20".equals(data.get(position).getCarpoolingFlag())){
			holder.tv_dp.setVisibility(View.VISIBLE);
			holder.tv_dp.setText("运钢拼车");
		}else{
			holder.tv_dp.setVisibility(View.GONE);
		}
		//运单确认中判断
		if (null != data.get(position).getConfrimFeeFlag()) {
			// "20" enables fee details and marks the description red, while "10" and "30" disable
			// details. A null or unlisted flag leaves the details and description colours as the
			// recycled row had them, but the description text is still reset to empty below.
			switch (data.get(position).getConfrimFeeFlag()) {
			case "10":
				confrimDesc="";
				holder.details.setClickable(false);
				holder.details.setTextColor(mContext.getResources().getColor(R.color.font_tips));
				break;
			case "20":
				confrimDesc="费用待确认";
				holder.details.setClickable(true);
				holder.details.setTextColor(mContext.getResources().getColor(R.color.font_text_small));
				holder.confrimFeeFlag.setTextColor(mContext.getResources().getColor(R.color.font_red_dan));
				break;
			case "30":
				confrimDesc="费用已确认";
				holder.details.setClickable(false);
				holder.details.setTextColor(mContext.getResources().getColor(R.color.font_tips));
				holder.confrimFeeFlag.setTextColor(mContext.getResources().getColor(R.color.font_tips));
				break;
			default:
				break;
			}
		}
		holder.confrimFeeFlag.setText(confrimDesc);
		//费用明细layout
		holder.layout_fee.setTag(position);
		// Shares mDetailsListener with details and stays clickable whatever the fee flag.
		holder.layout_fee.setOnClickListener(mDetailsListener);
		return convertView;
	}
	
	private class ViewHolder{
		private TextView waybillId;
		private TextView askArrivalTime;
		private TextView evaluate;//评价
		private TextView tail_after;//尾款申请
		private TextView orderType;
		private TextView plateNumber;
		private TextView startAddres;
		private TextView endAddres;
		private TextView productTypeName_weight_number;
		private TextView zdCount_xdCount;
		private TextView price;
		private TextView details;
		private TextView confrimFeeFlag;//费用确认状态
		private RelativeLayout layout_fee;//费用明细区域
		private TextView tv_dp;//大票标签
	}
	
	/**
	 * Subclasses implement myOnClick. onClick casts the clicked view's tag to Integer, so it
	 * belongs only on views tagged with their row position, as getView does.
	 */
	public abstract static class MyClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			myOnClick((Integer)v.getTag(),v);
		}
		public abstract void myOnClick(int position, View v);
	}
}
