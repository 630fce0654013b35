/*
 * Adds pull-to-refresh to a ListView. A header row is measured at construction and hidden by a
 * negative top padding equal to its height. While the list is at its top, touch moves reveal the
 * header at a third of the finger travel and step through DONE, PULL_TO_REFRESH,
 * RELEASE_TO_REFRESH and REFRESHING. Releasing past the threshold calls the OnRefreshListener, and
 * the header stays open until onRefreshComplete. The view registers itself as its own scroll
 * listener so that onScroll keeps atTop current.
 */
package com.galrovel.customized.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.adapter.OrderAdapter;

import java.util.Date;

public class P2FListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout headerView;
	private TextView stateText;
	private ImageView arrowImage;
	private ProgressBar progressBar;
	private TextView timeText;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private LayoutInflater inflater;
	/**
	 * Serves both as the hidden offset and as the drag threshold, measured in thirds of finger
	 * travel.
	 */
	private int headerHeight;
	private int state;
	/**
	 * Set once the arrow has rotated up, so that falling back to PULL_TO_REFRESH plays the reverse
	 * rotation once.
	 */
	private boolean flipped;
	private int startY;
	private boolean touching;
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;
	private static final int LOADING = 4;
	private boolean atTop;
	private OnRefreshListener refreshListener;

	public P2FListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public P2FListView(Context context) {
		super(context);
		initView(context);
	}

	/**
	 * Callers set state first. Only REFRESHING and DONE change the padding here; during a drag,
	 * onTouchEvent sets it.
	 */
	private void updateHeaderState() {

		switch (state) {
		// 下拉超过一定距离时，翻转箭头，提示松开刷新
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);

			stateText.setText("松开刷新");
			break;
		// 下拉刷新界面
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			stateText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);

			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				stateText.setText("下拉刷新");
			} else {
				stateText.setText("下拉刷新");
			}
			break;
		// 正在刷新时，隐藏箭头，显示进度条
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			stateText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.listviewarrow);
			stateText.setText("下拉刷新");
			timeText.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void initView(Context context) {
		this.setCacheColorHint(context.getResources().getColor(
				R.color.trans_color));
		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.listview_title,
				null);
		stateText = (TextView) headerView.findViewById(R.id.pull_to_refresh);
		timeText = (TextView) headerView.findViewById(R.id.refresh_time);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_to_arrow);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.pull_to_progress);
		// The header is measured by hand because it was inflated without a parent and its height
		// is needed now to hide it.
		View view = this.headerView;
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Height is EXACTLY the layout height when that is positive, and otherwise UNSPECIFIED, so
		// the header takes its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		this.addHeaderView(headerView, null, false);
		this.setOnScrollListener(this);
		// Rotates about the arrow's centre; fillAfter keeps the end angle after the animation
		// finishes.
		flipUpAnimation = new RotateAnimation(0, -180,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		// With atTop false, pulls are ignored until onScroll or setonRefreshListener sets it.
		state = DONE;
		atTop = false;

	}

	/**
	 * Call this once the work started by onRefresh is finished. It stamps the update time and
	 * hides the header again.
	 */
	public void onRefreshComplete() {
		state = DONE;
		timeText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	/*
	 * 滚动事件，当ListView滚动到顶部时，设置atTop属性为true
	 *
	 * @see
	 * android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Position 0 is the header, so atTop means the header row is the first visible item.
		if (firstVisibleItem == 0) {
			atTop = true;
		} else {
			atTop = false;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/*
	 * 在atTop属性为true的情况下实现滚动刷新，否则仅仅是调用一下ListView的onTouchEvent 即不进行刷新事件处理
	 *
	 * @see android.widget.ListView#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (atTop) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!touching) {
					touching = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
				// The two checks run in sequence, but the first sets DONE, so one release cannot
				// both collapse the header and start a refresh.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_TO_REFRESH) {
						state = DONE;

						updateHeaderState();
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						if (refreshListener != null) {
							refreshListener.onRefresh();
						}
					}
				}

				touching = false;
				flipped = false;
				break;
			case MotionEvent.ACTION_MOVE:

				int y = (int) event.getY();
				// If no DOWN arrived at the top, for example because the list reached the top
				// mid-gesture, the first MOVE becomes the start point.
				if (!touching) {
					touching = true;
					startY = y;
				}
				if (state != REFRESHING && touching && state != LOADING) {
					if (state == RELEASE_TO_REFRESH) {
						this.setSelection(0);
						// Integer division: with a 60-pixel header, a 180-pixel pull gives 60 and
						// crosses into RELEASE_TO_REFRESH, while 179 gives 59 and stays below.
						if (((y - startY) / 3) < headerHeight
								&& y - startY > 0) {
							state = PULL_TO_REFRESH;
							updateHeaderState();
						} else if (y - startY <= 0) {
							state = DONE;
							updateHeaderState();
						}
					}
					if (state == PULL_TO_REFRESH) {

						this.setSelection(0);
						if (((y - startY) / 3) >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							flipped = true;
							updateHeaderState();
						} else if (y - startY <= 0) {
							state = DONE;
							updateHeaderState();
						}
					}
					// This runs after the other transitions, so a change from DONE to
					// PULL_TO_REFRESH in this event gets its padding below in the same pass.
					if (state == DONE) {
						if (y - startY > 0) {
							state = PULL_TO_REFRESH;
							updateHeaderState();
						}
					}
					if (state == PULL_TO_REFRESH) {
						// For a 90-pixel pull on a 60-pixel header, the padding is -60 + 30 = -30.
						headerView.setPadding(0, -1 * headerHeight
								+ (y - startY) / 3, 0, 0);

					}
					if (state == RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive: a 240-pixel pull on a
						// 60-pixel header gives 80 - 60 = 20.
						headerView.setPadding(0, (y - startY) / 3
								- headerHeight, 0, 0);
					}

				}
				break;
			}
		}
		// A gesture that ends or is cancelled, also away from the top, leaves no start point behind.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			touching = false;
		}
		return super.onTouchEvent(event);
	}

	public void setAdapter(OrderAdapter adapter) {
		timeText.setText("最近更新:" + new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Setting atTop here lets a pull work before the first onScroll callback arrives.
		atTop = true;
	}

	public interface OnRefreshListener {
		void onRefresh();
		
	}
}
