/*
 * Constructors chain down to the three-argument form with null attributes and style 0. Scroll
 * changes go to at most one listener, and each setOnScrollListener call replaces it.
 */
package com.galrovel.customized.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义ScrollView，能够监听自己的滚动位置并通过OnScrollListener来通知调用者
 * 
 */
public class MyScrollView extends ScrollView {
	/**
	 * scrollView滚动状态的监听
	 */
	private OnScrollListener onScrollListener;
	
	public MyScrollView(Context context) {
		this(context, null);
	}
	
	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The listener sees the offset only after ScrollView has processed the change. Horizontal
	 * positions and old values are not forwarded.
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(onScrollListener != null){
			onScrollListener.onScroll(t);
		}
	}

	public void setOnScrollListener(OnScrollListener onScrollListener){
		this.onScrollListener = onScrollListener;
	}

	public interface OnScrollListener {
		void onScroll(int scrollY);

	}
}
