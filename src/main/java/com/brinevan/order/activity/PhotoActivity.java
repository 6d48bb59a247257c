/*
 * Shows proof photos full screen and picks the title from the imgstatus extra. Statuses 10 to 40
 * show the single imgurl in mImg. Status 50 uses the fandanimgstatus array: one entry is shown in
 * mImg, and more entries fill a looping ViewPager with dot indicators. In the pager, each URL gets
 * two image views. The adapter maps any position onto those views by modulo, and onPageSelected
 * maps the same position onto the dots.
 */
package com.brinevan.order.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brinevan.agent.activity.R;

public class PhotoActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	private SmartImageView mImg;
	private LinearLayout titleReturn;
	private TextView titlename;
	/*
	 * 轮播实现
	 */
	private ImageView[] tips; // 底部小点图片
	private SmartImageView[] mImageViews;// 装fandanimgstatus资源集合
	private ViewPager viewPager; // 图片载体

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checkproof);
		initView();
	}

	private void initView() {
		titlename = (TextView) findViewById(R.id.title_name);
		titlename.setText("放大图片");
		titleReturn = (LinearLayout) findViewById(R.id.fanhui);
		titleReturn.setVisibility(View.VISIBLE);
		titleReturn.setOnClickListener(this);

		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		mImg = (SmartImageView) findViewById(R.id.img_view);
		// 获取传来数据
		String imgstatus = getIntent().getStringExtra("imgstatus");
		String imgurl = getIntent().getStringExtra("imgurl");
		String[] fandanimgstatus = getIntent().getStringArrayExtra(
				"fandanimgstatus");
		// 判断标题
		switch (imgstatus) {
		case "10":
			titlename.setText("到达提货点");
			mImg.setImageUrl(imgurl);
			viewPager.setVisibility(View.GONE);
			mImg.setVisibility(View.VISIBLE);
			break;
		case "20":
			titlename.setText("提货完成");
			mImg.setImageUrl(imgurl);
			viewPager.setVisibility(View.GONE);
			mImg.setVisibility(View.VISIBLE);
			break;
		case "30":
			titlename.setText("运输在途");
			mImg.setImageUrl(imgurl);
			viewPager.setVisibility(View.GONE);
			mImg.setVisibility(View.VISIBLE);
			break;
		case "40":
			titlename.setText("到达卸货点");
			mImg.setImageUrl(imgurl);
			viewPager.setVisibility(View.GONE);
			mImg.setVisibility(View.VISIBLE);
			break;
		case "50":
			titlename.setText("已返单");
			// Only two or more URLs use the pager. Allocating tips here is what turns on the pager
			// setup below.
			if (fandanimgstatus != null && fandanimgstatus.length > 1) {
				tips = new ImageView[fandanimgstatus.length];
				// 每张图片两份，只有两张时相邻页面也不共用同一个 View
				mImageViews = new SmartImageView[fandanimgstatus.length * 2];
				viewPager.setVisibility(View.VISIBLE);
				mImg.setVisibility(View.GONE);
			} else {
				Log.d("aaa",fandanimgstatus[0]);
				mImg.setImageUrl(fandanimgstatus[0]);
				viewPager.setVisibility(View.GONE);
				mImg.setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}

		// tips is set only in the multi-image branch of status 50, so this block runs only there.
		if (tips != null) {

			for (int i = 0; i < tips.length; i++) {
				ImageView imageView = new ImageView(PhotoActivity.this);

				imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
				tips[i] = imageView;
				// The first dot starts focused because the starting page chosen below maps to dot
				// 0.
				if (i == 0) {
					tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
				}

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
								android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				layoutParams.leftMargin = 5;
				layoutParams.rightMargin = 5;
				group.addView(imageView, layoutParams);
			}

			for (int i = 0; i < mImageViews.length; i++) {
				SmartImageView imageView = new SmartImageView(this);
				mImageViews[i] = imageView;

				if ("50".equals(imgstatus)) {
					// View i loads URL i mod count. For example, 3 URLs give 6 views loading URLs
					// 0, 1, 2, 0, 1, 2.
					imageView.setImageUrl(fandanimgstatus[i % fandanimgstatus.length]);
				} else {
					imageView.setImageUrl(imgurl);
					Log.d("aaa",imgurl);
				}
			}

			viewPager.setAdapter(new MyAdapter());
			viewPager.setOnPageChangeListener(this);
			// Starting at a large multiple of the view count lets the user swipe both ways. For
			// example, 3 URLs give 6 views and item 600, which is view 600 % 6 = 0 and dot 600 % 3
			// = 0.
			viewPager.setCurrentItem(mImageViews.length * 100);
		}

	}

	/**
	 * Reports Integer.MAX_VALUE pages so scrolling seems endless. The real content is mImageViews,
	 * reused by position modulo its length.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

		}

		@Override
		public Object instantiateItem(View container, int position) {

			// Views are never removed in destroyItem, so adding one that is already attached
			// throws. The exception is swallowed and the same attached view is returned.
			try {

				((ViewPager) container).addView(
						mImageViews[position % mImageViews.length], 0);

			} catch (Exception e) {

			}
			return mImageViews[position % mImageViews.length];
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// A position maps to a dot by modulo the URL count; for example, position 601 with 3 URLs
		// focuses dot 1. This listener is registered only when tips exists.
		setImageBackground(position % tips.length);
	}

	// 设置选中的底部小点，并改变其他点的state
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

}
