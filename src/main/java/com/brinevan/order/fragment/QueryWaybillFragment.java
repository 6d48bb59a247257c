/*
 * Builds a two-page freight query screen under an auto-scrolling image banner that has a row of
 * dot indicators. The banner images depend on a version string stored through PrefsUtils. That
 * version is checked when the cached view is reused and again when a
 * "com.brinevan.order.topImageLoad" broadcast arrives. A ScrollViewPager holds a
 * QuerfOrderFragment plus either a WaterFragment or a CheZhuBJOrderFragment, chosen by project
 * code. The bus_offer and water_way headers switch pages, and index() restyles them. Activity
 * results are routed by request code to the child fragments. Visibility of the fanhui back control
 * is set by the children through FanhuiShow, by index(), and by onClick.
 */
package com.brinevan.order.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.mfy.view.AutoScrollViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.activity.R;
import com.brinevan.order.adapter.MyPagerAdapter;
import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.ui.ImageServer;
import com.brinevan.order.ui.ScrollViewPager;
import com.brinevan.order.util.BaseConfig;
import com.brinevan.order.util.EnumApp;
import com.brinevan.order.util.PrefsUtils;

import java.util.ArrayList;

public class QueryWaybillFragment extends BaseFragment implements View.OnClickListener {

    private ScrollViewPager mViewPager;
    private LinearLayout busoffer;
    private LinearLayout waterway;
    /**标题栏返回*/
    private LinearLayout fanhui;
    /**
     * Stays null until onActivityCreated() builds it; initViewPager calls that before passing it
     * to the two headers.
     */
    private View.OnClickListener listener = null;
    private View v;
    /**
     * Current page of mViewPager, 0 or 1; also decides whether the back key and fanhui clicks are
     * handed to qof.
     */
    private int mPosition = 0;
    private QuerfOrderFragment  qof;
    private CheZhuBJOrderFragment  czbj;
    private SupportFragmentAdapter mSupFraAdapter;
    ArrayList<Fragment> fragments;
    TextView tv_chezhubj, tv_headerall, titlename;
    AutoScrollViewPager advPager;
    ImageView ivPager;
    private WaterFragment waterfragment;//水运定舱
    /**
     * Holds one dot per banner image; GuidePageChangeListener relies on its length to map banner
     * positions to dots.
     */
    private ImageView[] imageViews; // 滚动图片的 小圆点
    /**
     * Default images handed to MyPagerAdapter when no stored version gives any images.
     */
    private int[] imgId = { }; // 默认图
    private MyPagerAdapter pagerAdapter; // viewpage 图片适配器
    private PrefsUtils prefsUtils;
    /**
     * Banner version on screen, or "" while the default images are used; compared with the stored
     * version to decide whether to reload.
     */
    private String imgVersion = ""; // 图片版本号
    
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
            // The first call builds everything. Later calls reuse v and reload the banner only
            // when the stored version is non-blank and differs from imgVersion.
            if (v == null) {
                v = inflater.inflate(R.layout.query_waybill, null);
                initViewPager();
            } else {
                String version = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison"); // 图片版本号
                if (version != null && !"".equals(version.trim())) {
                    if (!imgVersion.equals(version)) {
                        // setImg returns how many images it loaded for that version; a positive
                        // count is accepted and becomes imgVersion.
                        int count = pagerAdapter.setImg(version);
                        if (count > 0) {
                            pagerAdapter.notifyDataSetChanged();
                            imgVersion = version;
                            if (count != imageViews.length) {
                            }
                        } else {
                            // Loading gave no images, so the stored version is cleared and its
                            // images are deleted. imgVersion, still shown, stays as it was.
                            prefsUtils.setValue("com.brinevan.logistics.adv_img_verison", "");
                            ImageServer imageServer = new ImageServer(getActivity());
                            imageServer.delImage(version);
                        }
                    }
                }
            }
    
