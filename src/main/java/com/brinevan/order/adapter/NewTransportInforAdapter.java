/*
 * Builds the rows of a transport-information list where each row holds load and/or unload point
 * fields and, in some layouts, weight and quantity fields. The layout depends on the counts of
 * load and unload points: when either count is 1, the single point gets its own row, otherwise
 * each row pairs one load field with one unload field. Field values live in dataMap under a letter
 * plus the 1-based row index ("z", "x", "w", "q"), and getView refills every field from it. Typed
 * weights and quantities also flow into the host activity's hdatas list. Leaving a weight field
 * may fill the last blank weight so that all weights add up to tunnage.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brinevan.agent.activity.R;
import com.brinevan.order.activity.NewWeybillActivity;
import com.brinevan.order.data.HandingData;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新建运单中，运输信息View的类
 *
 */
public class NewTransportInforAdapter extends BaseAdapter {

	/**
	 * One holder per row position, replaced whenever that row is rebuilt; the focus listener reads
	 * it to reach the weight field of a different row.
	 */
	public ArrayList<ViewHolder> views = new ArrayList<ViewHolder>();
	/**
	 * Keys such as "z3" or "w2", plus "<key>_id" entries from wareHouseChange; getView copies
	 * these values into freshly inflated fields, so input survives row rebuilds.
	 */
	private HashMap<String,String> dataMap = new HashMap<String,String>();
	private Context mContext;
	/**
	 * On blur it receives "changeEditView" and "changeWeight" when a missing weight is computed;
	 * it is cleared at the start of every blur.
	 */
	private HashMap<String,Object> weightChangeMap = new HashMap<String,Object>();
	// 装 卸 货 数目
	private int hand;
	private int unhand;
	private float tunnage;
	// 类型
	private int type;
	
	public HashMap<String, String> getDataMap() {
		return dataMap;
	}

	/**
	 * Replaces the whole map and redraws, so every row refills from the new values.
	 */
	public void setDataMap(HashMap<String, String> datamap) {
		this.dataMap = datamap;
		notifyDataSetChanged();
	}

	private int viewCount;
	
	private View.OnTouchListener zxListener;
	
	public int getType() {
		return type;
	}

	/**
	 * The context is cast to NewWeybillActivity, so any other context throws ClassCastException.
	 * type packs both counts into two digits, e.g. 2 load and 3 unload points give 23.
	 */
	public NewTransportInforAdapter(Context mContext, int hand, int unhand,float tunnage,View.OnTouchListener zxListener) {
		this.mContext = mContext;
		activity = (NewWeybillActivity)mContext;
		this.hand = hand;
		this.unhand = unhand;
		this.tunnage = tunnage;
		this.zxListener = zxListener;
		// 确定类型
		type = this.hand * 10 + this.unhand;
		// E.g. hand 1, unhand 3 gives 4 rows: one load row, then three unload rows with weights;
		// hand 2, unhand 3 gives 3 paired rows; hand 1, unhand 1 gives 2 rows.
		if (hand == 1 || unhand == 1) {
			// 单，多出一行
			viewCount = hand > unhand ? (hand+1) : (unhand+1);
		} else {
			// 双
			viewCount = hand > unhand ? hand : unhand;
		}
	}

	private ViewHolder holder = null;
		
