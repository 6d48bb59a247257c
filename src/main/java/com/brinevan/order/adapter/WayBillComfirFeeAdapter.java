/*
 * Binds a list of confrimFeeData entries to rows of an AdapterView through BaseAdapter, one
 * item_waybill_comfirfeedetail row per entry. The list set in the constructor or resetData is read
 * on every getCount and getView call, so it must not be null, and rows show whatever the list
 * holds when they are drawn. getView reuses recycled rows through a ViewHolder kept in each row's
 * tag.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.data.QueryWaybillDetailData;

import java.util.ArrayList;

public class WayBillComfirFeeAdapter extends BaseAdapter {
    ArrayList<QueryWaybillDetailData.confrimFeeData> data;
    private Context mContext;

    /**
     * Only swaps the list reference and does not notify observers, so rows change on the next
     * redraw.
     */
    public void resetData(ArrayList<QueryWaybillDetailData.confrimFeeData> data) {
        this.data = data;
    }

    public WayBillComfirFeeAdapter(Context c, ArrayList<QueryWaybillDetailData.confrimFeeData> data) {
        mContext = c;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row, so a new row is inflated and its four
        // labels are looked up once and cached in the tag. A recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_waybill_comfirfeedetail, null);
            holder.feeType = (TextView) convertView.findViewById(R.id.feeType);
            holder.settleAmount = (TextView) convertView.findViewById(R.id.settleAmount);
            holder.bussinessType = (TextView) convertView.findViewById(R.id.bussinessType);
            holder.invoiceTypeName = (TextView) convertView.findViewById(R.id.invoiceTypeName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.feeType.setText(data.get(position).getFeeType());
        // A null or empty invoice type hides the label with GONE, which frees its space. The else
        // branch sets VISIBLE again because a recycled row may still be GONE from an earlier
        // entry.
        if (data.get(position).getInvoiceTypeName()==null|| "".equals(data.get(position).getInvoiceTypeName())){
            holder.invoiceTypeName.setVisibility(View.GONE);
        }else{
            holder.invoiceTypeName.setVisibility(View.VISIBLE);
            holder.invoiceTypeName.setText(data.get(position).getInvoiceTypeName());
        }
        if (data.get(position).getBussinessType()==null|| "".equals(data.get(position).getBussinessType())){
            holder.bussinessType.setVisibility(View.GONE);
        }else{
            holder.bussinessType.setVisibility(View.VISIBLE);
            holder.bussinessType.setText(data.get(position).getBussinessType());
        }
        // The amount always gets a leading plus, so 12.50 shows as +12.50.
        holder.settleAmount.setText("+"+data.get(position).getSettleAmount());
        return convertView;
    }

    private class ViewHolder {
        private TextView feeType;
        private TextView invoiceTypeName;
        private TextView bussinessType;
        private TextView settleAmount;
    }
}
