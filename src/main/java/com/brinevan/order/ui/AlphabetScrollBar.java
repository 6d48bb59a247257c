package com.brinevan.order.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条，触摸时在TextView中显示当前字母
 */
public class AlphabetScrollBar extends View {
	public static final String RE = "热";
	public static final String LE = "历";

	public interface OnTouchBarListener {
		void onTouch(String letter);
	}

	private String[] mAlphabet = { RE, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchBarListener mListener;
	private TextView mTextView;
	private int mIndex = -1;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public AlphabetScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(Color.parseColor("#666666"));
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchBarListener(OnTouchBarListener listener) {
		mListener = listener;
	}

	public void setTextView(TextView textView) {
		mTextView = textView;
	}

	public void setMAlphabet(String[] alphabet) {
		mAlphabet = alphabet;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float h = (float) getHeight() / mAlphabet.length;
		mPaint.setTextSize(Math.min(h * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < mAlphabet.length; i++) {
			canvas.drawText(mAlphabet[i], getWidth() / 2f, h * i + h * 0.8f, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mIndex = -1;
			if (mTextView != null)
				mTextView.setVisibility(View.GONE);
			return true;
		}
		int idx = (int) (event.getY() / getHeight() * mAlphabet.length);
		if (idx < 0 || idx >= mAlphabet.length || idx == mIndex)
			return true;
		mIndex = idx;
		if (mTextView != null) {
			mTextView.setText(mAlphabet[idx]);
			mTextView.setVisibility(View.VISIBLE);
		}
		if (mListener != null)
			mListener.onTouch(mAlphabet[idx]);
		return true;
	}
}
