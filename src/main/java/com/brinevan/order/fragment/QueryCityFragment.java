/*
 * Abstract fragment that shows a city list with an alphabet scroll bar. One or two grid rows sit
 * above the cities: recent history (when present) and hot cities. City data comes from the static
 * StrJson. If that data isn't loaded yet, mHandler polls every 100 ms until it is, or gives up and
 * closes the activity. The header-row offset (isHistory?2:1) links the adapter, the list click,
 * the scroll bar and getItem. Every choice goes to the subclass through gotoDistrict.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brinevan.order.activity.R;
import com.brinevan.order.adapter.HotAndDisAdapter;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.data.HistoryCityGatherData;
import com.brinevan.order.ui.AlphabetScrollBar;
import com.brinevan.order.util.PrefsUtils;
import com.brinevan.order.util.StrJson;
import com.brinevan.order.util.Tools;

public abstract class QueryCityFragment extends BaseFragment implements AdapterView.OnItemClickListener{

	/**
	 * Set by setCityList; it stays null while the city data is still being polled.
	 */
	public CityAdapter ctAdp;

	private ListView m_citylist;
	private ProgressDialog mDialog;
	private View v;
	private AlphabetScrollBar m_asb;
	private TextView m_letterNotice;

	@Override
	protected void startToFetchData(View view, Bundle savedInstanceState) {
		
	}

	HistoryCityGatherData  historyData = null;
	/**
	 * Expects the activity intent to carry a "falg" extra. When "falg" is "1", the start history
	 * is read unless type is "CZBJ". Otherwise type "GCPS" reads the GCPSend history, "CZBJ" reads
	 * nothing, and any other type reads the end history.
	 */
	public void loadHistory(){
		String listStr = null;
		if(getActivity().getIntent().getStringExtra("falg").equals("1")){
			if(getActivity().getIntent().getStringExtra("type")!=null && 
					getActivity().getIntent().getStringExtra("type").equals("CZBJ")){
				
			}else
				listStr = PrefsUtils.getInstance().getValueFromKey("history_start_content");
		}else{
			if(getActivity().getIntent().getStringExtra("type")!=null && 
					getActivity().getIntent().getStringExtra("type").equals("GCPS")){
				listStr = PrefsUtils.getInstance().getValueFromKey("history_GCPSend_content");
			}else if(getActivity().getIntent().getStringExtra("type")!=null && 
					getActivity().getIntent().getStringExtra("type").equals("CZBJ")){
				
			}else
				listStr = PrefsUtils.getInstance().getValueFromKey("history_end_content");
		}
		if(!"".equals(listStr) && listStr!=null){
			 // The stored history is kept without outer braces, so they are added before parsing.
			 // When nothing is read, historyData keeps whatever an earlier call parsed.
			 historyData = new Gson().fromJson("{" + listStr + "}", HistoryCityGatherData.class);
		}
		
	
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs before the adapter is built so that its constructor sees the current historyData.
		// Because v is reused, the adapter is only built the first time.
		loadHistory();
		if(v == null){
			v = inflater.inflate(R.layout.fragment_query_city, null);
			InitViewPager();
		}
		// The cached view may still be attached to an earlier container; a view with a parent
		// cannot be added again, so it is detached first.
		ViewGroup parent = (ViewGroup) v.getParent();
		if(parent!=null){
			parent.removeView(v);
		}
		return v;
	}

	private void InitViewPager() {
		// 1-2 主界面显示城市列表
		m_asb = (AlphabetScrollBar) v.findViewById(R.id.alphabetscrollbar);
		m_asb.setOnTouchBarListener(new ScrollBarListener());
		m_letterNotice = (TextView) v.findViewById(R.id.pb_letter_notice);
		m_asb.setTextView(m_letterNotice);
		m_citylist = (ListView) v.findViewById(R.id.pb_listvew);

		// If the city data isn't ready, a dialog is shown and polling starts with message 101
		// after 100 ms; setCityList runs once the data arrives.
		if (!StrJson.isExceFinsh) {
			mDialog = Tools.createProgressDialog(getActivity());
			mHandler.sendEmptyMessageDelayed(101, 100);
		} else {
			setCityList();
		}
		m_citylist.setOnItemClickListener(this);
	}

	/** Builds the city list once the data is loaded, on opening or after polling. */
	private void setCityList() {
		ctAdp = new CityAdapter(getActivity());
		m_citylist.setAdapter(ctAdp);
		// The alphabet gets two extra leading entries only when a history row exists; otherwise
		// m_asb keeps the alphabet it already has.
		if(ctAdp.isHistory){
			String [] mAlphabet = {"历","热","A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};   // 字母		
			m_asb.setMAlphabet(mAlphabet);
		}
	}

	/**
	 * Number of polls so far; it is reset to 0 once the data arrives.
	 */
	private int loadCityTimes = 0;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 101:
				// After 100 polls of 100 ms, about 10 seconds, loading is treated as failed and
				// the activity is finished. If the data is ready at, say, the fifth poll, the list
				// is built instead.
				if (loadCityTimes == 100) {
					dismissProgressDialog();
					Tools.showToast(getActivity(), "数据加载失败！");
					getActivity().finish();
					return;
				}
				if (!StrJson.isExceFinsh) {
					loadCityTimes++;
					mHandler.sendEmptyMessageDelayed(101, 100);
				} else {
					loadCityTimes = 0;
					setCityList();
					dismissProgressDialog();
				}
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,long id) {
		// Removes the header rows. With history, list row 5 becomes city index 3; without history
		// it becomes 4.
		gotoDistrict(1, position-(ctAdp.isHistory?2:1));
	}
	
	private class ScrollBarListener implements AlphabetScrollBar.OnTouchBarListener {
		@Override
		public void onTouch(String letter) {
			// AlphabetScrollBar.RE jumps to the hot-city row, which is row 1 with history and row
			// 0 without. LE always jumps to row 0.
			if (AlphabetScrollBar.RE.equals(letter)) {
				if(ctAdp.isHistory){
					m_citylist.setSelection(1);
				}else{
					m_citylist.setSelection(0); 
				}
				return;
			}else if(AlphabetScrollBar.LE.equals(letter)){
				m_citylist.setSelection(0); 
				return;
			}
			// The city index is shifted by the header rows. If the first "B" city is at index 7
			// and there is no history row, the list selects row 8.
			int idx = indexOfLetter(letter);
			if (idx != -1) {
				m_citylist.setSelection((ctAdp.isHistory?2:1) + idx);
			}
		}
	}

	/**
	 * 顺序查找首字母为给定字母的第一个城市
	 * 
	 * @param pinyin
	 * @return 存在>=0,不存在则返回-1
	 */
	private int indexOfLetter(String pinyin) {
		// Scans from the start and returns the first city whose short pinyin begins with the
		// letter, ignoring case.
		for (int i = 0; i < StrJson.getCitys().size(); i++) {
			if (StrJson.getCitys().get(i).getDistrict().getCityShortPy().substring(0, 1)
					.compareToIgnoreCase(pinyin) == 0) {
				return i;
			}
		}
		return -1;
	}


	@SuppressLint("DefaultLocale") 
	public class CityAdapter extends BaseAdapter {

		private Context mContext;
		private Boolean isHistory;

		public CityAdapter(Context context) {
			mContext = context;
			// History is shown only when the parsed list exists and StrJson resolves it to at
			// least one city.
			if(historyData==null || historyData.getHistoryList()==null || StrJson.getCitys(historyData.getHistoryList()).size()<=0){
				isHistory = false;
			}else{
				isHistory = true;
			}
		}

		@Override
		public int getCount() {
			int count = 0;
			// Reports no rows until the data has loaded, then the cities plus the header rows.
			if (StrJson.isExceFinsh) {
				count = StrJson.getCitys().size() + (isHistory?2:1);
			} else {
				count = 0;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			Object result = null;
			if(position == 0){
				// Row 0 holds the history list when there is history, otherwise the hot list.
				result = isHistory?StrJson.getHistoryCitys():StrJson.getHotCitys();
			}else if(isHistory && position==1){
				result = StrJson.getHotCitys();
			}else{
				result = StrJson.getCitys().get(position-(isHistory?2:1));
			}
			return result;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Type 0 is the history grid, 1 is the hot grid and 2 is a city row. Without history,
			// row 0 is type 1.
			int result = 1;
			if(isHistory){
				if(position<2){
					result = position;
				}else{
					result = 2;
				}
			}else{
				if(position<1){
					result = 1;
				}else{
					result = 2;
				}
			}
			return result;
		}
		
		@Override
		public int getViewTypeCount() {
			// Three types keep recycled grid rows and city rows apart, so a holder is never reused
			// for the other layout.
			return 3;
		}

		@SuppressLint("DefaultLocale")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int viewType = getItemViewType(position);
			ViewHolder holder;
			// The grids get their adapters only when the row is first created; a recycled grid row
			// is returned unchanged. Only type 2 is rebound for each position.
			if (convertView == null) {
				holder = new ViewHolder();
				switch (viewType) {
				case 0:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.city_hots, null);
					holder.gridview = (GridView) convertView.findViewById(R.id.gridview);
					holder.letterTag = (TextView) convertView.findViewById(R.id.pb_item_LetterTag);
					holder.letterTag.setText("历史纪录");
					holder.gridview.setSelector(new ColorDrawable(0));
					holder.gridview.setVerticalScrollBarEnabled(false);
					holder.gridview.setHorizontalScrollBarEnabled(false);
					HotAndDisAdapter historyAdapter = new HotAndDisAdapter(getActivity(), StrJson.getHistoryCitys(),holder.gridview);
					holder.gridview.setAdapter(historyAdapter);
					holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position,
								long id) {
   							// History grid taps report kind 3 with the index inside the history
   							// list; taps past its size are ignored.
   							if(position<StrJson.getHistoryCitys().size()){
								gotoDistrict(3, position);
							}
						}
					});
					convertView.setTag(holder);
					break;
				case 1:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.city_hots, null);
					holder.gridview = (GridView) convertView.findViewById(R.id.gridview);
					holder.letterTag = (TextView) convertView.findViewById(R.id.pb_item_LetterTag);
					holder.letterTag.setText("热门城市");
					holder.gridview.setSelector(new ColorDrawable(0));
					holder.gridview.setVerticalScrollBarEnabled(false);
					holder.gridview.setHorizontalScrollBarEnabled(false);
					HotAndDisAdapter hotAdapter = new HotAndDisAdapter(getActivity(), StrJson.getHotCitys(),holder.gridview);
					holder.gridview.setAdapter(hotAdapter);
					holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							// Hot grid taps report kind 0.
							if(position<StrJson.getHotCitys().size())
								gotoDistrict(0, position);

						}
					});
					convertView.setTag(holder);
					break;
				case 2:
					convertView = LayoutInflater.from(mContext).inflate(R.layout.city_list_item, null);
					holder.letterTag = (TextView) convertView.findViewById(R.id.pb_item_LetterTag);
					holder.cityName = (TextView)convertView.findViewById(R.id.city_name);
					convertView.setTag(holder);
					break;
				}
				
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			switch (viewType) {
			case 2:
				DistrictData data = StrJson.getCitys().get(position-(isHistory?2:1)).getDistrict();
				holder.cityName.setText(data.getCityName());
				String firstLetter = data.getCityShortPy().substring(0, 1).toUpperCase();
				// A letter header shows on the first city row and wherever a city's first letter
				// differs from the previous city's. For example, "BJ" after "AS" shows "B", while
				// "BD" after "BJ" hides it.
				if(position == (isHistory?2:1)){
					holder.letterTag.setVisibility(View.VISIBLE);
					holder.letterTag.setText(firstLetter);
				}else{
					String firstLetterPre = StrJson.getCitys().get(position-(isHistory?2:1)-1).getDistrict().getCityShortPy().substring(0, 1).toUpperCase();
					if(!firstLetter.equals(firstLetterPre)) {
						holder.letterTag.setVisibility(View.VISIBLE);
						holder.letterTag.setText(firstLetter);
					} else {
						holder.letterTag.setVisibility(View.GONE);
					}
				}
				break;
			}

			return convertView;
		}

		private class ViewHolder {
			TextView cityName;
			GridView gridview;
			TextView letterTag;
		}

		
	}

	/**
	 * Does nothing unless the polling path has created the dialog.
	 */
	public void showProgressDialog() {
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void dismissProgressDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes a dialog still showing when the fragment is destroyed, and stops the polling.
		dismissProgressDialog();
		// Drops any pending poll so that the handler cannot finish the activity or touch the list
		// after destruction.
		mHandler.removeMessages(101);
	}

	/**
	 * kind is 1 for the main list, 0 for the hot grid and 3 for the history grid. position is the
	 * index within that list.
	 */
	public abstract void gotoDistrict(int kind, int position) ;

}
