/*
 * Supplies a ViewPager with image pages that seem to scroll without end. The images come either
 * from drawable resource IDs or from internal-storage files chosen by a version string. Both
 * constructors store each image twice in views, and each page position maps back to a view through
 * position % views.size(), so the large count from getCount cycles through the images.
 * getStartPosition gives a first page well above zero, which leaves pages before it to scroll back
 * into. instantiateItem and destroyItem attach and detach these shared views, and setImg can
 * replace the whole list, returning the number of distinct images.
 */
package android.view.mfy.adapter;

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

public class MyPagerAdapter extends PagerAdapter {
	public static final int DEFAULT_SCROLL_CYCLE = 2000;
	private List<ImageView> views = null;
	private Context mContext;
	private int scrollCycle = DEFAULT_SCROLL_CYCLE;
	/**
	 * The constructors multiply this by the view count or by 3. With 3 resource IDs there are 6
	 * views, so the start is 600, and 600 % 6 = 0 puts the first page on the first image.
	 */
	private int startPosition = 100;
	private int imgCount = 0;

	public MyPagerAdapter(Context context, String imgVer) {
		mContext = context;
		views = new ArrayList<ImageView>();
		// This is set before setImg runs, so the start stays 300 however many files load. With 2
		// files there are 4 views, and 300 % 4 = 0.
		startPosition *= 3;
		imgCount = 0;
		setImg(imgVer);
	}

	public MyPagerAdapter(Context context, int[] imgId) {
		mContext = context;
		views = new ArrayList<ImageView>();
		// Loops over twice the ID count. An index past the end wraps to i - imgId.length, so 3 IDs
		// give views for IDs 0,1,2,0,1,2.
		for (int i = 0; i < (imgId.length * 2); i++) {
			ImageView img = new ImageView(mContext);
			img.setBackgroundResource(imgId[i < imgId.length ? i : i - imgId.length]);
			views.add(img);
		}
		startPosition *= views.size();
		imgCount = imgId.length;
	}

	public int getStartPosition() {
		return startPosition;
	}

	/**
	 * Loads the internal files whose name contains "_" + imgVer + ".adv". Returns the distinct
	 * image count on success, -1 on any failed load, and 0 when fewer than two files match.
	 */
	public int setImg(String imgVer) {
		String[] fileList = mContext.fileList();
		List<String> imgList = new ArrayList<String>();
		if (fileList != null) {
			for (String fileName : fileList) {
				// Matching is by substring, so a file is picked when the underscore, the version
				// and the .adv suffix appear together anywhere in its name.
				if (fileName.contains("_" + imgVer + ".adv")) {
					imgList.add(fileName);
				}
			}
		}
		// A single matching file returns 0 and leaves views unchanged.
		if (imgList.size() >= 2) {
			List<ImageView> imageViews = new ArrayList<ImageView>();
			// Any exception ends this loop early and leaves imageViews shorter than twice the file
			// count. The length check below, not the exception, decides the result.
			try {
				for (int i = 0; i < (imgList.size() * 2); i++) {
					FileInputStream in = mContext.openFileInput(imgList.get(i < imgList.size() ? i : i - imgList.size()));
					Bitmap bm = BitmapFactory.decodeStream(in);
					in.close();
					ImageView img = new ImageView(mContext);
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					img.setImageBitmap(bm);
					imageViews.add(img);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Not every image could be loaded: release those that were and report failure
			if (imageViews.size() < (imgList.size() * 2)) {
				for (ImageView img : imageViews) {
					BitmapDrawable bd = (BitmapDrawable) img.getDrawable();
					if (!bd.getBitmap().isRecycled()) {
						bd.getBitmap().recycle();
					}
				}
				return -1;
			}

			// Reached only when every image loaded.
			views.clear();
			views.addAll(imageViews);
			imgCount = imgList.size();
			return imgCount;
		}

		return 0;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 pages. For 3 resource IDs the count is 600 + 6 * 2000 = 12600.
		return views.isEmpty() ? 0 : startPosition + (views.size() * scrollCycle);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same modulo mapping as instantiateItem instead of the object argument, and both
		// resolve to the same view.
		container.removeView(views.get(position % views.size()));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View child = views.get(position % views.size());
		
		// A view can have only one parent. A view still attached for another position that maps to
		// the same index is therefore detached first, because adding an attached view throws.
		ViewGroup parent = (ViewGroup) child.getParent();
		if (parent != null) {
			System.out.println("-------------liu------------");
	        parent.removeView(child);
	        container.addView(child);
	    } else {
			container.addView(child, 0);
	    }

		return child;
	}

	public int getImgCount() {
		return imgCount;
	}

}
