/*
 * Builds an auto-advancing banner: a ViewPager of remotely loaded images, with a row of indicator
 * dots laid over its bottom edge. The constructor decodes the two dot bitmaps and schedules the
 * first timed message on a BannerHandler. getView then creates one ImageView and one dot per
 * banner and attaches the pager adapter, the page-change listener and the touch listener. Each of
 * these gets this adapter, so they can reach viewPager, dots and dotDrawables.
 */
package com.galrovel.customized.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galrovel.customized.R;
import com.galrovel.customized.activity.BrowserActivity;
import com.galrovel.customized.model.BannerImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter {
	Context context;

	ArrayList<ImageView> imageViews;
	ImageView[] images;
	ImageView[] dots;
	ViewPager viewPager;
	ViewGroup dotLayout;
	private Display display;

	/**
	 * The handler holds the adapter only through a WeakReference, so a pending delayed message
	 * does not keep the adapter strongly reachable.
	 */
	BannerHandler handler;
	private int layoutMode = 1;
	List<BannerImage> banners = null;

	/**
	 * Index 0 is decoded from R.drawable.gray and index 1 from R.drawable.orange; getView gives
	 * index 1 to the first page's dot.
	 */
	public BitmapDrawable[] dotDrawables;

	public HomeAdapter(Context context, List<BannerImage> list) {
		this.context = context;
		this.banners = list;
		// The context must be an Activity, because it is cast here to read the display that every
		// size in getView is computed from.
		display = ((Activity) context).getWindowManager().getDefaultDisplay();
		dotDrawables = new BitmapDrawable[2];
		dotDrawables[0] = new BitmapDrawable(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.gray));
		dotDrawables[1] = new BitmapDrawable(BitmapFactory.decodeResource(
				context.getResources(), R.drawable.orange));
		handler = new BannerHandler(new WeakReference<HomeAdapter>(this));
		// Message what=1 is delivered 5000 ms after construction, whether or not getView has run
		// yet.
		handler.sendEmptyMessageDelayed(1, 5 * 1000);
	}

	/**
	 * Creates val image views, each loading banner i's image asynchronously through the shared
	 * ImageLoader; val must not exceed banners.size().
	 */
	private void loadImages(int val) {
		images = new ImageView[val];

		for (int i = 0; i < val; i++) {
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(
					"http://img.server.example" + banners.get(i).getImage_url(), imageView);
			imageView.setId(444);
			images[i] = imageView;
		}
	}

	// Opens a banner link in the in-app browser
	static void openBrowser(HomeAdapter adapter, String url) {
		// The context must be an Activity that has a parent activity, because the transition is
		// overridden through getParent() after startActivity.
		Intent intent = new Intent(adapter.context, BrowserActivity.class);
		intent.setData(Uri.parse(url));
		adapter.context.startActivity(intent);
		// enter and exit animation resources
		((Activity) adapter.context).getParent().overridePendingTransition(
				R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	public View getView() {
		LinearLayout new_item = new LinearLayout(context);
		new_item.setOrientation(LinearLayout.VERTICAL);

		viewPager = new ViewPager(context);
		dotLayout = new LinearLayout(context);
		((LinearLayout) dotLayout).setGravity(Gravity.CENTER);
		dotLayout.setBackgroundColor(Color.TRANSPARENT);
		// Both the height and the negative top margin are height*15/480, so the dot row overlaps
		// the bottom of the pager. On an 800-pixel-high display each is 25 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				display.getHeight() * 15 / 480);
		params.topMargin = display.getHeight() * -15 / 480;
		dotLayout.setLayoutParams(params);

		// With an empty banner list, no images or dots are created and the pager starts at item 0.
		loadImages(banners.size());

		dots = new ImageView[banners.size()];
		imageViews = new ArrayList<ImageView>();
		for (int i = 0; i < banners.size(); i++) {
			ImageView dot = new ImageView(context);
			// Each dot is width*15/720 square, with that same margin on each side. A
			// 720-pixel-wide display gives 15-pixel dots with 30-pixel gaps.
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
					display.getWidth() * 15 / 720,
					display.getWidth() * 15 / 720);
			params2.leftMargin = display.getWidth() * 15 / 720;
			params2.rightMargin = display.getWidth() * 15 / 720;
			params2.gravity = Gravity.CENTER_VERTICAL;
			dot.setLayoutParams(params2);
			dot.setScaleType(ImageView.ScaleType.FIT_XY);
			dots[i] = dot;
			if (i == 0) {
				dots[i].setBackgroundDrawable(dotDrawables[1]);
			} else {
				dots[i].setBackgroundDrawable(dotDrawables[0]);
			}
			dotLayout.addView(dots[i]);
			imageViews.add(images[i]);
		}
		final BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(this,
				imageViews);
		viewPager.setAdapter(pagerAdapter);

		// start far from the first page so the banner can be swiped both ways
		viewPager.setCurrentItem(imageViews.size() * 10000);

		viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		// Either mode gives the pager full width and a height of width*338/648, which is 375
		// pixels on a 720-pixel-wide display after integer truncation.
		if (layoutMode == 1) {
			RelativeLayout.LayoutParams mParams;
			mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					display.getWidth() * 338 / 648);
			viewPager.setLayoutParams(mParams);
		} else if (layoutMode == 0) {
			RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					display.getWidth() * 338 / 648);
			viewPager.setLayoutParams(mParams);
		}
		viewPager.setOnTouchListener(new BannerTouchListener(this));
		// The returned vertical column stacks the pager above the dot row.
		new_item.addView(viewPager);
		new_item.addView(dotLayout);
		return new_item;
	}

}
