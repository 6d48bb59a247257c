/*
 * Supplies image pages for a carousel pager. The pager reports far more positions than there are
 * images, and each position maps onto an ImageView by modulo. Images come from resource ids or
 * from app-private files whose names contain "_" + imgVer + ".adv". Each image is held twice in
 * the view list. getStartPosition gives a position far from zero, leaving room to swipe backwards.
 */
package com.brinevan.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于广告图片轮播的adapter
 * 
 * 
 */
public class MyPagerAdapter extends PagerAdapter {

	public static final int DEFAULT_SCROLL_CYCLE = 2000;

	private Context mContext;
	private List<ImageView> views = null;
	private int scrollCycle = DEFAULT_SCROLL_CYCLE;
	private int startPosition = 100;
	private int imgCount = 0;

	public MyPagerAdapter(Context context, String imgVer) {
		this.mContext = context;
		views = new ArrayList<ImageView>();
		// This constructor fixes startPosition at 300 whatever setImg loads, so opening there
		// shows index 300 % views.size().
		startPosition = startPosition * 3;
		imgCount = 0;
		setImg(imgVer);
	}

	public MyPagerAdapter(Context context, int[] testImgId) {
		this.mContext = context;
		views = new ArrayList<ImageView>();
		// Each id is added twice, so {a, b} becomes a, b, a, b. This way, pages the pager keeps
		// alive side by side use different ImageView objects even with two images.
		for (int i = 0; i < testImgId.length * 2; i++) {
			ImageView img = new ImageView(mContext);
			img.setBackgroundResource(i < testImgId.length ? testImgId[i]
					: testImgId[i - testImgId.length]);
			views.add(img);
		}
		// Makes the start a multiple of the list size so it maps to index 0; three ids give 6
		// views and a start of 600.
		startPosition = startPosition * views.size();
		imgCount = testImgId.length;
	}
	
	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Returns the number of images loaded. It returns 0 when fewer than two files match, leaving
	 * views unchanged, and -1 when any file failed to load, also leaving views unchanged.
	 */
	public int setImg(String imgVer) {
		String[] fileList = mContext.fileList();
		List<String> imgList = new ArrayList<String>();
		if (fileList != null) {
			for (String fileName : fileList) {
				if (fileName.contains("_" + imgVer + ".adv")) {
					imgList.add(fileName);
				}
			}
		}
		
		// 至少有两张图片时进入
		int count = 0;
		if (imgList.size() >= 2) {
			List<ImageView> imgViews = new ArrayList<ImageView>();
			try {
				// 用本地保存的广告图片文件生成imageview
				for (int i = 0; i < imgList.size() * 2; i++) {
					FileInputStream fis = mContext.openFileInput(i < imgList
							.size() ? imgList.get(i) : imgList.get(i
							- imgList.size()));
					Bitmap bitmap = BitmapFactory.decodeStream(fis);
					fis.close();
					ImageView content = new ImageView(mContext);
					content.setScaleType(ImageView.ScaleType.FIT_XY);

					content.setImageBitmap(bitmap); // 将图片填充到ImageView中
					imgViews.add(content);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// 部分图片加载失败时回收已加载的图片
			if(imgViews.size()<imgList.size()*2){
				for(ImageView imgV:imgViews){
					BitmapDrawable bd = (BitmapDrawable) imgV.getDrawable();
					if(!bd.getBitmap().isRecycled()){
						bd.getBitmap().recycle();
					}
				}
				return -1;
			}
			
			// 将图片的内容放置到views里面
			views.clear();
			views.addAll(imgViews);
			imgCount = imgList.size();
			count = imgCount;
		}
		return count;
	}

	@Override
	public int getCount() {
		// For example, 6 views with a start of 600 give 600 + 6 * 2000 = 12600 positions.
		return startPosition + views.size() * scrollCycle;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(views.get(position % views.size()));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View child = views.get(position % views.size());
		ViewGroup parent = (ViewGroup) child.getParent();
		// A view still attached elsewhere is detached first, since adding a view that already has
		// a parent throws IllegalStateException.
		if (parent != null) {
			System.out.println("-------------test------------");
			parent.removeView(child);
			container.addView(child);
		} else {
			container.addView(child, 0);
		}
		return child;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public int getImgCount() {
		return imgCount;
	}

}
