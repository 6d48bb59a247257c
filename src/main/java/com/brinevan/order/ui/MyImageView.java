package com.brinevan.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.loopj.android.image.SmartImageView;

/**
 * 头像，setImageUrl异步加载网络图片
 */
public class MyImageView extends SmartImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
