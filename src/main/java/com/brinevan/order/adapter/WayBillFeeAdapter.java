/*
 * Shows each waybill priceList entry as a row with its description and its price, through
 * BaseAdapter with a ViewHolder cached in each row's tag. resetData swaps the list and calls
 * notifyDataSetChanged so the attached view redraws. getItem returns the entry at the position,
 * and getItemId returns the position itself.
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

public class WayBillFeeAdapter extends BaseAdapter {
    ArrayList<QueryWaybillDetailData.priceList> data;
    private Context mContext;

    /**
     * The list must not be null, because getCount calls size on it.
     */
    public void resetData(ArrayList<QueryWaybillDetailData.priceList> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public WayBillFeeAdapter(Context c, ArrayList<QueryWaybillDetailData.priceList> data) {
        mContext = c;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a fresh row is inflated and has its two labels looked up; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_waybillfeedetail, null);
            holder.priceDesc = (TextView) convertView.findViewById(R.id.fee);
            holder.price = (TextView) convertView.findViewById(R.id.fee_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.priceDesc.setText(data.get(position).getPriceDesc());
        // Prefixes the fullwidth currency sign U+FFE5, so a price of 30 shows as that sign
        // followed by 30.
        holder.price.setText("\uffe5"+data.get(position).getPrice());
        return convertView;
    }

    private class ViewHolder {
        private TextView priceDesc;
        private TextView price;
    }
}
