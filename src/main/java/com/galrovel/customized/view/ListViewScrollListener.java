/*
 * Starts loading the next page when the list nears its end, gated by the owner's loading,
 * hasDataServer and canLoadMore flags, which ListViewLoadTask restores when the load finishes.
 */
package com.galrovel.customized.view;

import android.widget.AbsListView;

final class ListViewScrollListener implements AbsListView.OnScrollListener {
	final ListViewContral owner;
	private boolean loadEnabled;
	private ListViewContral.ScrollInterface scrollInterface;
	
	public ListViewScrollListener(ListViewContral listViewContral, final ListViewContral.ScrollInterface scrollInterface) {
		this.owner = listViewContral;
		loadEnabled = true;
		this.scrollInterface = scrollInterface;
	}
	
	// 当卷轴变换状态时调用该方法，包括 触摸、快速滑动、滑动开始，滑动结束四种状态
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
	
	// 能够获取到firstVisibleItem，visibleItemCount，totalItemCount 三个值。
	// firstVisibleItem：表示在当前屏幕显示的第一个列表项在整个listview（包括未显示的数据）的位置。
	// visibleItemCount：表示在现时屏幕可以见到的列表项的个数。
	// totalItemCount： 表示这个listview总共含有项目的个数
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 接近底部且当前没有在加载时，加载下一页
		if (firstVisibleItem + visibleItemCount >= totalItemCount - 15 && !owner.loading && loadEnabled
				&& owner.hasDataServer && owner.canLoadMore) {
			// onScroll fires many times per fling, so the flags are set before the load to stop
			// duplicate requests; with 40 items it fires once the first visible index plus visible
			// count reaches 25.
			owner.canLoadMore = false;
			owner.loading = true;
			
			owner.loadRecommends(scrollInterface, owner.pageIndex);
		}
	}
}
