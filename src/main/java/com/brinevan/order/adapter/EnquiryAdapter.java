/*
 * Binds freight inquiries to list rows, one row per inquiry, and reuses inflated rows through a
 * ViewHolder kept in the view tag. The list comes from the constructor or from resetData, which
 * swaps it and asks the list to redraw. Each getView call reads the inquiry at its position to
 * fill the waybill number, time, status, price, route and cargo line. Replied inquiries also get a
 * button that opens NewWeybillActivity with the inquiry's route and cargo fields as Intent extras.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.NewWeybillActivity;
import com.brinevan.order.data.QueryInquiryData;

import java.util.List;

public class EnquiryAdapter extends BaseAdapter {

	private Context mContext;
	private List<QueryInquiryData.Inquiry> data;
	
	/**
	 * Replaces the list reference itself rather than its contents, then notifies observers so
	 * visible rows are rebound from the new list.
	 */
	public void resetData(List<QueryInquiryData.Inquiry> data){
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Leaves data null, and getCount reads data.size() directly, so resetData has to run before
	 * the adapter is attached.
	 */
	public EnquiryAdapter(Context context) {
		super();
		this.mContext = context;
	}

	public EnquiryAdapter(Context context, List<QueryInquiryData.Inquiry> mData) {
		super();
		this.mContext = context;
		this.data = mData;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflation and the twelve lookups happen only for a fresh row, so every field below has
		// to be set on each bind or values from the row's previous inquiry stay visible.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.enquiry_item, null);
			holder.waybillIdtext = (TextView) convertView
					.findViewById(R.id.enquiry_id);
			holder.askArrivalTimetext = (TextView) convertView
					.findViewById(R.id.endtime);
			holder.inquiryTypetext = (TextView) convertView
					.findViewById(R.id.status);
			holder.pricetext = (TextView) convertView
					.findViewById(R.id.number);
			holder.yd = (TextView) convertView.findViewById(R.id.yd);
			holder.yf = (TextView) convertView.findViewById(R.id.yf);
			holder.startAddrestext = (TextView) convertView
					.findViewById(R.id.go_address);
			holder.endAddrestext = (TextView) convertView
					.findViewById(R.id.end_address);
			holder.lxtext = (TextView) convertView.findViewById(R.id.lx);
			holder.zz_button = (Button) convertView.findViewById(R.id.zz_button);
			holder.enquiry_time = (TextView) convertView.findViewById(R.id.enquiry_time); 
			holder.zz_time = (LinearLayout) convertView.findViewById(R.id.zz_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Log.d("aaa", "拉取数据的 URL："+ data.get(position).getWaybillId());
		holder.waybillIdtext.setText("No." + data.get(position).getWaybillId());
		
		holder.askArrivalTimetext.setText("要求时间:"+ data.get(position).getAskArrivalTime());
		holder.inquiryTypetext
				.setText(data.get(position).getInquiryType());
		// A price counts as missing only when it is null or exactly "0". With "0" the price and
		// its description are hidden and the unit field shows "暂无询价"; "0.0" or "350" takes the
		// else branch and is shown as given.
		if (data.get(position).getPrice() == null || "0".equals(data.get(position).getPrice())) {
			holder.pricetext.setVisibility(View.GONE);
			holder.yd.setVisibility(View.GONE);
			holder.yf.setText("暂无询价");
		} else {
			// Both views are made visible again because a recycled row may have been hidden by the
			// branch above.
			holder.yd.setVisibility(View.VISIBLE);
			holder.pricetext.setVisibility(View.VISIBLE);
			holder.yf.setText(data.get(position).getPriceUnit());
			holder.yd.setText(data.get(position).getPriceDesc());
			holder.pricetext.setText(data.get(position).getPrice());
		}
		// Only the status "已回复" shows the validity row with the button; any other status hides the
		// whole row.
		if ("已回复".equals(data.get(position).getInquiryType())) {
			holder.zz_time.setVisibility(View.VISIBLE);
			holder.zz_button.setTag(position);
			holder.zz_button.setText(data.get(position).getSelfSubmitButtonName()); // 转在线按钮文字
			holder.enquiry_time.setText(data.get(position).getValidTime()); // 转在线有效期文字
			// A new listener is attached on every bind, so the captured position matches the row's
			// current inquiry after recycling. It passes route ids, product type, weight and
			// loading counts, fixed "0" price extras and empty district names.
			holder.zz_button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,NewWeybillActivity.class);
					intent.putExtra("price11", "0");
					intent.putExtra("price0", "0");
					intent.putExtra("price6", "0");
					intent.putExtra("priceAdd1", "0");
					intent.putExtra("priceAdd2", "0");
					
					intent.putExtra("cityNameStart",data.get(position).getStartAddres());
					intent.putExtra("cityIdStart", data.get(position).getStartCityId());
					intent.putExtra("districtNameStart", "");
					intent.putExtra("districtIdStart", data.get(position).getStartDistrictId());
					intent.putExtra("cityNameEnd", data.get(position).getEndAddres());
					intent.putExtra("cityIdEnd", data.get(position).getEndCityId());
					intent.putExtra("districtNameEnd", "");
					intent.putExtra("districtIdEnd", data.get(position).getEndDistrictId());
					intent.putExtra("moldlx", data.get(position).getProductTypeName());
					intent.putExtra("moldlxid", data.get(position).getProductType());
					intent.putExtra("tunnagedun",data.get(position).getWeight());
					intent.putExtra("zhuangshu",data.get(position).getZdCount());
					intent.putExtra("xieshu",data.get(position).getXdCount());
					intent.putExtra("priceygwTure", "0");
					intent.putExtra("waybillId20", data.get(position).getWaybillId());
					
					mContext.startActivity(intent);
				}
			});
			// Clickability is set after setOnClickListener because attaching a listener makes the
			// view clickable again. Flag "1" keeps the button active; any other value, including
			// null, disables it and switches to the muted background and tip color.
			if ("1".equals(data.get(position).getSelfSubmitFlag())) {
				holder.zz_button.setClickable(true); // 转在线按钮设置
				holder.zz_button.setBackgroundResource(R.drawable.anniu3);
				holder.enquiry_time.setTextColor(mContext.getResources().getColor(R.color.bg_main_color)); // 设置 有效期时间的字体颜色
			} else {
				holder.zz_button.setClickable(false);
				holder.zz_button.setBackgroundResource(R.drawable.anniu8);
				holder.enquiry_time.setTextColor(mContext.getResources().getColor(R.color.font_tips));
			}
		} else {
			holder.zz_time.setVisibility(View.GONE);
		}
			holder.startAddrestext.setText(data.get(position).getStartAddres());
			holder.endAddrestext.setText(data.get(position).getEndAddres());
			// With weight "20", number "5", zdCount "1" and xdCount "2", the summary reads as the
			// product type name followed by " 20吨  5件 1装2卸".
			holder.lxtext.setText(data.get(position).getProductTypeName() + " "
					+ data.get(position).getWeight() + "吨  "
					+ data.get(position).getNumber() + "件" + " "
					+ data.get(position).getZdCount() + "装" + data.get(position).getXdCount() + "卸");
		return convertView;
	}

	private class ViewHolder {
		private TextView waybillIdtext;
		private TextView askArrivalTimetext;
		private TextView inquiryTypetext;
		private TextView pricetext;
		private TextView lxtext;
		private TextView startAddrestext;
		private TextView endAddrestext;
		private TextView yd;
		private TextView yf;
		private Button zz_button;
		private TextView enquiry_time;
		private LinearLayout zz_time;
	
	}
}
