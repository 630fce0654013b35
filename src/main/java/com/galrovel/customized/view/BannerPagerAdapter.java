/*
 * Supplies a fixed list of banner ImageViews to the pager. With more than two images the count is
 * Integer.MAX_VALUE and a position is taken modulo the image count, so the same views repeat
 * endlessly. Views are reused, not created, so each is moved into the container when needed, and
 * destroyItem leaves it in place.
 */
package com.galrovel.customized.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

final class BannerPagerAdapter extends PagerAdapter {
	final HomeAdapter adapter;
	
	// 广告图片Image
	private List<ImageView> images = null;
	
	public BannerPagerAdapter(HomeAdapter adapter, List<ImageView> images) {
		this.adapter = adapter;
		this.images = images;
	}
	
	@Override
    public final void finishUpdate(View arg0) {}
	
	@Override
	public final int getCount() {
		// Two or fewer images give a finite pager that does not loop.
		return this.images.size() > 2 ? Integer.MAX_VALUE : this.images.size();
	}
	
	@Override
	public final int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
	
	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		try {
			position = position % this.images.size();
			// A negative remainder is shifted into range, e.g. -1 with 3 images becomes 2.
			if (position < 0) {
				position = position + this.images.size();
			}
			
			ImageView image = this.images.get(position);
			// A reused ImageView may still be attached from an earlier page, and a View can have
			// only one parent, so it is detached before being added.
			ViewParent vp = image.getParent();
			if(vp != null){
				ViewGroup parent = (ViewGroup)vp;
				parent.removeView(image);
			}
			container.addView(image);
			
			return image;
		} catch (Exception e) {}
		return this.images.get(position % this.images.size());
	}
	
	@Override
	public final boolean isViewFromObject(View arg0, Object arg1) {
		// Each page object is the ImageView itself.
		return (arg0 == arg1);
	}
	
	@Override
    public final void restoreState(Parcelable arg0, ClassLoader arg1) {}
	
	@Override
    public final Parcelable saveState() {
        return null;
    }
	
	@Override
    public final void startUpdate(View arg0) {}
	
	@Override
	public final void destroyItem(View container, int position, Object object) {}
}
