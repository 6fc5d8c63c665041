/*
 * Interface for a page indicator tied to a ViewPager: it hears page changes itself, binds to a
 * pager, optionally at a start position, and passes changes on to another listener.
 */
package com.dalrira.bsaver;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public abstract void notifyDataSetChanged();

	public abstract void setCurrentItem(int item);

	public abstract void setOnPageChangeListener(
			ViewPager.OnPageChangeListener listener);

	public abstract void setViewPager(ViewPager viewPager);

	public abstract void setViewPager(ViewPager viewPager, int initialPosition);
}
