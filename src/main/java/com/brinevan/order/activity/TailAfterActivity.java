/*
 * Hosts two fragments in a swipeable pager under two tab labels and keeps the label styling and
 * the pager in step. Tapping a label restyles both labels at once and calls refreshPos, which
 * moves the pager. Swiping calls onPageSelected, which records the page in mPosition and restyles
 * through index. mPosition is shared by both paths and is what stops refreshPos from re-setting
 * the page already shown.
 */
package com.brinevan.order.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevan.order.adapter.SupportFragmentAdapter;
import com.brinevan.order.fragment.EnquiryFragment;
import com.brinevan.order.fragment.TrockOrderFragment;
import com.brinevan.order.ui.ScrollViewPager;

import java.util.ArrayList;

public class TailAfterActivity extends BaseActivity implements View.OnClickListener {

	private TrockOrderFragment trock;
	private EnquiryFragment enquiry;
	private ArrayList<Fragment> fragments;
	private ScrollViewPager mViewPager;
	private SupportFragmentAdapter mSupFraAdapter;
	private TextView indent_track_text, water_way_text;
	/**
	 * Index of the shown page: 0 for trock and 1 for enquiry, their order in fragments.
	 */
	private int mPosition = 0;
	private LinearLayout fanhui;

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.brinevan.agent.activity.R.layout.activity_tailafter);
		initViewPager();
		setonClice();
	}

	/**
	 * 初始化控件 
	 */
	private void initViewPager() {
		fanhui = (LinearLayout) findViewById(com.brinevan.agent.activity.R.id.fanhui);
		mViewPager = (ScrollViewPager) findViewById(com.brinevan.agent.activity.R.id.view_pager);
		indent_track_text = (TextView) findViewById(com.brinevan.agent.activity.R.id.indent_track_text);
		water_way_text = (TextView) findViewById(com.brinevan.agent.activity.R.id.water_way_text);
		indent_track_text.setOnClickListener(this);
		water_way_text.setOnClickListener(this);
		// With only two pages a limit of 2 keeps both fragments alive, so switching tabs does not
		// recreate either one.
		mViewPager.setOffscreenPageLimit(2);//默认是1，视情况设置showFragment扩展
		trock = new TrockOrderFragment();
		enquiry = new EnquiryFragment();
		fragments = new ArrayList<Fragment>();
		// The order of these adds fixes the page indexes used by index, refreshPos and onClick:
		// trock is page 0 and enquiry is page 1.
		fragments.add(trock);
		fragments.add(enquiry);
		mSupFraAdapter = new SupportFragmentAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mSupFraAdapter);
		mViewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mViewPager.setCurrentItem(0);
	}

	/**
	 * 选择下标不一样时替换fragment
	 */
	public void refreshPos(int pos) {
		// Skips the pager call when the target equals mPosition; for example, tapping the first
		// label while page 0 shows only restyles the labels.
		if (mPosition != pos) {
			mPosition = pos;
			mViewPager.setCurrentItem(pos);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int pos) {
			// Updated here as well so that a swipe followed by a tap on the same label is seen as
			// no change by refreshPos.
			mPosition = pos;
			index(mPosition);
		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	}

	public void index(int currIndex) {

		switch (currIndex) {
		case 0:
			indent_track_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_indent);
			water_way_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_unenquiry);
			indent_track_text.setTextColor(getResources().getColor(R.color.font_stab_select));
			water_way_text.setTextColor(getResources().getColor(R.color.font_stab_unselect));
			break;
		case 1:
			indent_track_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_unindent);
			water_way_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_enquiry);
			indent_track_text.setTextColor(getResources().getColor(R.color.font_stab_unselect));
			water_way_text.setTextColor(getResources().getColor(R.color.font_stab_select));
			break;
		// Any index other than 0 or 1 leaves both labels as they are.
		default:

			break;
		}
	}

	private void setonClice() {
		fanhui.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.brinevan.agent.activity.R.id.fanhui:
			finish();
			break;
		// Styling is applied before refreshPos because refreshPos changes nothing when that page
		// is already selected; when it does move the pager, onPageSelected applies the same
		// styling again through index.
		case com.brinevan.agent.activity.R.id.indent_track_text:
			indent_track_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_indent);
			water_way_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_unenquiry);
			indent_track_text.setTextColor(getResources().getColor(R.color.font_stab_select));
			water_way_text.setTextColor(getResources().getColor(R.color.font_stab_unselect));
			refreshPos(0);
			break;
		case com.brinevan.agent.activity.R.id.water_way_text:
			indent_track_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_unindent);
			water_way_text
					.setBackgroundResource(com.brinevan.agent.activity.R.drawable.anniu_enquiry);
			indent_track_text.setTextColor(getResources().getColor(R.color.font_stab_unselect));
			water_way_text.setTextColor(getResources().getColor(R.color.font_stab_select));
			refreshPos(1);
			break;
		}
	}
}
