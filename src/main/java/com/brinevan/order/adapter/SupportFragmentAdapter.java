/*
 * Serves a caller-supplied list of fragments to a ViewPager by position. The list is stored by
 * reference, so getCount follows its current size and getItem throws for a position outside it.
 */
package com.brinevan.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager中Fragment页面的适配器
 */
public class SupportFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> mFragments;

	public SupportFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		return mFragments.size();
	}
}
