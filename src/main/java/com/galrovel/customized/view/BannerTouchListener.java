/*
 * Treats a touch on the banner as a click when the finger lifts within five pixels of where it
 * went down on both axes, and then opens the current banner's target URL in a browser. On down and
 * move it asks the pager's parent not to intercept, so the parent does not take over the swipe.
 */
package com.galrovel.customized.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.galrovel.customized.model.BannerImage;

final class BannerTouchListener implements View.OnTouchListener {
	private final HomeAdapter adapter;
	//按下坐标
	private PointF downPoint;
	//当前坐标
	private PointF currentPoint;
	
	BannerTouchListener(HomeAdapter adapter){
		this.adapter = adapter;
		//按下坐标
		downPoint = new PointF();
		//当前坐标
		currentPoint = new PointF();
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		// Only a click returns true; other events return false so the pager still receives them
		// and can scroll.
		boolean consumed = false;
		
		// 设置触摸坐标
		currentPoint.x = motionEvent.getX();
		currentPoint.y = motionEvent.getY();
		
		//记录Banner初始坐标
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = motionEvent.getX();
			downPoint.y = motionEvent.getY();
			
			//设置父组件不要拦截子组件的触摸事件
			adapter.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
			//设置父组件不要拦截子组件的触摸事件
			adapter.viewPager.getParent().requestDisallowInterceptTouchEvent(true);
		}
		
		//抬起时移动距离很小视为点击
		if (motionEvent.getAction() == MotionEvent.ACTION_UP && Math.abs(downPoint.x - currentPoint.x) < 5 && Math.abs(downPoint.y - currentPoint.y) < 5) {
			// The looping pager item modulo the banner count gives the list entry, e.g. item 8
			// with 3 banners gives entry 2.
			BannerImage ad = adapter.banners.get(adapter.viewPager.getCurrentItem() % adapter.banners.size());
			// Empty, null or literal "null" URLs open nothing, yet the tap is still consumed.
			if (ad.getTarget_url() != null && ad.getTarget_url().length() > 0 && !ad.getTarget_url().equals("null")) {
				HomeAdapter.openBrowser(adapter, ad.getTarget_url());
			}
			consumed = true;
		}
		return consumed;
	}
	
}
