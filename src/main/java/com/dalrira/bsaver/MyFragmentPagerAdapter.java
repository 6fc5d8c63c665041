package com.dalrira.bsaver;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Two pages. Position p becomes current_page p + 1, matching pages 1 and 2 in MyFragment.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	final int PAGE_COUNT = 2;
	Activity mainActivity;

	/** Constructor of the class */
	public MyFragmentPagerAdapter(FragmentManager fm, MainActivity mainActivity) {
		super(fm);
		this.mainActivity = mainActivity;
	}

	/** This method will be invoked when a page is requested to create */
	@Override
	public Fragment getItem(int position) {
		// Each page gets the activity, which the fragment needs for preferences and resources.
		Fragment fragment = new MyFragment(mainActivity);
		Bundle data = new Bundle();
		data.putInt("current_page", position + 1);
		fragment.setArguments(data);
		return fragment;
	}

	/** Returns the number of pages */
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

}
