/*
 * Shows offline payment details (company, tax number, address, phone, bank and account) and lets
 * the user go on to payment through the abstract gotoPayment hook. setPaymentInfo stores the
 * details and writes them into the text views once those are bound. initView inflates a fresh view
 * on every call and replays the stored details through initViewPager. The know button records a
 * preference value when the checkbox is ticked, then calls gotoPayment(40). mHandler only turns
 * failure and no-network messages into toasts.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.QueryOffLinePaymentInfo;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.Tools;

public abstract class PayTransInfoFragment extends BaseFragment implements
        View.OnClickListener {
    private View payTransInfoFra;
    private Button know;
    private CheckBox cbox;
    private TextView tv_company_name;
    private TextView tv_identification_number;
    private TextView tv_address_desc;
    private TextView tv_telephone_desc;
    private TextView tv_bank_address_desc;
    private TextView tv_bank_account_desc;
    private QueryOffLinePaymentInfo paymentInfo;

    /**
     * Static, so all instances share it. When it is 1, toFirst posts nothing and returns false.
     * Otherwise what is posted as a message after 100 ms and the method returns true.
     */
    private static int mPosition = 0;
    public boolean toFirst(int what) {
        boolean flag = true;
        if (mPosition == 1)
            return false;
        else
            mHandler.sendEmptyMessageDelayed(what, 100);
        return flag;
    }
    /**
     * Implemented by the subclass; onClick passes 40 as the type.
     */
    public abstract void gotoPayment(int type);

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.HAND_GET_DATA_FAIL:
                    String errorMsg = (String) msg.obj;
                    Tools.showToast(getActivity(), errorMsg);
                    break;
                case Constants.MSG_NET_NOT_CONNECTED:
                    Tools.showToast(getActivity(), getResources()
                            .getString(R.string.net_not_connected));
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        // Unlike OrdersFragment, a fresh view is inflated on every call; it shows the details
        // setPaymentInfo kept.
        payTransInfoFra = inflater.inflate(R.layout.fragment_pay_transinfo,
                null);
        initViewPager();
        return payTransInfoFra;
    }

    /**
     * Binds the six detail views and the button, then passes the stored details to setPaymentInfo,
     * so a view created after the data arrived still shows it. If nothing has been stored yet,
     * that call does nothing.
     */
    private void initViewPager() {
        tv_company_name = (TextView) payTransInfoFra
                .findViewById(R.id.tv_company_name);
        tv_identification_number = (TextView) payTransInfoFra
                .findViewById(R.id.tv_identification_number);
        tv_address_desc = (TextView) payTransInfoFra
                .findViewById(R.id.tv_address_desc);
        tv_telephone_desc = (TextView) payTransInfoFra
                .findViewById(R.id.tv_telephone_desc);
        tv_bank_address_desc = (TextView) payTransInfoFra
                .findViewById(R.id.tv_bank_address_desc);
        tv_bank_account_desc = (TextView) payTransInfoFra
                .findViewById(R.id.tv_bank_account_desc);

        know = (Button) payTransInfoFra.findViewById(R.id.know);
        know.setOnClickListener(this);

        cbox = (CheckBox) payTransInfoFra.findViewById(R.id.cbox);
        // The listener does nothing; the box's checked state is read only when know is tapped.
        cbox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        setPaymentInfo(paymentInfo);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * A null argument is ignored and keeps any earlier details. The tv_company_name check stands
     * for all six views, because initViewPager binds them together.
     */
    public void setPaymentInfo(QueryOffLinePaymentInfo data) {
        if (data != null) {
            paymentInfo = data;
            if (tv_company_name == null) return; // no view yet: initViewPager shows it
            tv_company_name.setText(data.getCompanyName());
            tv_identification_number.setText(data.getTaxNum());
            tv_address_desc.setText(data.getCompanyAddr());
            tv_telephone_desc.setText(data.getPhoneNum());
            tv_bank_address_desc.setText(data.getBank());
            tv_bank_account_desc.setText(data.getAccount());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.know:
                // A ticked box stores "1" under a fixed preference key before continuing; an
                // unticked box leaves any earlier value in place.
                if (cbox.isChecked()) {
                    PrefsUtils.getInstance().setValue(
                            "com.brinevan.logistics.pay", "1");
                }
                gotoPayment(40);

                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