	@Override
	public int getCount() {
		return viewCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is ignored: each call inflates a new row and attaches new listeners, so nothing
	 * is carried over from an earlier bind.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		int index = position + 1;
		holder = null;
		
		holder = new ViewHolder();
		if (hand == 1 || unhand == 1) {
			// 单情况
			if (hand == 1) {
				// 装货方面
				
				// 第一行为装货
				if(index==1){
					view = LayoutInflater.from(mContext).inflate(R.layout.transport_item_unweight, null);
					holder.et_zhuang_1 = (EditText) view.findViewById(R.id.et_load_1);
					
					holder.zhuangXie = (TextView) view.findViewById(R.id.handing);
					holder.zhuangNumber = (TextView) view.findViewById(R.id.handings);
					holder.zhuangXie.setText("装");
					// 绑定序号
					holder.zhuangNumber.setText(index +"");
					
					holder.et_zhuang_1.setTag("z" + (index));
					// 设置事件
					holder.et_zhuang_1.setOnTouchListener(zxListener);
				}else{
					view = LayoutInflater.from(mContext).inflate(R.layout.transport_item_weight, null);
					
					holder.et_xie_1 = (EditText) view.findViewById(R.id.et_xie_1);
					holder.et_weight = (EditText) view.findViewById(R.id.et_weight_1);
					holder.et_quantity = (EditText) view.findViewById(R.id.et_quantity_1);
					
					// The shown number subtracts the single load row, so position 1 becomes unload
					// number 1.
					holder.xieNumber = (TextView) view.findViewById(R.id.z1s);
					holder.zhuangXie = (TextView) view.findViewById(R.id.x1);
					// 绑定序号，需减去装货行数
					holder.xieNumber.setText((position-hand+1) +"");
					holder.zhuangXie.setText("卸");
					holder.et_weight.setEnabled(true);
					holder.et_quantity.setEnabled(true);
					// Weight and quantity keys use the row index; the watcher later maps that
					// index to an hdatas entry.
					holder.et_weight.addTextChangedListener(new MyTextWatcher( "w" + index));
					holder.et_quantity.addTextChangedListener(new MyTextWatcher( "q" + index));
					holder.et_weight.setOnFocusChangeListener(new MyonFocusChangeListener("w" + index,holder.et_weight));
					// 只有一个卸货点时，重量固定为总吨数
					if (unhand == 1){
						holder.et_weight.setEnabled(false);
						// The watcher is already attached, so this fixed tonnage is also written
						// into dataMap and into the matching HandingData.
						holder.et_weight.setText(tunnage + "");
					}else{
						holder.et_weight.setEnabled(true);
					}
					// 设置事件
					holder.et_xie_1.setOnTouchListener(zxListener);
					holder.et_xie_1.setTag("x" + (index));
				}
			} else {
				// 卸货为1
				if(index<=hand){
					// Here hand is above 1, so the first hand rows are weighted load rows and the
					// final row is the single unload point.
					view = LayoutInflater.from(mContext).inflate(R.layout.transport_item_weight, null);
					
					holder.et_zhuang_1 = (EditText) view.findViewById(R.id.et_xie_1);
					holder.et_weight = (EditText) view.findViewById(R.id.et_weight_1);
					holder.et_quantity = (EditText) view.findViewById(R.id.et_quantity_1);
					
					holder.zhuangNumber = (TextView) view.findViewById(R.id.z1s);
					holder.zhuangXie = (TextView) view.findViewById(R.id.x1);
					// 绑定序号
					holder.zhuangNumber.setText(index +"");
					holder.zhuangXie.setText("装");
					holder.et_weight.setEnabled(true);
					holder.et_quantity.setEnabled(true);
					// 绑定关键字
					holder.et_zhuang_1.setTag("z" + (index));
					holder.et_weight.addTextChangedListener(new MyTextWatcher( "w" + index));
					holder.et_quantity.addTextChangedListener(new MyTextWatcher( "q" + index));
					holder.et_weight.setOnFocusChangeListener(new MyonFocusChangeListener("w" + index,holder.et_weight));
					// 设置事件
					holder.et_zhuang_1.setOnTouchListener(zxListener);
				}else{
					view = LayoutInflater.from(mContext).inflate(R.layout.transport_item_unweight, null);
					
					holder.et_xie_1 = (EditText) view.findViewById(R.id.et_load_1);
					holder.zhuangXie = (TextView) view.findViewById(R.id.handing);
					// E.g. with hand 3 the unload row sits at position 3 and shows 1.
					holder.xieNumber = (TextView) view.findViewById(R.id.handings);
					holder.zhuangXie.setText("卸");
					// 卸货序号
					holder.xieNumber.setText((position-hand+1) +"");
					holder.et_xie_1.setTag("x" + (index));
					// 设置事件
					holder.et_xie_1.setOnTouchListener(zxListener);
				}	
			}
		} else {
			// 装卸货双方都不为1
			view = LayoutInflater.from(mContext).inflate(R.layout.transport_item_duad, null);
			
			holder.et_zhuang_1 = (EditText) view.findViewById(R.id.et_zhuang_1);
			holder.et_xie_1 = (EditText) view.findViewById(R.id.et_xie_1);
			holder.et_weight = (EditText) view.findViewById(R.id.et_weight_1);
			holder.et_quantity = (EditText) view.findViewById(R.id.et_quantity_1);
			
			holder.zhuangNumber = (TextView) view.findViewById(R.id.handings);
			holder.xieNumber = (TextView) view.findViewById(R.id.z1s);
			// 设定序号
			holder.et_zhuang_1.setTag("z" + (index));
			holder.et_xie_1.setTag("x" + (index));
			
			holder.zhuangNumber.setText(index +"");
			holder.xieNumber.setText(index +"");
			holder.et_quantity.setEnabled(true);
			holder.et_weight.addTextChangedListener(new MyTextWatcher("w" + index));
			holder.et_quantity.addTextChangedListener(new MyTextWatcher("q" + index));
			holder.et_weight.setOnFocusChangeListener(new MyonFocusChangeListener("w" + index,holder.et_weight));
			// 设置事件
			holder.et_zhuang_1.setOnTouchListener(zxListener);
			holder.et_xie_1.setOnTouchListener(zxListener);
		}
			
		// 先填值
		if(views.size()<=position){
			// Keeps views indexed by position: the first bind appends, and a rebind replaces the
			// holder stored at that position.
			views.add(holder);
		}else{
			views.remove(position);
			views.add(position, holder);
		}
		
		// Because the watchers are attached first, these setText calls also push restored values
		// back through MyTextWatcher. Fields absent from the chosen layout are null and skipped.
		if(holder.et_weight != null){
			if(dataMap.get("w" + index) != null)
			holder.et_weight.setText(dataMap.get("w" + index));
		}
		if(holder.et_quantity != null){
			if(dataMap.get("q" + index) != null)
			holder.et_quantity.setText(dataMap.get("q" + index));
		}
		String zhuang = dataMap.get("z" + index);
		if(holder.et_zhuang_1 != null && zhuang != null){
			holder.et_zhuang_1.setText(dataMap.get("z" + index));
		}
		
		if(holder.et_xie_1 != null){
			if(dataMap.get("x" + index) != null)
			holder.et_xie_1.setText(dataMap.get("x" + index));
		}
		return view;
	}

