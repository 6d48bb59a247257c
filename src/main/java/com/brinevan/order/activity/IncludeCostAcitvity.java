/*
 * Lets the user choose which of two fee entries an order includes and, for each one, the invoicing
 * company, the invoice rate and the settlement way, then hands the choices back as result extras.
 * onCreate fills the entry fields, either from the incoming extras or from defaults keyed on
 * paymentType. initViewPater binds the views and attaches listeners, and setData then checks the
 * buttons to match the fields. After that, every radio change writes back into the same fields.
 * The confirm button returns them through showSelectedResult; the back row finishes without them.
 */
package com.brinevan.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * 包含费用
 */
public class IncludeCostAcitvity extends BaseActivity implements View.OnClickListener{
	private LinearLayout fanhui;
	private TextView titlename;
	private LinearLayout son1;
	private LinearLayout son2;
	private CheckBox cc1;
	private CheckBox cc2;
	private RadioGroup kaipaio1;
	private RadioGroup  writ1;
	private RadioGroup  settle_accounts1;
	private RadioButton  brinevan1;
	private RadioButton  entrepot1;
	private RadioButton  writ111;
	private RadioButton  writ61;
	private RadioButton  settle_accounts_carrier1;
	private RadioButton  settle_accounts_YG1;
	private Button  bt_exitlogin1;
	/**
	 * Supplied by the caller; it picks the defaults in onCreate and is returned unchanged.
	 */
	private String paymentType;
	/**
	 * Equal to paymentType when the other extras already hold an earlier selection to restore;
	 * showSelectedResult makes the two equal before returning.
	 */
	private String paymentType1;
	private RadioGroup kaipaio2;
	private RadioGroup  writ2;
	private RadioGroup  settle_accounts2;
	private RadioButton  brinevan2;
	private RadioButton  entrepot2;
	private RadioButton  writ112;
	private RadioButton  writ62;
	private RadioButton  writ172;
	private RadioButton  settle_accounts_carrier2;
	private RadioButton  settle_accounts_YG2;
	
	/**
	 * A single space marks the entry as not included; setData and showSelectedResult test for
	 * exactly that value.
	 */
	public String feeType1=" ";//费用1类型：仓储费：STORAGE_FEE
	public String feeType2=" ";//费用2类型：机械费：MACHINE_FEE
	public String invoiceCompanyId1="1";//发票公司ID1 ：运港公司：1 ；仓库公司：2
	public String invoiceCompanyId2="2";//发票公司ID2 ：运港公司：1 ；仓库公司：2
	public String invoiceType1="6";//发票种类1 ：11%发票为11；6%发票为6
	public String invoiceType2="17";//发票种类2 ：6%发票为6；17%发票为17
	public String paymentWay1="10";//结算方式1 ：运港：10 ；其他 20
	public String paymentWay2="10";//结算方式2 ：运港：10 ；其他 20
	
	/**
	 * Each branch of mChangeRadio that changes an invoice type also sets its matching rate, e.g.
	 * "11" with "0.11", so type and rate stay paired.
	 */
	private String taxRate1="0.06";//税率 6%为0.06；11%为0.11
	private String taxRate2="0.17";
	
