/*
 * Base for the app's fragments. onCreateView hands view creation to the subclass's initView, and
 * onViewCreated then calls startToFetchData with that same view, so a subclass builds its layout
 * first and loads data second. onKeyUp adds a press-back-twice-to-exit rule that applies only when
 * the host is a BaseActivity.
 */
package com.brinevan.order.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevan.order.activity.BaseActivity;
import com.brinevan.order.activity.BaseApplication;
import com.brinevan.order.activity.R;
import com.brinevan.order.util.Tools;

public abstract class BaseFragment extends Fragment {

	/**
	 * Returned by getTags(); nothing here assigns it, so it stays null unless a subclass sets it.
	 */
	protected String mTag;
	protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	protected abstract void startToFetchData(View view, Bundle savedInstanceState);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public String getTags(){
		return mTag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		return initView(inflater, container, savedInstanceState);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		startToFetchData(view, savedInstanceState);
	}

    @Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Time of the last back press that showed the exit toast, kept per fragment instance.
	 */
	private long mExitStartTime = 0;
	/**
	 * @return false 无效
	 *         true 拦截
	 */
	public boolean onKeyUp (int keyCode, KeyEvent event){
		// If the host is not a BaseActivity, or the key is not back, the method returns false and
		// leaves the event to the caller.
		boolean value = false;
		if (getActivity() instanceof BaseActivity){
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				value = true;
				BaseActivity mainActivity = (BaseActivity)getActivity();
				// Back exits only when pressed twice within 2000 ms. mExitStartTime starts at 0,
				// so the first press always shows the toast and records the time.
				if (System.currentTimeMillis() - mExitStartTime > 2000){
					// EXIT two times
					mExitStartTime = System.currentTimeMillis();
					// Example: presses at 5000 and 6500 ms differ by 1500, so the second press
					// exits; a later press at 9000 ms would show the toast again.
					Tools.showToast(getActivity(), getResources().getString(R.string.double_back_exit_toast));
				} else {
					// exit
					BaseApplication app = (BaseApplication)mainActivity.getApplicationContext();
					// The session id is cleared on the application before exit() runs.
					app.setSessionId(null);
					mainActivity.exit();
				}
			}

		}

		return value;
	}

}
