/*
 * Tracks paged loading for a list or a grid. bind attaches a scroll listener that shares this
 * object's flags. loadRecommends advances the page counter and starts a background task, which
 * delegates fetching and displaying to a ScrollInterface.
 */
package com.galrovel.customized.view;

import android.widget.GridView;
import android.widget.ListView;

public class ListViewContral {
	public static final String PAGE_SIZE = "30";
	boolean hasDataServer = true;
	boolean canLoadMore = true;
	Integer pageIndex = 1;
	public static final int PAGE_SIZE_ = 30;
	boolean loading = false;

	/**
	 * The counter is incremented before the task starts. The task itself is given the pageIndexes
	 * passed in, not the counter.
	 */
	public void loadRecommends(ScrollInterface listener, Integer... pageIndexes) {
		pageIndex++;
		new ListViewLoadTask(this, listener).execute(pageIndexes);
	}

	public void bind(GridView gridView, ScrollInterface adapter) {
		gridView.setOnScrollListener(new ListViewScrollListener(this, adapter));
	}

	public void bind(ListView listView, ScrollInterface adapter) {
		listView.setOnScrollListener(new ListViewScrollListener(this, adapter));
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Returns paging to the first page, for example before a reload from the start.
	 */
	public void clearPageIndex() {
		pageIndex = 1;
	}

	public void setHasDataServer(boolean hasDataServer) {
		this.hasDataServer = hasDataServer;
	}

	/**
	 * listview滚动接口
	 * 
	 */
	public interface ScrollInterface {

		// 处理listview显示数据
		void onPostExecute(Object object);

		// 异步获取数据
		Object doInBackground(Integer pageIndex);

	}

}
