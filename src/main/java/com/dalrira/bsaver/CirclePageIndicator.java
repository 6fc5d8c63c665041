/*
 * A View that paints its own page dots and serves as the ViewPager's page-change listener.
 * setViewPager installs it on the pager, and onPageSelected stores the new page and invalidates so
 * that onDraw repaints. Each event goes on to the optional outer listener after the indicator has
 * updated its own state. onDraw paints nothing until a pager with an adapter is set, and
 * setCurrentItem needs the pager to be set first.
 */
package com.dalrira.bsaver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws one dot a page of its ViewPager, the shown page's dot dark and the others light, and hands
 * the pager's page events on to the listener given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Dot sizes come from the view height: a view 40 px tall gives radius 10 and centres 40
		// apart, which leaves a gap of one diameter between dots.
		float radius = getHeight() / 4f;
		float step = radius * 4;
		// Centres the row: with width 200, step 40 and 2 pages, the first centre is at (200-40)/2
		// = 80 and the second is at 120.
		float left = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == currentPage ? Color.rgb(33, 33, 33) : Color.rgb(189, 189, 189));
			canvas.drawCircle(left + step * i, getHeight() / 2f, radius, paint);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// This replaces any listener the pager already had, which is why the outer listener is
		// kept here and forwarded.
		viewPager.setOnPageChangeListener(this);
		// Reading the pager's page here makes the first draw mark the right dot even if the pager
		// was moved before it was attached.
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager viewPager, int initialPosition) {
		setViewPager(viewPager);
		// When the page changes, the pager reports it back through onPageSelected, and that moves
		// the marked dot.
		setCurrentItem(initialPosition);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