            // Detaches the cached view from any old parent, since adding a view that already has
            // one throws IllegalStateException.
            ViewGroup parent = (ViewGroup) v.getParent();
            if (parent != null) {
                parent.removeView(v);
            }
            return v;
    }
       
    /**
     * Order matters here: prefsUtils must be set before the version is read, and onActivityCreated
     * must run before the header listeners are set.
     */
    @SuppressLint("ValidFragment") private void initViewPager() {
    	fanhui = (LinearLayout) v.findViewById(R.id.fanhui);
    	fanhui.setOnClickListener(this);
        prefsUtils = PrefsUtils.getInstance();
        ViewGroup group = (ViewGroup) v.findViewById(R.id.viewGroup);
        advPager = (AutoScrollViewPager) v.findViewById(R.id.adv_pager);
        ivPager = (ImageView) v.findViewById(R.id.iv_pager);
        
        // A blank stored version selects the default images. A stored version that loads zero
        // images also falls back to the defaults: the pref is cleared, its images are deleted, and
        // imgVersion is reset to "".
        imgVersion = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison"); // 图片版本号
        if (imgVersion == null || "".equals(imgVersion.trim())) {
            imgVersion = "";
            pagerAdapter = new MyPagerAdapter(getActivity(), imgId);
        } else {
            pagerAdapter = new MyPagerAdapter(getActivity(), imgVersion);
            if (pagerAdapter.getImgCount() == 0) {
                pagerAdapter = new MyPagerAdapter(getActivity(), imgId);
                prefsUtils.setValue("com.brinevan.logistics.adv_img_verison", "");
                ImageServer imageServer = new ImageServer(getActivity());
                imageServer.delImage(imgVersion);
                imgVersion = "";
            }
        }
        advPager.setAdapter(pagerAdapter);
        advPager.setOnPageChangeListener(new GuidePageChangeListener());
        
        // 滚动图片的 小圆点
        imageViews = new ImageView[pagerAdapter.getImgCount()];
        for (int i = 0; i < pagerAdapter.getImgCount(); i++) {
            // 创建一个ImageView, 并设置宽高. 将该对象放入到数组中
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            params.setMargins(3, 0, 3, 0);
            imageView.setLayoutParams(params);
            imageView.setPadding(20, 0, 20, 0);
            imageViews[i] = imageView;
    
            // 初始值, 默认选中第0个.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
            }
            group.addView(imageViews[i]);
        }
        mViewPager =(ScrollViewPager) v.findViewById(R.id.view_pager2); 
        // With only two pages, a limit of 2 keeps both child fragments alive, so switching tabs
        // preserves their state.
        mViewPager.setOffscreenPageLimit(2);
        
        busoffer=(LinearLayout)v.findViewById(R.id.bus_offer);
        waterway=(LinearLayout)v.findViewById(R.id.water_way);
        tv_chezhubj = (TextView) v.findViewById(R.id.tv_chezhubj);
        tv_headerall = (TextView) v.findViewById(R.id.tv_header_all);
        titlename = (TextView) v.findViewById(R.id.title_name);
        titlename.setText("查询运价");
     
        waterfragment = new WaterFragment();
    	
        // The anonymous subclasses route FanhuiShow calls from the children to this fragment's
        // fanhui control.
        czbj = new CheZhuBJOrderFragment() {
            @SuppressLint("ValidFragment")
			@Override
            public void FanhuiShow(int visibility){
               
                  fanhui.setVisibility(visibility);
            }
        };
        qof=new QuerfOrderFragment(){
			@SuppressLint("ValidFragment")
			@Override
			public void FanhuiShow(int visibility) {
				
				 fanhui.setVisibility(visibility);

			}
        };
        
        fragments = new ArrayList<Fragment>();
        fragments.add(qof);
        // The second page depends on the project code; index() picks the header text the same way.
        if (BaseConfig.getInstance().getProjectCode() == EnumApp.RRYG) {
            fragments.add(waterfragment);
        } else {
            fragments.add(czbj);
        }
        
        mSupFraAdapter = new SupportFragmentAdapter(
    	        getChildFragmentManager(), fragments);
        mViewPager.setAdapter(mSupFraAdapter);
        mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // ViewPager does not call onPageSelected when the item is already current, so index is
        // called directly to style the headers for page 0.
        mViewPager.setCurrentItem(mPosition);// 初始默认第一
        index(mPosition);
        
        onActivityCreated();
        busoffer.setOnClickListener(listener);
        waterway.setOnClickListener(listener);
        
        // The receiver is registered on the activity here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brinevan.order.topImageLoad");
        getActivity().registerReceiver(mBroadcastReceiver, filter);
    	
    }

    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int state) {
        }
    
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    
        @Override
        public void onPageSelected(int position) {
            // The modulo maps a banner position onto a dot, so with 3 dots position 5 focuses dot
            // 2.
            int selected = position % imageViews.length;
            for (int i = 0; i < imageViews.length; i++) {
                if (selected != i) {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
                }
            }
        }
    
    }
    
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {
            
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
        }

        @Override
        public void onPageSelected(int position) {
        	mPosition=position;
            index(mPosition);
            
        }
        
    }

    /**
     * Swaps the background drawables and text colors of the two headers for page 0 or 1; other
     * values change nothing. On page 0 only, fanhui is hidden when qof's inner pager is on its
     * first page and shown otherwise.
     */
    public void index(int currIndex) {
    	
        switch (currIndex) {
        case 0:
            tv_headerall.setBackgroundResource(R.drawable.anniu);
            tv_chezhubj.setBackgroundResource(R.drawable.anniu2);
            tv_chezhubj.setTextColor(getResources().getColor(R.color.bg_main_color));
            tv_headerall.setTextColor(getResources().getColor(R.color.bg_white));
            if (BaseConfig.getInstance().getProjectCode() == EnumApp.RRYG) {
                tv_chezhubj.setText("水运定仓");
            } else {
                tv_chezhubj.setText("车主报价");
            }
            // The back-control update is skipped while qof.mPager is still null, as it can be when
            // index runs from initViewPager.
            if(qof.mPager != null)
            {
            	if(qof.mPager.getCurrentItem() == 0)
            		fanhui.setVisibility(View.GONE);
            	else
            		fanhui.setVisibility(View.VISIBLE);
            }
            break;
        case 1:
            tv_headerall.setBackgroundResource(R.drawable.anniu_1);
            tv_chezhubj.setBackgroundResource(R.drawable.anniu2_2);
            tv_chezhubj.setTextColor(getResources().getColor(R.color.bg_white));
            tv_headerall.setTextColor(getResources().getColor(R.color.bg_main_color));
            if (BaseConfig.getInstance().getProjectCode() == EnumApp.RRYG) {
                tv_chezhubj.setText("水运定仓");
            } else {
                tv_chezhubj.setText("车主报价");
            }
            break;
        default:
            break;
        }
    }
    
    @Override
    protected void startToFetchData(View view, Bundle savedInstanceState) {
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // The banner scrolls only while the fragment is resumed; onPause stops it before calling
        // super.
        advPager.startAutoScroll();
    };
    @Override
    public void onPause() {
        advPager.stopAutoScroll();
        super.onPause();
    }
    public void refreshPos(int position) {
        // Moving the pager fires onPageSelected, which sets mPosition again and calls index, so
        // the second assignment does nothing new.
        if (mPosition != position) {
            mPosition = position;
            mViewPager.setCurrentItem(position);
        }
    }
    
    public void onActivityCreated() {

        listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                // index is called even when refreshPos skipped the move, which restyles the
                // headers if the tapped page is already showing.
                case R.id.bus_offer:// 全部
                    refreshPos(0);
                    index(mPosition);
                    break;
                case R.id.water_way:// 水运
                    refreshPos(1);
                    index(mPosition);
                    break;
                }
            }
        };

    }
    
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// On page 0, the back key first goes to qof.toFirst(102); a true result consumes the key,
    	// and anything else falls through to super.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		if(mPosition == 0)
    			if(qof.toFirst(102))
    				return true;
    	}
    	
    	return super.onKeyUp(keyCode, event);
    }
   
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Codes 0 to 3 go to qof and 4 to 20 to czbj, each only for RESULT_OK with data; for
    	// example, request 5 with RESULT_OK reaches czbj.activityResult. Other codes are ignored.
    	if (requestCode >= 0 && requestCode <= 3) {
    		if (resultCode == Activity.RESULT_OK && data != null) 
                qof.activityResult(requestCode, resultCode,data);
    	}
    	
    	if (requestCode > 3 && requestCode <= 20) {
            if(resultCode == Activity.RESULT_OK && data != null) 
            	czbj.activityResult(requestCode, resultCode, data);
    	}
    	
    }
    
    
    
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Returns early when the stored version is blank or already showing. After a load of
            // one or more images, the dots are kept if their count matches. Otherwise the dot row
            // is rebuilt below.
            String version = prefsUtils.getValueFromKey("com.brinevan.logistics.adv_img_verison"); // 图片版本号
    
            if (version != null && !"".equals(version.trim())) {
                if (imgVersion.equals(version))
                    return;
                int count = pagerAdapter.setImg(version);
                if (count > 0) {
                    pagerAdapter.notifyDataSetChanged();
                    imgVersion = version;
                    if (count == imageViews.length)
                        return;
                } else {
                    // The new version gave no images, so it is cleared from storage and its
                    // images are deleted.
                    prefsUtils.setValue("com.brinevan.logistics.adv_img_verison", "");
                    ImageServer imageServer = new ImageServer(getActivity());
                    imageServer.delImage(version);
                    return;
                }
            } else {
                return;
            }
    
            // Rebuilds the dot row from scratch, focusing dot 0 without moving the banner, so the
            // focused dot may not match the current image until the next page change.
            ViewGroup group = (ViewGroup) v.findViewById(R.id.viewGroup);
            group.removeAllViews();
            imageViews = new ImageView[pagerAdapter.getImgCount()];
            for (int i = 0; i < pagerAdapter.getImgCount(); i++) {
                // 创建一个ImageView, 并设置宽高. 将该对象放入到数组中
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
                params.setMargins(3, 0, 3, 0);
                imageView.setLayoutParams(params);
                imageView.setPadding(20, 0, 20, 0);
                imageViews[i] = imageView;
                // 初始值, 默认选中第0个.
                if (i == 0) {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator_focused);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
                }
                group.addView(imageViews[i]);
            }
        }
    
    };
    
    public void onDestroy() {
        // Pairs with the registerReceiver call in initViewPager, so the activity no longer holds
        // this receiver.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    };
    @Override
    public void onClick(View v) {
    	
    	// Acts only on page 0. It returns qof's inner pager to its first page, shows layBtn,
    	// resets the static QuerfOrderFragment.mPosition and hides fanhui.
    	if (fanhui == v && mPosition == 0) {
    		qof.mPager.setCurrentItem(0);
            qof.layBtn.setVisibility(View.VISIBLE);
    		QuerfOrderFragment.mPosition = 0;
    		fanhui.setVisibility(View.GONE);
    	}
    }
   
}
