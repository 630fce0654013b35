package com.galrovel.customized.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Drives banner auto-scroll, holding the adapter weakly so queued messages do not keep it alive.
 */
final class BannerHandler extends Handler {
	private WeakReference<HomeAdapter> adapterRef;
	private int currentPosition = 0;
	
	protected BannerHandler(WeakReference<HomeAdapter> adapterRef) {
		this.adapterRef = adapterRef;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		HomeAdapter adapterRef1 = adapterRef.get();
		if (adapterRef1 != null) {
			// Every message first cancels a pending advance, so at most one is queued.
			if (adapterRef1.handler.hasMessages(1)) {
				adapterRef1.handler.removeMessages(1);
			}
			
			switch (msg.what) {
				// Advances one page and reschedules itself every 5 seconds.
				case 1:
					currentPosition = adapterRef1.viewPager.getCurrentItem() + 1;
					adapterRef1.viewPager.setCurrentItem(currentPosition);
					adapterRef1.handler.sendEmptyMessageDelayed(1, 5000);
					break;
				case 3:
					adapterRef1.handler.sendEmptyMessageDelayed(1, 5000);
					break;
				case 4:
					currentPosition = msg.arg1;
					break;
			}
		}
	}
}
