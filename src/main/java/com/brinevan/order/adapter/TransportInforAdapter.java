/*
 * Renders a single editable form row whose layout depends on two counts, and mirrors each field's
 * text into dataMap under short keys such as z1, x2, w1 or q3. Callers read the values through
 * getDataMap and push picked values through wareHouseChange. Each change calls
 * notifyDataSetChanged, and the rebind copies dataMap back into the fields. In layouts 12, 21 and
 * 22, editing a weight stores the tonnage left over in tempMap. When that weight field loses
 * focus, the remainder goes into the other weight key, and the next focus gain forces a rebind
 * that shows it and restores focus.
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

import com.brinevan.agent.activity.R;

import java.util.HashMap;

public class TransportInforAdapter extends BaseAdapter {
	
	
	/**
	 * tunnage is the total weight the weight fields share. zxListener becomes the touch listener
	 * of every et_zhuang_n and et_xie_n field in each layout.
	 */
	public TransportInforAdapter(Context mContext, int hand, int unhand,
			float tunnage, View.OnTouchListener zxListener) {
		this.mContext = mContext;
		this.hand = hand;
		this.unhand = unhand;
		this.tunnage = tunnage;
		this.zxListener = zxListener;
		// Packs both counts into two digits: hand 2 and unhand 1 give 21. getView has layouts only
		// for 11, 12, 13, 21, 22 and 31.
		type = this.hand * 10 + this.unhand;
	}
	
	private int hand;
	private int unhand;
	/**
	 * Layout 11 prefills w1 with this value, and layouts 12, 21 and 22 subtract a typed weight
	 * from it to get the complement.
	 */
	private float tunnage;
	private View.OnTouchListener zxListener;
	private int type;

	/**
	 * Returns the map itself, not a copy, so the caller sees later edits and any change it makes
	 * shows on the next rebind.
	 */
	public HashMap<String, String> getDataMap() {
		return dataMap;
	}
	
	public int getType() {
		return type;
	}

	/**
	 * Keys are a letter plus a field index: z for et_zhuang_n, x for et_xie_n, w for et_weight_n
	 * and q for et_quantity_n. wareHouseChange also adds keys ending in "_id". An empty field has
	 * no key at all.
	 */
	private HashMap<String, String> dataMap = new HashMap<String, String>();
	/**
	 * Shared between calls and replaced on every getView, so it only ever refers to the single
	 * row.
	 */
	private ViewHolder holder = null;
	private Context mContext;
	/**
	 * Set when a weight blur has copied a remainder into dataMap. The next focus gain on a field
	 * with a focus listener consumes it.
	 */
	private boolean tojs = false;
	
	/**
	 * Both listeners handle focus gain the same way. Only the "j" one copies a remainder on blur,
	 * so it goes on weight fields.
	 */
	private MyOnFocusChangeListener otherFocusListener = new MyOnFocusChangeListener("s");
	private MyOnFocusChangeListener weightFocusListener = new MyOnFocusChangeListener("j");
	
	/**
	 * Holds at most one entry, because each weight edit clears it before putting the complement.
	 */
	private HashMap<String, String> tempMap = new HashMap<String, String>();
	
	@Override
	public int getCount() {
		// The whole form is one row.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// There is no backing item list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			// Each case inflates its layout, finds the EditTexts and attaches a MyTextWatcher
			// carrying that field's dataMap key. Layouts 12, 13 and 22 fill the et_zhuang_n slots
			// from et_load_n ids, while 11, 21 and 31 use et_zhuang_n ids.
			switch (type) {
			case 11:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_11, null);
				holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_zhuang_1);
				holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
				holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
				holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
				holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
				holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
				holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
				holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
				// Runs only when the row is first inflated and overwrites any earlier w1. With
				// tunnage 5.0f the key holds "5.0", and the second switch puts it into the field.
				dataMap.put("w1", tunnage + "");
				holder.et_zhuang_1.setOnTouchListener(zxListener);
				holder.et_xie_1.setOnTouchListener(zxListener);
				break;
			case 12:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_12, null);
				holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_load_1);
				holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
				holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
				holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
				holder.et_xie_2 = (EditText)convertView.findViewById(R.id.et_xie_2);
				holder.et_weight_2 = (EditText)convertView.findViewById(R.id.et_weight_2);
				holder.et_quantity_2 = (EditText)convertView.findViewById(R.id.et_quantity_2);
				holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
				holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
				holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
				holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
				holder.et_xie_2.addTextChangedListener(new MyTextWatcher("x2"));
				holder.et_weight_2.addTextChangedListener(new MyTextWatcher("w2"));
				holder.et_quantity_2.addTextChangedListener(new MyTextWatcher("q2"));
				holder.et_zhuang_1.setOnTouchListener(zxListener);
				holder.et_xie_1.setOnTouchListener(zxListener);
				holder.et_xie_2.setOnTouchListener(zxListener);
				// Only layout 12 also gives the non-weight fields a focus listener, so focusing
				// any field there completes the remainder rebind. In 21 and 22 only a weight field
				// can.
				holder.et_weight_1.setOnFocusChangeListener(weightFocusListener);
				holder.et_weight_2.setOnFocusChangeListener(weightFocusListener);
				holder.et_zhuang_1.setOnFocusChangeListener(otherFocusListener);
				holder.et_xie_1.setOnFocusChangeListener(otherFocusListener);
				holder.et_xie_2.setOnFocusChangeListener(otherFocusListener);
				holder.et_quantity_1.setOnFocusChangeListener(otherFocusListener);
				holder.et_quantity_2.setOnFocusChangeListener(otherFocusListener);
				break;
			case 13:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_13, null);
				holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_load_1);
				holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
				holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
				holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
				holder.et_xie_2 = (EditText)convertView.findViewById(R.id.et_xie_2);
				holder.et_weight_2 = (EditText)convertView.findViewById(R.id.et_weight_2);
				holder.et_quantity_2 = (EditText)convertView.findViewById(R.id.et_quantity_2);
				holder.et_xie_3 = (EditText)convertView.findViewById(R.id.et_xie_3);
				holder.et_weight_3 = (EditText)convertView.findViewById(R.id.et_weight_3);
				holder.et_quantity_3 = (EditText)convertView.findViewById(R.id.et_quantity_3);
				holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
				holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
				holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
				holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
				holder.et_xie_2.addTextChangedListener(new MyTextWatcher("x2"));
				holder.et_weight_2.addTextChangedListener(new MyTextWatcher("w2"));
				holder.et_quantity_2.addTextChangedListener(new MyTextWatcher("q2"));
				holder.et_xie_3.addTextChangedListener(new MyTextWatcher("x3"));
				holder.et_weight_3.addTextChangedListener(new MyTextWatcher("w3"));
				holder.et_quantity_3.addTextChangedListener(new MyTextWatcher("q3"));
				holder.et_zhuang_1.setOnTouchListener(zxListener);
				holder.et_xie_1.setOnTouchListener(zxListener);
				holder.et_xie_2.setOnTouchListener(zxListener);
				holder.et_xie_3.setOnTouchListener(zxListener);
				break;
			case 21:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_21, null);
				holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_zhuang_1);
				holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
				holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
				holder.et_zhuang_2 = (EditText)convertView.findViewById(R.id.et_zhuang_2);
				holder.et_weight_2 = (EditText)convertView.findViewById(R.id.et_weight_2);
				holder.et_quantity_2 = (EditText)convertView.findViewById(R.id.et_quantity_2);
				holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
				holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
				holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
				holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
				holder.et_zhuang_2.addTextChangedListener(new MyTextWatcher("z2"));
				holder.et_weight_2.addTextChangedListener(new MyTextWatcher("w2"));
				holder.et_quantity_2.addTextChangedListener(new MyTextWatcher("q2"));
				holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
				holder.et_zhuang_1.setOnTouchListener(zxListener);
				holder.et_zhuang_2.setOnTouchListener(zxListener);
				holder.et_xie_1.setOnTouchListener(zxListener);
				holder.et_weight_1.setOnFocusChangeListener(weightFocusListener);
				holder.et_weight_2.setOnFocusChangeListener(weightFocusListener);
				break;
			case 22:
				convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_22, null);
				holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_load_1);
				holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
				holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
				holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
				holder.et_zhuang_2 = (EditText)convertView.findViewById(R.id.et_load_2);
				holder.et_xie_2 = (EditText)convertView.findViewById(R.id.et_xie_2);
				holder.et_weight_2 = (EditText)convertView.findViewById(R.id.et_weight_2);
				holder.et_quantity_2 = (EditText)convertView.findViewById(R.id.et_quantity_2);
				holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
				holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
				holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
				holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
				holder.et_zhuang_2.addTextChangedListener(new MyTextWatcher("z2"));
				holder.et_xie_2.addTextChangedListener(new MyTextWatcher("x2"));
				holder.et_weight_2.addTextChangedListener(new MyTextWatcher("w2"));
				holder.et_quantity_2.addTextChangedListener(new MyTextWatcher("q2"));
				holder.et_zhuang_1.setOnTouchListener(zxListener);
				holder.et_zhuang_2.setOnTouchListener(zxListener);
				holder.et_xie_1.setOnTouchListener(zxListener);
				holder.et_xie_2.setOnTouchListener(zxListener);
				holder.et_weight_1.setOnFocusChangeListener(weightFocusListener);
				holder.et_weight_2.setOnFocusChangeListener(weightFocusListener);
				break;
			case 31:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.transport_item_31, null);
					holder.et_zhuang_1 = (EditText)convertView.findViewById(R.id.et_zhuang_1);
					holder.et_weight_1 = (EditText)convertView.findViewById(R.id.et_weight_1);
					holder.et_quantity_1 = (EditText)convertView.findViewById(R.id.et_quantity_1);
					holder.et_zhuang_2 = (EditText)convertView.findViewById(R.id.et_zhuang_2);
					holder.et_weight_2 = (EditText)convertView.findViewById(R.id.et_weight_2);
					holder.et_quantity_2 = (EditText)convertView.findViewById(R.id.et_quantity_2);
					holder.et_zhuang_3 = (EditText)convertView.findViewById(R.id.et_zhuang_3);
					holder.et_weight_3 = (EditText)convertView.findViewById(R.id.et_weight_3);
					holder.et_quantity_3 = (EditText)convertView.findViewById(R.id.et_quantity_3);
					holder.et_xie_1 = (EditText)convertView.findViewById(R.id.et_xie_1);
					holder.et_zhuang_1.addTextChangedListener(new MyTextWatcher("z1"));
					holder.et_weight_1.addTextChangedListener(new MyTextWatcher("w1"));
					holder.et_quantity_1.addTextChangedListener(new MyTextWatcher("q1"));
					holder.et_zhuang_2.addTextChangedListener(new MyTextWatcher("z2"));
					holder.et_weight_2.addTextChangedListener(new MyTextWatcher("w2"));
					holder.et_quantity_2.addTextChangedListener(new MyTextWatcher("q2"));
					holder.et_zhuang_3.addTextChangedListener(new MyTextWatcher("z3"));
					holder.et_weight_3.addTextChangedListener(new MyTextWatcher("w3"));
					holder.et_quantity_3.addTextChangedListener(new MyTextWatcher("q3"));
					holder.et_xie_1.addTextChangedListener(new MyTextWatcher("x1"));
					holder.et_zhuang_1.setOnTouchListener(zxListener);
					holder.et_zhuang_2.setOnTouchListener(zxListener);
					holder.et_zhuang_3.setOnTouchListener(zxListener);
					holder.et_xie_1.setOnTouchListener(zxListener);
				break;

			default:
				break;
			}
			// Lets later calls with a recycled view take the else branch and skip inflating.
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Each setText fires that field's MyTextWatcher, so dataMap is rewritten with the same
		// text. In 12, 21 and 22, tempMap is recomputed from each weight field in turn, and the
		// last weight bound (w2) decides what it holds.
		switch (type) {
		case 11:
			// A missing key gives setText null, which shows an empty field. The watcher then
			// removes the key again.
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			break;
		case 12:
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			holder.et_xie_2.setText(dataMap.get("x2"));
			holder.et_weight_2.setText(dataMap.get("w2"));
			holder.et_quantity_2.setText(dataMap.get("q2"));
			break;
		case 13:
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			holder.et_xie_2.setText(dataMap.get("x2"));
			holder.et_weight_2.setText(dataMap.get("w2"));
			holder.et_quantity_2.setText(dataMap.get("q2"));
			holder.et_xie_3.setText(dataMap.get("x3"));
			holder.et_weight_3.setText(dataMap.get("w3"));
			holder.et_quantity_3.setText(dataMap.get("q3"));
			break;
		case 21:
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			holder.et_zhuang_2.setText(dataMap.get("z2"));
			holder.et_weight_2.setText(dataMap.get("w2"));
			holder.et_quantity_2.setText(dataMap.get("q2"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			break;
		case 22:
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			holder.et_zhuang_2.setText(dataMap.get("z2"));
			holder.et_xie_2.setText(dataMap.get("x2"));
			holder.et_weight_2.setText(dataMap.get("w2"));
			holder.et_quantity_2.setText(dataMap.get("q2"));
			break;
		case 31:
			holder.et_zhuang_1.setText(dataMap.get("z1"));
			holder.et_weight_1.setText(dataMap.get("w1"));
			holder.et_quantity_1.setText(dataMap.get("q1"));
			holder.et_zhuang_2.setText(dataMap.get("z2"));
			holder.et_weight_2.setText(dataMap.get("w2"));
			holder.et_quantity_2.setText(dataMap.get("q2"));
			holder.et_zhuang_3.setText(dataMap.get("z3"));
			holder.et_weight_3.setText(dataMap.get("w3"));
			holder.et_quantity_3.setText(dataMap.get("q3"));
			holder.et_xie_1.setText(dataMap.get("x1"));
			break;

		default:
			break;
		}
		// Rebinding can move focus. This returns focus to the field that gained it while tojs was
		// set. focusView is never reset, so every later bind focuses that same field.
		if (focusView != null) {
			focusView.setFocusable(true);
			focusView.setFocusableInTouchMode(true);
			focusView.requestFocus();
			focusView.requestFocusFromTouch();
		}
		
		return convertView;
	}
	
	/**
	 * Stores the value and an id next to it. For example, ("z1", "A", "7") sets z1 to "A" and
	 * z1_id to "7", and the rebind shows "A" in the field whose key is z1, if the layout has one.
	 */
	public void wareHouseChange(String type,String val, String wid){
		dataMap.put(type, val);
		dataMap.put(type + "_id", wid);
		notifyDataSetChanged();
		
	}

	private class MyTextWatcher implements TextWatcher {

		private String key;

		MyTextWatcher(String key) {
			this.key = key;
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			// Printed on every keystroke and on every setText during a rebind.
			System.out.println("CHANGE TEXT ------------------key:" + key + "---------------s:" + s + "------");
			// Removing the key rather than storing "" keeps the rule that only non-empty fields
			// appear in dataMap.
			if(s==null||"".equals(s.toString())){
				dataMap.remove(key);
			}else{
				dataMap.put(key, s.toString());
			}
			// Only the weight keys w1, w2 and w3 contain a "w".
			if(key.indexOf("w")>= 0){
				switch (type) {
				case 12:
				case 21:
				case 22:
					String keyValString =	dataMap.get(key);
					// Cleared first so that an emptied, unparsable or overweight entry leaves no
					// stale complement behind.
					tempMap.clear();
					if (keyValString!=null) {
						float weight;
						try {
							weight = Float.parseFloat(keyValString);
						} catch (NumberFormatException e) {
							// a lone "." or "-" is no number yet, so there is no complement
							break;
						}
						// With tunnage 10 and "3" typed in w1, the remainder is 7.0 and tempMap
						// gets w2 set to "7.0". Typing "10" or "12" gives 0 or -2, so nothing is
						// stored. Any key other than w1 maps to w1.
						float remainder = tunnage - weight;
						if (remainder > 0) {
							// remaining tonnage is kept for the other weight field
							tempMap.put(key.equals("w1")?"w2":"w1", remainder + "");
						}
					}
					break;

				default:
					break;
				}
			}
		}
	}
	
	private View focusView;
	
	private class MyOnFocusChangeListener implements View.OnFocusChangeListener{
		
		
		public MyOnFocusChangeListener(String listenerType) {
			this.listenerType = listenerType;
		}
		
		String listenerType =null;

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// This branch runs for fields with either listener type.
			if(hasFocus){
				if(tojs){
					// Kept so the rebind in getView can return focus here.
					focusView = v;
					tojs = false;
					// tojs is cleared before the rebind, so the focus moves the rebind causes do
					// not start another one.
					notifyDataSetChanged();
				}
			}else{
				// tempMap is not emptied here, so every later weight blur copies the same entry
				// again until a weight field is edited.
				if("j".equals(listenerType) && !tempMap.isEmpty()){
					// The first key is the only key, since tempMap never holds more than one.
					String key = tempMap.keySet().iterator().next();
					dataMap.put(key, tempMap.get(key));
					tojs = true;
				}
			}
		}
		
	}
	
	/**
	 * Slots a layout does not use stay null. Both switches in getView touch only the slots their
	 * case fills.
	 */
	private class ViewHolder{
		public EditText et_zhuang_1;
		public EditText et_xie_1;
		public EditText et_quantity_1;
		public EditText et_weight_1;
		public EditText et_zhuang_2;
		public EditText et_xie_2;
		public EditText et_quantity_2;
		public EditText et_weight_2;
		public EditText et_zhuang_3;
		public EditText et_xie_3;
		public EditText et_quantity_3;
		public EditText et_weight_3;
	}
}
