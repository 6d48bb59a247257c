/*
 * Binds a list of agent customer records to rows, and lets the user delete a customer from a row.
 * Each row shows the company name, the contact name and mobile, a certification state and a
 * default-shipper marker. getCount and getItem read the list in the current data object, which
 * refresh replaces before redrawing. Delete goes through a two-button confirmation dialog. Its
 * confirm button writes a request type and URL into the owning AgencyCompanyActivity and calls
 * that activity's submitData.
 */
package com.brinevan.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevan.agent.activity.AgencyCompanyActivity;
import com.brinevan.agent.activity.R;
import com.brinevan.order.data.AgencyCompanyData;
import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.Config;

/**
 * 委托单位适配器
 */
@SuppressLint("ResourceAsColor")
public class AgencyCompanyAdapter extends BaseAdapter{
	/**
	 * Holds the list that is shown. refresh replaces the whole object rather than editing it in
	 * place.
	 */
	private AgencyCompanyData agencyCompanyData;
	private Context mContext;
	/**
	 * This is the same object as mContext, cast once so the delete callback can set fields on the
	 * activity and call its submitData.
	 */
	private AgencyCompanyActivity activity;
	
	/**
	 * The context must be an AgencyCompanyActivity, or the cast below throws ClassCastException
	 * during construction.
	 */
	public AgencyCompanyAdapter(Context context,AgencyCompanyData data){
		this.mContext = context;
		this.activity= (AgencyCompanyActivity)context;
		this.agencyCompanyData = data;
	}
	
	/**
	 * Swaps in the new data and asks the list to rebind every visible row from it.
	 */
	public void refresh(AgencyCompanyData data){
		this.agencyCompanyData = data;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		int count = 0;
		// A null list and an empty list both give zero rows, so the list view then requests no
		// rows from getView.
		if(agencyCompanyData.getAgentCustomerList() != null && agencyCompanyData.getAgentCustomerList().size() >0){
			count = agencyCompanyData.getAgentCustomerList().size();
		}else{
			count = 0;
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		// Returns null when the list is null. When the list is non-null, an out-of-range position
		// throws from List.get.
		if(agencyCompanyData.getAgentCustomerList() != null){
			item = agencyCompanyData.getAgentCustomerList().get(position);
		}else{
			item = null;
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so the same customer can get a different id after a
		// refresh.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AgencyCompanyView agencyCompanyView;
		// A new row inflates the layout once and caches its six child views in a holder stored as
		// the view tag. A recycled row reads the holder back from the tag and skips findViewById.
		if(convertView == null){
			agencyCompanyView = new AgencyCompanyView();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_agencycompany_view, null);
			agencyCompanyView.tv_companyname = (TextView)convertView.findViewById(R.id.tv_companyname);
			agencyCompanyView.tv_contact = (TextView)convertView.findViewById(R.id.tv_contact);
			agencyCompanyView.tv_certification = (TextView)convertView.findViewById(R.id.tv_certification);
			agencyCompanyView.tv_selecttext = (TextView)convertView.findViewById(R.id.tv_selecttext);
			agencyCompanyView.tv_delete = (TextView)convertView.findViewById(R.id.tv_delete);
			agencyCompanyView.iv_select = (ImageView)convertView.findViewById(R.id.iv_select);
			convertView.setTag(agencyCompanyView);
		}else{
			agencyCompanyView = (AgencyCompanyView)convertView.getTag();
		}
		agencyCompanyView.tv_companyname.setText(agencyCompanyData.getAgentCustomerList().get(position).getAgCustomerName());
		// Name and mobile are joined by one space, so name "Li" and mobile "138" show as "Li 138".
		agencyCompanyView.tv_contact.setText(agencyCompanyData.getAgentCustomerList().get(position).getAgUserName()+" "+agencyCompanyData.getAgentCustomerList().get(position).getAgMobile());
		// A null or "0" certification flag shows the pending text in yellow. A "1" flag shows the
		// passed text in green.
		if(agencyCompanyData.getAgentCustomerList().get(position).getAgRet1() == null
				 || agencyCompanyData.getAgentCustomerList().get(position).getAgRet1().equals("0") ){
			agencyCompanyView.tv_certification.setText("认证中");
			agencyCompanyView.tv_certification.setTextColor(mContext.getResources().getColor(R.color.font_yellow));
		}else if(agencyCompanyData.getAgentCustomerList().get(position).getAgRet1().equals("1")){
			agencyCompanyView.tv_certification.setText("已通过认证");
			agencyCompanyView.tv_certification.setTextColor(mContext.getResources().getColor(R.color.font_green));
		}
		
		// A null or "0" default flag shows the unselected icon with the set-as-default prompt. A
		// "1" flag shows the selected icon with the default label in red.
		if(agencyCompanyData.getAgentCustomerList().get(position).getDefaultAgentFlag() == null
				|| agencyCompanyData.getAgentCustomerList().get(position).getDefaultAgentFlag().equals("0")){
			agencyCompanyView.iv_select.setImageResource(R.drawable.unselected_icon);
			agencyCompanyView.tv_selecttext.setText("设为默认货主");
			agencyCompanyView.tv_selecttext.setTextColor(mContext.getResources().getColor(R.color.font_tips));
		}else if(agencyCompanyData.getAgentCustomerList().get(position).getDefaultAgentFlag().equals("1")){
			agencyCompanyView.iv_select.setImageResource(R.drawable.selected_icon);
			agencyCompanyView.tv_selecttext.setText("默认货主");
			agencyCompanyView.tv_selecttext.setTextColor(mContext.getResources().getColor(R.color.font_red));
		}

		// A new listener is set on every binding, so a recycled row deletes the position it now
		// shows, captured through the final parameter.
		agencyCompanyView.tv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("删除", "删除"+position);
				commonDialogTwoBtn(mContext, "", "确定删除吗？", "取消", "确认",position);

			}
		});
		return convertView;
	}
	
	/**
	 * Row holder kept in the row's tag, filled once when the row is inflated.
	 */
	public class AgencyCompanyView{
		public TextView tv_companyname,tv_contact,tv_certification,tv_selecttext,tv_delete;
		public ImageView iv_select;
	}
	/**
	 * 删除确定取消框
	 * 
	 * @param msg
	 */
	public void commonDialogTwoBtn(final Context context,String title, String msg,
			String nButtonName, String pButtonName, final int position) {

		// No dialog appears when msg is null. The title and both button names go straight to the
		// TwoButtonDialog builder.
		if (msg != null) {
			TwoButtonDialog.Builder builder = new TwoButtonDialog.Builder(
					context);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(pButtonName,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// The activity's request type is set before the URL is built because
							// the same value is passed to getAgDoCustomer. The row's customer
							// name, user name, mobile and id complete the URL, which is stored on
							// the activity and handed to submitData.
							activity.typeString = "30";
							activity.url = Config.getInstance_2().getAgDoCustomer(activity.typeString, agencyCompanyData.getAgentCustomerList().get(position).getAgCustomerName(), agencyCompanyData.getAgentCustomerList().get(position).getAgUserName(), agencyCompanyData.getAgentCustomerList().get(position).getAgMobile(), agencyCompanyData.getAgentCustomerList().get(position).getId());
							activity.submitData(activity.url);
							// The dialog closes only after submitData returns.
							dialog.dismiss();
						}
					});
			builder.setNegativeButton(nButtonName,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Cancel only closes the dialog and leaves the list and activity
							// untouched.
							dialog.dismiss();
						}
					});
			builder.create().show();
		}
	}
}
