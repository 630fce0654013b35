/*
 * Runs one page load for ListViewContral off the UI thread through the callback, then clears the
 * loading flag and re-enables paging only after the callback has handled the result. A null result
 * moves pageIndex back by one, except on page 1, so the next load asks for the same page.
 */
package com.galrovel.customized.view;

import android.os.AsyncTask;

final class ListViewLoadTask extends AsyncTask<Integer, Integer, Object> {
	final ListViewContral owner;
	private final ListViewContral.ScrollInterface callback;
	
	ListViewLoadTask(ListViewContral listViewContral, ListViewContral.ScrollInterface callback) {
		this.owner = listViewContral;
		this.callback = callback;
	}

	@Override
	protected final Object doInBackground(Integer... parms) {
		owner.canLoadMore = false;
		return callback.doInBackground(parms[0]);
	}
	
	@Override
	protected final void onPostExecute(Object obj) {
		owner.loading = false;

		if (obj == null && owner.pageIndex != 1) {
			owner.pageIndex--;
		}

		callback.onPostExecute(obj);
		//加完数据后才可做翻页请求。
		owner.canLoadMore = true;
	}
}
