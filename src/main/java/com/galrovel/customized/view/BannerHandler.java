/*
 * Drives the banner's auto-advance: what 1 moves the pager one page forward and queues the next
 * advance five seconds later, what 3 only queues one, and what 4 stores a position from arg1.
 */
package com.galrovel.customized.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class BannerHandler extends Handler {
	private WeakReference<HomeAdapter> adapterRef;
	private int currentPosition = 0;
	
	protected BannerHandler(WeakReference<HomeAdapter> adapterRef) {
		this.adapterRef = adapterRef;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The adapter is held weakly, so once it has been collected every message is ignored.
		HomeAdapter adapter = adapterRef.get();
		if (adapter != null) {
			// Clearing pending what-1 messages first keeps at most one advance queued; what 2 has
			// no case, so it only stops auto-advance.
			if (adapter.handler.hasMessages(1)) {
				adapter.handler.removeMessages(1);
			}
			
			switch (msg.what) {
				case 1:
					currentPosition = adapter.viewPager.getCurrentItem() + 1;
					adapter.viewPager.setCurrentItem(currentPosition);
					adapter.handler.sendEmptyMessageDelayed(1, 5000);
					break;
				case 3:
					adapter.handler.sendEmptyMessageDelayed(1, 5000);
					break;
				case 4:
					currentPosition = msg.arg1;
					break;
			}
		}
	}
}