	/**
	 * Mirrors one field's text into dataMap under its key and, for weight and quantity, into the
	 * HandingData of the matching point.
	 */
	private class MyTextWatcher implements TextWatcher {

		private String key;
		public MyTextWatcher(String key) {
			this.key = key;
		}

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before, int count) {
			System.out.println("CHANGE TEXT ------------------key:" + key + "---------------s:" + s + "------");
			// Clearing removes only the dataMap entry; the HandingData keeps its last value.
			if(s == null || "".equals(s.toString())){
				// 为空将现有的值清空
				dataMap.remove(key);
			}else{
				dataMap.put(key, s.toString());
				String zx = key.substring(0, 1);
				// The row index comes from the key, e.g. "w3" gives 3. With one load point the
				// first row has no weight, so 3 becomes 2 and hdatas index 1 is used.
				int tag = Integer.parseInt(key.substring(1, key.length()))  ;  // 再减一(类型不一样，再减一)
				if(hand == 1) tag--;
				
				HandingData handingData = activity.hdatas.get(tag-1);
				
				if(zx.equals("w")){
					// A lone "." is no number yet, and the weight is parsed later: it counts as 0.
					handingData.setSubNetWeight(".".equals(s.toString()) ? "0" : s.toString());
				}else if(zx.equals("q")){
					handingData.setSubQuantity(s.toString());
				}
			}
		}
	}
	
	private NewWeybillActivity activity;
	
	/**
	 * On blur of a weight field, checks whether only one point still has weight 0 and, if so,
	 * gives it whatever remains of tunnage.
	 */
	private class MyonFocusChangeListener implements View.OnFocusChangeListener{


		private String key;
		private EditText editText;
		public MyonFocusChangeListener(String key,EditText editText) {
			this.key = key;
			this.editText = editText;
		}
		
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(!hasFocus){
				// 失去焦点
				weightChangeMap.clear();
				if(editText.getText() != null && !"".equals(editText.getText().toString()) && key.contains("w")){
					// 有值，判断是否需要重新计算占比重
					
					// 先获取当出当前的tag
					int tag = Integer.parseInt(key.substring(1, key.length()));  // 再减一
					int index = tag-1;
					
					// Same row-to-hdatas shift as in the watcher: with hand 1, row index 2 maps to
					// hdatas index 1.
					if(hand == 1){
						// 注意，此种情况需要下下标修改
						if(index >= hand){
							index -= 1;
						}
					}
					
					HandingData handingData = activity.hdatas.get(index);
					
					// 总结值
					float allWeight = 0;
					// 装卸多少单
					int count = 0;
					// 是否存在为0
					Boolean flagZero = false;
					// Sums and counts the nonzero weights, reusing tag to hold the hdatas index of
					// the first zero weight.
					for (int i = 0; i < activity.hdatas.size(); i++) {
						HandingData point = activity.hdatas.get(i);
						// 重量
						float pointWeight = Float.parseFloat(point.getSubNetWeight());
						// 记录第一个重量为0的下标
						if(pointWeight == 0){
							if(!flagZero){
								tag = i;
								flagZero = true;
							}
						}else{
							allWeight += Float.parseFloat(point.getSubNetWeight());
							count++;
						}
					}
					// Acts only when the entered weights fall short of tunnage and some point is
					// still at 0.
					if(allWeight < tunnage && flagZero){
						// 小于
						handingData = activity.hdatas.get(tag);
						
						index = tag;
						// Converts the hdatas index back to a view position by adding back the
						// leading load row.
						if(hand == 1){
							// 注意，此种情况需要下下标修改
							index += 1;
						}
						
						// 获取控件
						ViewHolder viewHolder = views.get(index);
						// 需要修改的index
						index = index + 1;
						// 判定是否只剩这一项未填重量
						if((count + 1) == (hand > unhand ? hand : unhand)){
							// 将剩余重量补给该项
							handingData.setSubNetWeight((tunnage - allWeight) + "");
							// Reached only when every other weighted point is set. E.g. hand 2,
							// unhand 3, tunnage 30, weights 10, 12, 0: count is 2, and 2+1 equals
							// 3, so the third point gets 8 in hdatas and in dataMap under "w3".
							dataMap.put("w" + index, (tunnage - allWeight) + "");
							// 重量改变了的地方
							weightChangeMap.put("changeEditView", viewHolder.et_weight);
							weightChangeMap.put("changeWeight", (tunnage - allWeight));
						}
					}
				}
				// 将改变后的重量同步到对应的EditText
				if(weightChangeMap != null && !weightChangeMap.isEmpty() && weightChangeMap.size() >= 2){
					// 重量改变，需要同步
					EditText changedEditText = (EditText)weightChangeMap.get("changeEditView");
					// The computed weight is written into the field only when it is positive; zero
					// or a negative value shows a toast instead. Writing it fires that field's
					// watcher, which stores the value again.
					if(changedEditText != null){
						float weight = (Float)weightChangeMap.get("changeWeight");
						if(weight < 0){
							Tools.showToast(activity, "输入的重量过大");
						}else if(weight == 0){
							Tools.showToast(activity, "输入的重量不能为0");
						}else{
							changedEditText.setText(weightChangeMap.get("changeWeight") + "");
						}
					}
				}
			}
		}
		
	}
	
	/**
	 * Which fields are set depends on the layout chosen in getView; the unused ones stay null.
	 */
	public class ViewHolder {
		/** 装 卸 货 */
		public TextView zhuangXie;
		/** 装货序号 */
		public TextView zhuangNumber;
		/** 卸货序号 */
		public TextView xieNumber;
		/** zhuang */
		public EditText et_zhuang_1;
		/** xie */
		public EditText et_xie_1;
		/** 重量  */
		public EditText et_weight;
		/** 件数 */
		public EditText et_quantity;
	}
	
	/**
	 * Stores a chosen value and its id under type and type + "_id", then redraws so getView copies
	 * the value into the field tagged with that key, e.g. "z2".
	 */
	public void wareHouseChange(String type,String val,String wid){
		dataMap.put(type, val);
		dataMap.put(type+"_id", wid);
		notifyDataSetChanged();
	}
	
}
