/*
 * Pauses auto-advance while the user drags the banner, resumes it five seconds after the pager
 * goes idle, and highlights the dot for the selected page.
 */
package com.galrovel.customized.view;

import android.support.v4.view.ViewPager;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final HomeAdapter adapter;
	
	BannerPageChangeListener(HomeAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onPageScrollStateChanged(int state) {
		switch (state)
		{
			case ViewPager.SCROLL_STATE_DRAGGING:
				adapter.handler.sendEmptyMessage(2);
				break;
			case ViewPager.SCROLL_STATE_IDLE:
				adapter.handler.sendEmptyMessageDelayed(1, 5000);
				break;
		}
	}
	
	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {}
	
	@Override
	public final void onPageSelected(int position) {
		if (position > 1) {
			// The looping pager reports large positions, so they are mapped back into the banner
			// list, e.g. position 7 with 3 banners gives dot 1; positions 0 and 1 are used as they
			// are.
			position = position % adapter.banners.size();
		}

		for (int i = 0; i < adapter.dots.length; i++) {
			// Every pass sets the selected dot, and each other dot is reset to the unselected
			// drawable.
			adapter.dots[position].setBackgroundDrawable(adapter.dotDrawables[1]);

			if (position != i) {
				adapter.dots[i].setBackgroundDrawable(adapter.dotDrawables[0]);
			}
		}
	}
}