	private TextView invoiceCompany2Text;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.include_cost_activity);
		fanhui=(LinearLayout)findViewById(R.id.fanhui);
		titlename=(TextView)findViewById(R.id.title_name);
		fanhui.setVisibility(View.VISIBLE);
		fanhui.setOnClickListener(this);
		titlename.setText("包含费用");
		 // The intent must carry extras with a non-null paymentType, because paymentType.equals
		 // below is called on it directly.
		 paymentType=this.getIntent().getExtras().getString("paymentType");
		 paymentType1=this.getIntent().getExtras().getString("paymentType1");
		 
		 String def_invoiceType = "6";
		 String def_rate = "0.06";
		 
		 String def_paymentWay ="10";
		 // In the restore branch the ten extras must all be present, since the blank checks below
		 // call trim() on every invoice, rate and payment field.
		 if(paymentType.equals(paymentType1)){//如果已经自动获得了
			 feeType1=this.getIntent().getExtras().getString("feeType1");
			 feeType2=this.getIntent().getExtras().getString("feeType2");
			 invoiceCompanyId1=this.getIntent().getExtras().getString("invoiceCompanyId1");
			 invoiceCompanyId2=this.getIntent().getExtras().getString("invoiceCompanyId2");
			 invoiceType1=this.getIntent().getExtras().getString("invoiceType1");
			 invoiceType2=this.getIntent().getExtras().getString("invoiceType2");
			 paymentWay1=this.getIntent().getExtras().getString("paymentWay1");
			 paymentWay2=this.getIntent().getExtras().getString("paymentWay2");
			 taxRate1=this.getIntent().getExtras().getString("taxRate1");//税率
			 taxRate2=this.getIntent().getExtras().getString("taxRate2");//税率
		 }else {
			 // For "DF", entry 1 is invoiced by company "2" and both entries settle by way "20".
			 // Any other type gives company "1" and way "10". Entry 2 stays at 17%/0.17 in both
			 // cases, and the fee types stay blank, so both boxes start unticked.
			 switch (paymentType) {
			case "DF":
				invoiceCompanyId1 = "2";
				paymentWay1 = "20";
				paymentWay2 = "20";
				invoiceType2 = "17";
				taxRate2 = "0.17";
				break;
			default:
				invoiceCompanyId1 = "1";
				paymentWay1 = "10";
				paymentWay2 = "10";
				invoiceType2 = "17";
				taxRate2 = "0.17";
				break;
			}
		 }
		 
		 // Unticking an entry blanks its values to " ", and a restore brings those blanks back.
		 // These checks refill them so the radio groups have a value to show. feeType stays
		 // blank, so an unticked entry stays unticked. A blank invoiceType2 and taxRate2 fall
		 // back to 6% and 0.06, like entry 1.
		 if("".equals(invoiceCompanyId1.trim())){
			 invoiceCompanyId1 = "1";
		 }
		 if("".equals(invoiceCompanyId2.trim())){
			 invoiceCompanyId2 = "2";
		 }
		 if("".equals(invoiceType1.trim())){
			 invoiceType1 = def_invoiceType;
		 }
		 if("".equals(invoiceType2.trim())){
			 invoiceType2 = def_invoiceType;
		 }
		if("".equals(taxRate1.trim())){
			taxRate1 = def_rate;
		}
		 if("".equals(taxRate2.trim())){
			 taxRate2 = def_rate;
		 }
		 if("".equals(paymentWay1.trim())){
			 paymentWay1 = def_paymentWay;
		 }
		 if("".equals(paymentWay2.trim())){
			 paymentWay2 = def_paymentWay;
		 }
		// This order matters: setData checks buttons bound here, and since the listeners are
		// already attached, each check that changes a selection also runs them.
		initViewPater();
		setData();
	}
	public void initViewPater() {
		son1=(LinearLayout)findViewById(R.id.son1);
		son2=(LinearLayout)findViewById(R.id.son2);
		cc1=(CheckBox)findViewById(R.id.cc1);
		cc2=(CheckBox)findViewById(R.id.cc2);
		kaipaio1=(RadioGroup)findViewById(R.id.kaipaio1);
		writ1=(RadioGroup)findViewById(R.id.writ1);
		settle_accounts1=(RadioGroup) findViewById(R.id.settle_accounts1);
		brinevan1=(RadioButton) findViewById(R.id.brinevan1);
		entrepot1=(RadioButton) findViewById(R.id.entrepot1);
		writ111=(RadioButton) findViewById(R.id.writ111);
		writ61=(RadioButton) findViewById(R.id.writ61);
		settle_accounts_carrier1=(RadioButton) findViewById(R.id.settle_accounts_carrier1);
		settle_accounts_YG1=(RadioButton) findViewById(R.id.settle_accounts_YG1);
		bt_exitlogin1=(Button)findViewById(R.id.bt_exitlogin1);
		bt_exitlogin1.setOnClickListener(this);
		
		invoiceCompany2Text=(TextView) findViewById(R.id.invoiceCompanyId2);
		kaipaio2=(RadioGroup)findViewById(R.id.kaipaio2);
		writ2=(RadioGroup)findViewById(R.id.writ2);
		settle_accounts2=(RadioGroup) findViewById(R.id.settle_accounts2);
		brinevan2=(RadioButton) findViewById(R.id.brinevan2);
		entrepot2=(RadioButton) findViewById(R.id.entrepot2);
		writ112=(RadioButton) findViewById(R.id.writ112);
		writ62=(RadioButton) findViewById(R.id.writ62);
		writ172=(RadioButton) findViewById(R.id.writ172);
		settle_accounts_carrier2=(RadioButton) findViewById(R.id.settle_accounts_carrier2);
		settle_accounts_YG2=(RadioButton) findViewById(R.id.settle_accounts_YG2);
		
		// These defaults are checked before any listener is attached, so they leave the fields
		// untouched; setData later moves them to match the fields.
		writ1.check(writ61.getId());
		writ2.check(writ172.getId());
		settle_accounts1.check(settle_accounts_YG1.getId());
		settle_accounts2.check(settle_accounts_YG2.getId());
		kaipaio1.check(brinevan1.getId());
		kaipaio2.check(brinevan2.getId());
		
		cc1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unticking blanks only feeType1; showSelectedResult blanks the entry's other values.
				if(((CheckBox)v).isChecked()){
					son1.setVisibility(View.VISIBLE);
					feeType1 = "STORAGE_FEE";
				}else{
					son1.setVisibility(View.GONE);
					feeType1 = " ";
				}
			}
		});
		// Ticking entry 2 also forces its invoicing company to "2" and labels it as issued by the
		// warehouse.
		cc2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(((CheckBox)v).isChecked()){
					son2.setVisibility(View.VISIBLE);
					feeType2 = "MACHINE_FEE";
					invoiceCompany2Text.setText("由仓库开具");
					invoiceCompanyId2 ="2";
				}else{
					son2.setVisibility(View.GONE);
					feeType2 = " ";
				}
			}
		});
		
		// A warehouse-invoiced entry 1 cannot take the 11% invoice: checking entrepot1 hides
		// writ111 and selects writ61, which through mChangeRadio sets invoiceType1 "6" and
		// taxRate1 "0.06"; unchecking shows writ111 again.
		entrepot1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if(entrepot1.isChecked()){
					writ111.setVisibility(View.GONE);
					writ1.check(writ61.getId());
				}else {
					writ111.setVisibility(View.VISIBLE);
				}
			}
		});
		// One listener serves all six groups: checkedId is compared with each button's id, and
		// since ids differ, at most one branch applies. For example, tapping
		// settle_accounts_carrier2 sets paymentWay2 to "20".
		RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==writ111.getId()){
					invoiceType1 = "11";
					taxRate1 = "0.11";
				}
				if(checkedId == brinevan1.getId()){
					invoiceCompanyId1 = "1";
				}
				if(checkedId == brinevan2.getId()){
					invoiceCompanyId2 = "1";
				}
				if(checkedId == entrepot1.getId()){
					invoiceCompanyId1 = "2";
				}
				if(checkedId == entrepot2.getId()){
					invoiceCompanyId2 = "2";
				}
				if(checkedId == writ61.getId()){
					invoiceType1 = "6";
					taxRate1 = "0.06";
				}
				if(checkedId == settle_accounts_YG1.getId()){
					paymentWay1 = "10";
				}
				if(checkedId == settle_accounts_carrier1.getId()){
					paymentWay1 = "20";
				}
				if(checkedId == writ62.getId()){
					invoiceType2 = "6";
					taxRate2 = "0.06";
				}
				if(checkedId ==writ172.getId()){
					invoiceType2 = "17";
					taxRate2 = "0.17";
				}
				if(checkedId == settle_accounts_YG2.getId()){
					paymentWay2 = "10";
				}
				if(checkedId == settle_accounts_carrier2.getId()){
					paymentWay2 = "20";
				}
			}



		};
		writ1.setOnCheckedChangeListener(mChangeRadio);
		settle_accounts1.setOnCheckedChangeListener(mChangeRadio);
		writ2.setOnCheckedChangeListener(mChangeRadio);
		settle_accounts2.setOnCheckedChangeListener(mChangeRadio);
		kaipaio1.setOnCheckedChangeListener(mChangeRadio);
		kaipaio2.setOnCheckedChangeListener(mChangeRadio);
	}
	
	/**
	 * 设置数据
	 */
	private void setData() {
		// An unknown company id selects the warehouse button for entry 1.
		switch (invoiceCompanyId1) {
		case "1":
			kaipaio1.check(brinevan1.getId());
			break;
		case "2":
			kaipaio1.check(entrepot1.getId());
			break;
		default:
			kaipaio1.check(entrepot1.getId());
			break;
		}
		switch (invoiceCompanyId2) {
		case "1":
			kaipaio2.check(brinevan2.getId());
			break;
		case "2":
			kaipaio2.check(entrepot2.getId());
			break;
		default://1为默认选择的；
			kaipaio2.check(brinevan2.getId());
			break;
		}
		
		// The boxes use click listeners, which setChecked does not trigger, so the detail panels
		// are made visible here directly.
		if(!" ".equals(feeType1)){
			cc1.setChecked(true);
			son1.setVisibility(View.VISIBLE);
		}
		if(!" ".equals(feeType2)){
			cc2.setChecked(true);
			son2.setVisibility(View.VISIBLE);
		}
		// Any value without a matching case, including "11" for entry 2, leaves the group's
		// current selection as it is.
		switch (invoiceType1) {	
			case "6":
				writ1.check(writ61.getId());
				break;
			case "11":
				writ1.check(writ111.getId());
				break;
		}
		switch (invoiceType2) {
			case "6":
				writ2.check(writ62.getId());
				break;
			case "17":
				writ2.check(writ172.getId());
				break;
			case "11":
				break;
		}
		// Any value other than "10", such as "20", selects the carrier button.
		if(!" ".equals(paymentWay1)){
			if("10".equals(paymentWay1)){
				settle_accounts1.check(settle_accounts_YG1.getId());
			}else{
				settle_accounts1.check(settle_accounts_carrier1.getId());
			}
		}
		if(!" ".equals(paymentWay2)){
			if("10".equals(paymentWay2)){
				settle_accounts2.check(settle_accounts_YG2.getId());
			}else{
				settle_accounts2.check(settle_accounts_carrier2.getId());
			}
		}
	}
	
	
	/**
	 * 退出界面,返回值
	 */
	private void showSelectedResult() {
		Intent data = new Intent();
		// With paymentType1 equal to paymentType, these extras take the restore branch of onCreate
		// if they are passed back into this screen.
		paymentType1 = paymentType;
		// The chained assignment sets all four values of an unticked entry to a single space, so
		// no invoice or payment setting is returned for it.
		if(" ".equals(feeType1)) invoiceCompanyId1 = invoiceType1 = paymentWay1 = taxRate1 = " ";
		if(" ".equals(feeType2)) invoiceCompanyId2 = invoiceType2 = paymentWay2 = taxRate2 = " ";
		data.putExtra("feeType1",feeType1);
		data.putExtra("feeType2",feeType2);
		data.putExtra("invoiceCompanyId1",invoiceCompanyId1);
		data.putExtra("invoiceCompanyId2",invoiceCompanyId2);
		data.putExtra("invoiceType1",invoiceType1);
		data.putExtra("invoiceType2",invoiceType2);
		data.putExtra("paymentWay1",paymentWay1);
		data.putExtra("paymentWay2",paymentWay2);
		
		data.putExtra("paymentType",paymentType);
		data.putExtra("paymentType1",paymentType1);
		data.putExtra("taxRate1",taxRate1);
		data.putExtra("taxRate2",taxRate2);
		setResult(RESULT_OK,data);
		Log.d("aaa",invoiceCompanyId1);
		Log.d("aaa",invoiceCompanyId2);
		IncludeCostAcitvity.this.finish();
	}
	
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			// Finishing without setResult gives the caller RESULT_CANCELED and no data.
			finish();
			break;
		case R.id.bt_exitlogin1:
			showSelectedResult();
			break;
		default:
			break;
		}
	}

}
