/*
 * Lists the agent customers of a MyAgencyData and lets the user request certification of one from
 * its row. Each row shows the company name, the contact name with mobile number, and a
 * certification status. Tapping the status opens a two-button dialog; its confirm button builds a
 * request URL on MyAgencyActivity and submits it there. The adapter therefore depends on the
 * hosting MyAgencyActivity, through its url field and submitData method.
 */
package com.brinevan.order.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.order.activity.MyAgencyActivity;
import com.brinevan.order.activity.R;
import com.brinevan.order.data.MyAgencyData;
import com.brinevan.order.ui.TwoButtonDialog;
import com.brinevan.order.util.BaseConfig;

/**
 * 我的代理商adapter
 * 
 **/
@SuppressLint("ResourceAsColor")
public class MyAgencyAdapter extends BaseAdapter {

	/** 上下文 */
	private Context mContext;
	
	private MyAgencyActivity activity;
	/** 数据 */
	private MyAgencyData agencyCompanyData;
	
	public MyAgencyAdapter(Context c, MyAgencyData agencyCompanyData) {
		super();
		this.mContext = c;
		// The same context is cast to MyAgencyActivity, so building the adapter from any other
		// context throws ClassCastException.
		this.activity = (MyAgencyActivity) c;
		this.agencyCompanyData = agencyCompanyData;
	}

	public void refresh(MyAgencyData agencyCompanyData) {
		this.agencyCompanyData = agencyCompanyData;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// A null customer list counts as zero rows, so getView, which reads the list without this
		// check, is only reached when the list exists.
		return agencyCompanyData.getAgentCustomerList() != null ? agencyCompanyData
				.getAgentCustomerList().size() : 0;
	}

	public Object getItem(int position) {
		return agencyCompanyData.getAgentCustomerList() != null ? agencyCompanyData
				.getAgentCustomerList().get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AgencyCompanyView agencyCompanyView;
		if (convertView == null) {
			agencyCompanyView = new AgencyCompanyView();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_agencycompany_view, null);
			agencyCompanyView.tv_companyname = (TextView) convertView.findViewById(R.id.tv_companyname);
			agencyCompanyView.tv_contact = (TextView) convertView.findViewById(R.id.tv_contact);
			agencyCompanyView.tv_certification = (TextView) convertView.findViewById(R.id.tv_certification);
			convertView.setTag(agencyCompanyView);
		} else {
			agencyCompanyView = (AgencyCompanyView) convertView.getTag();
		}
		
		agencyCompanyView.tv_companyname.setText(agencyCompanyData.getAgentCustomerList().get(position).getAgCustomerName());
		agencyCompanyView.tv_contact.setText(agencyCompanyData.getAgentCustomerList().get(position).getAgUserName()+" "+agencyCompanyData.getAgentCustomerList().get(position).getAgMobile());
		// An AgRet1 of null or "0" marks the agent as certifiable and shows the status in yellow
		// and enabled. A value of "1" shows it as certified, disabled and green.
		if(agencyCompanyData.getAgentCustomerList().get(position).getAgRet1() == null || agencyCompanyData.getAgentCustomerList().get(position).getAgRet1().equals("0")){//可认证
			agencyCompanyView.tv_certification.setText("可认证");
			agencyCompanyView.tv_certification.setEnabled(true);
			agencyCompanyView.tv_certification.setTextColor(mContext.getResources().getColor(R.color.font_yellow));
		}else if(agencyCompanyData.getAgentCustomerList().get(position).getAgRet1().equals("1")){//已通过
			agencyCompanyView.tv_certification.setText("已通过认证");
			// A disabled view does not deliver clicks, so the listener below only fires for rows
			// still awaiting certification.
			agencyCompanyView.tv_certification.setEnabled(false);
			agencyCompanyView.tv_certification.setTextColor(mContext.getResources().getColor(R.color.font_green));
		}
		
		
		
		// The listener captures the final position, so it is replaced on every bind to match the
		// row's current agent.
		agencyCompanyView.tv_certification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("删除", "删除"+position); 
				// The last argument is the agent record id.
				commonDialogTwoBtn(mContext, "", "确定认证吗？", "取消", "确认",agencyCompanyData.getAgentCustomerList().get(position).getId());
			}
		});

		return convertView;
	}
	
	
	
	public class AgencyCompanyView{
		public TextView tv_companyname;
		public TextView tv_contact;
		public TextView tv_certification;
	}
	
	 /**
     * 提示对话框，title和内容部分,两个按钮事件
     * 
     * @param context
     *            上下文
     * @param title
     *            标题
     * @param content
     *            提示内容
     * @param nButtonName
     *            取消按钮的文字
     * @param pButtonName
     *            确定按钮的文字
     * @param agentId
     *            要认证的代理商id
     */
    public void commonDialogTwoBtn(Context context, String title, String content,
    		String nButtonName,String pButtonName,final String agentId) {
        // A null content shows no dialog at all; getView passes an empty title.
        if (null != content) {
            TwoButtonDialog.Builder alert = new TwoButtonDialog.Builder(context);
            alert.setTitle(title);
            alert.setMessage(content);
            
            alert.setPositiveButton(pButtonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                	// The URL is stored on the activity before submitData is called with it.
                	// getManagerAgentPerson receives the literal "10" with the agent id captured
                	// from the row.
                	activity.url = BaseConfig.getInstance().getManagerAgentPerson("10",agentId);
                	activity.submitData(activity.url);
                	dialog.dismiss();
                }
            });
            alert.setNegativeButton(nButtonName, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alert.create().show();
        }
    }

}
