package com.galrovel.customized.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.galrovel.customized.model.QuickAction;

import java.util.List;

/**
 * Base of the popups shown next to an anchor view. show(View) hands the anchor's screen rectangle
 * to onMeasureAndLayout, which picks the popup's vertical position through setWidgetSpecs.
 */
public abstract class QuickActionWidget extends PopupWindow {

	/**
	 * Told which entry of the popup was chosen.
	 */
	public interface OnQuickActionClickListener {
		void onQuickActionClicked(QuickActionWidget widget, int position);
	}

	private final Context mContext;
	private int mPopupY;
	private boolean mIsOnTop;
	private boolean mDismissOnClick = true;
	private OnQuickActionClickListener mOnQuickActionClickListener;

	public QuickActionWidget(Context context) {
		super(context);
		mContext = context;
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable with a background, so a tap outside or the back key closes the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	public Context getContext() {
		return mContext;
	}

	public void setContentView(int layoutId) {
		setContentView(LayoutInflater.from(mContext).inflate(layoutId, null));
	}

	protected abstract void populateQuickActions(List<QuickAction> quickActions);

	/**
	 * Measures the content for the anchor's screen rectangle and calls setWidgetSpecs with the
	 * popup's y position.
	 */
	protected abstract void onMeasureAndLayout(Rect anchorRect, View contentView);

	public void show(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(),
				location[1] + anchor.getHeight());
		onMeasureAndLayout(anchorRect, getContentView());
		showAtLocation(anchor, Gravity.NO_GRAVITY, 0, mPopupY);
	}

	protected void setWidgetSpecs(int popupY, boolean onTop) {
		mPopupY = popupY;
		mIsOnTop = onTop;
	}

	protected int getScreenWidth() {
		return getDisplay().getWidth();
	}

	protected int getScreenHeight() {
		return getDisplay().getHeight();
	}

	/**
	 * How far the popup reaches over its anchor. These popups draw no arrow, so it is 0.
	 */
	protected int getmArrowOffsetY2() {
		return 0;
	}

	public OnQuickActionClickListener getOnQuickActionClickListener() {
		return mOnQuickActionClickListener;
	}

	public void setOnQuickActionClickListener(OnQuickActionClickListener listener) {
		mOnQuickActionClickListener = listener;
	}

	public boolean getDismissOnClick() {
		return mDismissOnClick;
	}

	public void setDismissOnClick(boolean dismissOnClick) {
		mDismissOnClick = dismissOnClick;
	}

	private Display getDisplay() {
		return ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
	}
}
