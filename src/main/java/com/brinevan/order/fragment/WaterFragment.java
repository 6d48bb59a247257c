/*
 * Builds its view in code as one centred TextView with a fixed label. It has no layout file, data
 * load or listeners, and extends Fragment directly rather than BaseFragment.
 */
package com.brinevan.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** 水运定仓 page: a placeholder that shows only its name. */
public class WaterFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setGravity(Gravity.CENTER);
		tv.setText("水运定仓");
		return tv;
	}
}
