/*
 * Shows a two-page pager for choosing a city and then one of its districts, plus a text search
 * over all districts, and returns the chosen city and district ids and names to the caller as this
 * activity's result. onCreate picks a mode from the "type" extra. In "CZBJ" mode it also starts a
 * GetDataThread, whose result mAddressHandler stores through StrJson. It then builds two fragments
 * that call back into gotoDistrict and finshBack. Choosing a city sets the shared cityData field,
 * which the district page reads, and moves to page 1, tracked in mPosition. Search text fills
 * searchDatas, which FilterAdapter shows and onItemClick reads.
 */
package com.brinevan.order.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brinevan.order.R;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.data.AllDistrictData;
import com.brinevan.order.data.CityData;
import com.brinevan.order.data.DistrictData;
import com.brinevan.order.data.TCAddressData;
import com.brinevan.order.fragment.QueryCityFragment;
import com.brinevan.order.fragment.QueryDistrictFragment;
import com.brinevan.order.net.GetDataThread;
import com.brinevan.order.ui.ClickViewPager;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.Constants;
import com.brinevan.order.util.DataStatisticsConfig;
import com.brinevan.order.util.StrJson;
import com.brinevan.order.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 城市选择界面
 * @ClassName: CityActivity 
 *
 */
public class CityActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout cityLayout;
    private LinearLayout fanhui;
    private LinearLayout cityshi;
    private LinearLayout cityxian;
    private TextView tv_title_right;
    private TextView tv_shi;
    private TextView tv_qu;
    private ClickViewPager mPager;
    private QueryCityFragment cityFragment;// 城市 Fragment
    private QueryDistrictFragment districtFragment;// 区县 Fragment
    /**
     * Index of the pager page last selected through refreshPos: 0 is the city page, 1 the district
     * page; onKeyUp reads it to decide whether back steps to the city page.
     */
    private int mPosition = 0;
    /**
     * The city chosen in gotoDistrict; districtFragment reads it through getCityData, so it must
     * be set before the pager moves to page 1.
     */
    private CityData cityData;
    private EditText ed_search;
    private ListView search_list;
    private FilterAdapter searchAdapter;
    /**
     * Request code for HistoryListActivity.
     */
    private int historyRequestCode = 0x5A;
    /**
     * Passed to each GetDataThread and replaced by the thread's result object on
     * HAND_GET_DATA_SUCCESS.
     */
    private TCAddressData lineData = new TCAddressData();


    private GetDataThread mThread;// 子线程所用的变量
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Starts a background load of address data from url; results arrive as messages on
     * mAddressHandler.
     */
    protected void loadStartAddressData(String url) {
        if (Tools.isNetworkConnected(this)) {
            // A thread still running is interrupted before a new one is started, and mThread then
            // refers only to the newest thread.
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(this, mAddressHandler, url, lineData);
            mThread.start();
        } else {
            // Without a network the same handler shows the toast, so every outcome of a load is
            // reported through mAddressHandler.
            mAddressHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);// 网络未连接
        }
    }

    /**
     * Same steps as loadStartAddressData; onCreate chooses between the two by the "falg" extra.
     */
    protected void loadEndAddressData(String url) {
        if (Tools.isNetworkConnected(this)) {
            if (mThread != null && mThread.isRunning()) {
                mThread.interrupt();
            }
            mThread = new GetDataThread(this, mAddressHandler, url, lineData);
            mThread.start();
        } else {
            mAddressHandler.sendEmptyMessage(Constants.MSG_NET_NOT_CONNECTED);// 网络未连接
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mAddressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Constants.MSG_NET_NOT_CONNECTED:// 网络未连接
                    Tools.showToast(CityActivity.this, getResources().getString(R.string.net_not_connected));
                    break;
                case Constants.HAND_GET_DATA_SUCCESS:
                    // Keeps the loaded data and hands it to StrJson so that code reading StrJson
                    // later sees the loaded cities.
                    lineData = (TCAddressData)msg.obj;
                    StrJson.setCZBJCitys(lineData);
                    break;
                case Constants.HAND_GET_DATA_FAIL:
                    // A failure without a message object is ignored silently; a failure with one
                    // shows its text as a toast.
                    if (msg.obj != null) {
                        Tools.showToast(CityActivity.this, msg.obj.toString());
                    }
                    break;
                default:
                    if (msg.obj != null) {
                        Tools.showToast(CityActivity.this, msg.obj.toString());
                    }
                    break;
            }
        }
    };



    @SuppressLint("ValidFragment")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);

        // "CZBJ" mode sets the StrJson flags and the title, then loads start or end addresses
        // depending on whether the "falg" extra is "1".
        if ("CZBJ".equals(getIntent().getStringExtra("type"))){
            StrJson.isCZBJ = 1;
            StrJson.isExceFinsh = false;

            TextView title_name = (TextView) findViewById(R.id.title_name);
            title_name.setVisibility(View.VISIBLE);
            title_name.setText("选择地址");

            if (getIntent().getStringExtra("falg").equals("1")){
                String url = BaseConfig.getInstance().TCStartAddress();
                loadStartAddressData(url);
            }else{
                String url = BaseConfig.getInstance().TCEndAddress();
                loadEndAddressData(url);
            }

        }else{
            // Every other type resets the shared flag to -1, so a value left over from an earlier
            // "CZBJ" visit does not carry over.
            StrJson.isCZBJ = -1;
        }

        
        cityLayout = (LinearLayout) this.findViewById(R.id.buttoncity);
        search_list = (ListView) this.findViewById(R.id.search_list);
        searchAdapter = new FilterAdapter(this);
        search_list.setAdapter(searchAdapter);
        search_list.setOnItemClickListener(this);
        ed_search = (EditText) findViewById(R.id.ed_title_content);
        ed_search.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int befor, int count) {
                // Blank input after trimming ends the search: the city layout and pager come back
                // and old results are cleared. Any other input reruns doSearch and shows only the
                // result list.
                if (!"".equals(s.toString().trim())) {
                    doSearch(s.toString().trim());
                    // The adapter reads searchDatas directly, so it must be told the list changed
                    // after doSearch rebuilt it.
                    searchAdapter.notifyDataSetChanged();
                    cityLayout.setVisibility(View.GONE);
                    mPager.setVisibility(View.GONE);
                    search_list.setVisibility(View.VISIBLE);
                } else {
                    search_list.setVisibility(View.GONE);
                    cityLayout.setVisibility(View.VISIBLE);
                    mPager.setVisibility(View.VISIBLE);
                    searchDatas.clear();
                }
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            
            @Override
            public void afterTextChanged(Editable s) {}
        });
        fanhui = (LinearLayout) this.findViewById(R.id.fanhui);
        cityshi = (LinearLayout) this.findViewById(R.id.city_shi);
        cityxian = (LinearLayout) this.findViewById(R.id.city_xian);
        tv_shi = (TextView) this.findViewById(R.id.tv_shil);
        tv_qu = (TextView) this.findViewById(R.id.tv_qu);
        tv_title_right = (TextView) this.findViewById(R.id.tv_title_right);
        tv_title_right.setOnClickListener(this);
        // For types "GCPS" and "CZBJ" the history button and search box are hidden, leaving only
        // the pager for selection.
        if (getIntent().getStringExtra("type") != null && 
                (getIntent().getStringExtra("type").equals("GCPS") 
                        || ("CZBJ".equals(getIntent().getStringExtra("type"))))) {
            tv_title_right.setVisibility(View.GONE);
            ed_search.setVisibility(View.GONE);
        } else {
            tv_title_right.setVisibility(View.VISIBLE);
            ed_search.setVisibility(View.VISIBLE);
        }
        cityxian.setOnClickListener(this);
        cityshi.setOnClickListener(this);
        fanhui.setOnClickListener(this);
        mPager = (ClickViewPager) this.findViewById(R.id.city_pager);
        // With two pages, a limit of 2 keeps both fragments alive, so switching pages does not
        // recreate them.
        mPager.setOffscreenPageLimit(2);
        ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
        
        // The city page forwards a tapped city to gotoDistrict, giving the list kind and the
        // position within that list.
        cityFragment = new QueryCityFragment() {
            @Override
            public void gotoDistrict(int kind, int id) {
                CityActivity.this.gotoDistrict(kind, id);
            }
        };
        
        // The district page pulls the current city from cityData and finishes the activity through
        // finshBack once a district is picked.
        districtFragment = new QueryDistrictFragment() {
            @Override
            public CityData getCityData() {
                return cityData;
            }
            
            @Override
            public void returnData(String cityId, String cityName, String districtId, String districtName) {
                finshBack(cityId, cityName, districtId, districtName);
            }
        };
        fragmentsList.add(cityFragment);
        fragmentsList.add(districtFragment);
        mPager.setAdapter(new SupportFragmentAdapter(getSupportFragmentManager(), fragmentsList));
        mPager.setCurrentItem(0);
    }
    
    /**
     * Current search results, rebuilt by doSearch and cleared when the search ends; FilterAdapter
     * and onItemClick both index into it.
     */
    private ArrayList<DistrictData> searchDatas = new ArrayList<DistrictData>();
    
    /**
     * List adapter over searchDatas; each row shows the city name and district name separated by
     * two spaces.
     */
    private class FilterAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        
        public FilterAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            return searchDatas.size();
        }
        
        @Override
        public Object getItem(int position) {
            return searchDatas.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no view is given for reuse; a reused view already carries
            // its ViewHolder as tag, which saves the findViewById call.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.city_list_item, null);
                holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            DistrictData data = searchDatas.get(position);
            holder.cityName.setText(data.getCityName() + "  " + data.getDistrictName());
            return convertView;
        }
        
        private class ViewHolder {
            TextView cityName;
        }
    }
    
    /**
     * 查询
     * @param keyword
     */
    @SuppressLint("DefaultLocale")
    protected void doSearch(String keyword) {
        // Results are rebuilt from scratch on each keystroke. Input that is neither all Chinese
        // nor all Latin letters, such as "bj2", leaves the list empty.
        searchDatas.clear();
        if (isHan(keyword)) {
            System.out.println("汉字 : " + keyword);
            AllDistrictData fromData = StrJson.getAllDistricts();
            for (int i = 0; i < fromData.getCount(); i++) {
                DistrictData districtData = fromData.getItem(i);
                // Chinese input matches as a substring of either the city or the district name, so
                // "北" lists every district whose city or own name contains it.
                if (districtData.getCityName().indexOf(keyword) >= 0 
                        || districtData.getDistrictName().indexOf(keyword) >= 0) {
                    searchDatas.add(districtData);
                }
            }
        } else if (isChar(keyword)) {
            System.out.println("字符 : " + keyword);
            AllDistrictData fromData = StrJson.getAllDistricts();
            for (int i = 0; i < fromData.getCount(); i++) {
                DistrictData districtData = fromData.getItem(i);
                // Letter input is lowercased and matched as a substring of getCityShortPy or
                // getDisShortPy, so "BJ" and "bj" give the same results.
                if (districtData.getCityShortPy().indexOf(keyword.toLowerCase()) >= 0 
                        || districtData.getDisShortPy().indexOf(keyword.toLowerCase()) >= 0) {
                    searchDatas.add(districtData);
                }
            }
        }
    }
    
    
    /**
     * Returns false at the first character outside A–Z and a–z, otherwise true; an empty string
     * returns true, though doSearch never receives one.
     */
    private boolean isChar(String fstrData) {
        boolean result = false;
        for (int i = 0; i < fstrData.length(); i++) {
            char c = fstrData.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            } else {
                return result;
            }
        }
        return !result;
    }
    
    /**
     * 检测String是否全是中文
     * @param str
     */
    public static boolean isHan(String str) {
        boolean mark = false;
        // Matches one character at a time in the range U+4E00 to U+9FA5 and joins the matches into
        // stb.
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]");
        Matcher matc = pattern.matcher(str);
        StringBuffer stb = new StringBuffer();
        while (matc.find()) {
            mark = true;
            stb.append(matc.group());
        }
        if (mark) {
            System.out.println("匹配的字符串为：" + stb.toString());
            // Only when every character matched do the lengths agree: "北京" gives 2 and 2, so true;
            // "北京a" gives 2 against 3, so false. An empty string finds no match and returns false.
            if (stb.toString().length() != str.length()) {
                mark = false;
            }
        }
        return mark;
    }
    
    /**
     * 选择完成返回
     * @Title: finshBack 
     * @param cityId 城市ID
     * @param ctiyName 城市名
     * @param districtId 区县ID
     * @param districtName 区县名
     * 
     * @return void
     */
    private void finshBack(String cityId, String ctiyName, String districtId, String districtName) {
        // The caller reads the choice from these four extras of the RESULT_OK intent.
        Intent reData = new Intent();
        reData.putExtra("districtName", districtName);
        reData.putExtra("districtId", districtId);
        reData.putExtra("cityName", ctiyName);
        reData.putExtra("cityId", cityId);
        setResult(RESULT_OK, reData);
        finish();
    }
    
    public void gotoDistrict(int kind, int position) {
        // 获取城市实体,0代表热门城市,1代表全部城市,3代表历史城市
        switch (kind) {
            case 0:
                // 热门城市
                cityData = StrJson.getHotCitys().get(position);
                break;
            case 1:
                // 全部城市
                cityData = StrJson.getCitys().get(position);
                break;
            case 3:
                // 历史城市
                cityData = StrJson.getHistoryCitys().get(position);
                break;
        }
        // The kind is stored on the city so the district page can know which list it came from.
        cityData.setType(kind);
        // Highlights the district tab and then moves the pager to page 1, where districtFragment
        // reads the cityData just set.
        index(1);// 设置判断颜色
        refreshPos(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        DistrictData data = searchDatas.get(position);
        HashMap<String, String> map = new HashMap<>();
        // Builds a JSON object of the tapped city and district ids and sends it as a statistics
        // event before returning the choice.
        Gson gson = new GsonBuilder()  
                .enableComplexMapKeySerialization()  
                .create();  
        map.put("hotCity", data.getCityId());
        map.put("hotDist", data.getDistrictId());
        String parameter = gson.toJson(map);
        DataStatisticsConfig.request("Button_HotCityAndDist", parameter, this);
        finshBack(data.getCityId(), data.getCityName(), data.getDistrictId(), data.getDistrictName());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_title_right) {// 历史
            Intent intent = new Intent(this, HistoryListActivity.class);
            // onActivityResult checks this request code to recognise the history result.
            startActivityForResult(intent, historyRequestCode);
        } else if (viewId == R.id.city_shi) { // 点击城市
            // Returns to the city page; the district tab cannot be opened by tapping it, only by
            // choosing a city.
            index(0);
            refreshPos(0);
        } else if (viewId == R.id.city_xian) {// 点击区县
            Tools.showToast(this, "请先选择城市");
        } else if (viewId == R.id.fanhui) {
            finish();
        }
    }

    /**
     * 设置导航着色
     * @param currIndex
     */
    public void index(int currIndex) {
        // 0 highlights the city tab and 1 the district tab by swapping backgrounds and text
        // colours between the two; other values change nothing.
        switch (currIndex) {
            case 0:
                tv_qu.setBackgroundResource(R.drawable.anniu2);
                tv_qu.setTextColor(getResources().getColor(R.color.bg_main_color));
                tv_shi.setBackgroundResource(R.drawable.anniu);
                tv_shi.setTextColor(getResources().getColor(R.color.bg_white));
                break;
            case 1:
                tv_qu.setBackgroundResource(R.drawable.anniu2_2);
                tv_shi.setBackgroundResource(R.drawable.anniu_1);
                tv_qu.setTextColor(getResources().getColor(R.color.bg_white));
                tv_shi.setTextColor(getResources().getColor(R.color.bg_main_color));
                break;
        }
    }

    public void refreshPos(int position) {
        // The pager is moved only when the page differs from mPosition, so repeated calls for the
        // same page do nothing.
        if (mPosition != position) {
            mPosition = position;
            mPager.setCurrentItem(position);
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes open search results, then steps from the district page to the city
        // page; only on the city page does it reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回操作
            if (search_list.getVisibility() == View.VISIBLE) {
                search_list.setVisibility(View.GONE);
                cityLayout.setVisibility(View.VISIBLE);
                mPager.setVisibility(View.VISIBLE);
                searchDatas.clear();
                // Clearing focus leaves the search box text as it is; only the list and its data
                // are reset.
                ed_search.clearFocus();
                return true;
            }
            if (mPosition == 1) {
                index(0);
                refreshPos(0);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            // The history screen's result intent is passed on unchanged as this activity's result,
            // so the caller receives the same extras as from finshBack.
            if (requestCode == historyRequestCode) {// 历史
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

}
