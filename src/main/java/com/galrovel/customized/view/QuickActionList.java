/*
 * The constructor makes each of the two lists half the display width and wires the close icon.
 * setDistrictInfolist fills the left list, shows the first district's streets on the right and
 * records that district's code. After that, the click listener objects, each given this popup,
 * handle selections through the package-visible fields and refreshSubList. onMeasureAndLayout
 * places the popup above or below its anchor.
 */
package com.galrovel.customized.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.adapter.RegionAdapter;
import com.galrovel.customized.model.DistrictInfo;
import com.galrovel.customized.model.QuickAction;
import com.galrovel.customized.model.StreetInfo;
import com.galrovel.customized.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup showing a district list and the street list of the selected district
 * side by side.
 */
public class QuickActionList extends QuickActionWidget {
	Context context;
	List<DistrictInfo> districtList = new ArrayList<DistrictInfo>();
	List<StreetInfo> streetList = new ArrayList<StreetInfo>();
	RegionAdapter regionAdapter;
	TextView areaView;

	private ImageView closeButton;
	ListView categoryList;
	private ListView subList;
	private BaseAdapter subAdapter;

	public QuickActionList(Context context) {
		super(context);
		this.context = context;
		// The context must be an Activity; its default display sets every size below.
		Display disp = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
		setContentView(R.layout.popup_menu);
		View contentView = getContentView();
		contentView.setLayoutParams(new LinearLayout.LayoutParams(disp
				.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
		categoryList = (ListView) contentView
				.findViewById(R.id.region_list_view);
		subList = (ListView) contentView.findViewById(R.id.sub_list_view);
		closeButton = (ImageView) contentView
				.findViewById(R.id.arrow_close_icon);
		subList.setDivider(new ColorDrawable(Color.rgb(211, 211, 211)));
		categoryList.setDividerHeight(0);
		subList.setDividerHeight(1);
		RelativeLayout.LayoutParams categoryLp = (RelativeLayout.LayoutParams) categoryList
				.getLayoutParams();
		RelativeLayout.LayoutParams subLp = (RelativeLayout.LayoutParams) subList.getLayoutParams();
		// Each list is half the display width and as tall as the display is wide, so a
		// 720-pixel-wide display gives two 360 by 720 lists side by side.
		categoryLp.width = disp.getWidth() / 2;
		categoryLp.height = disp.getWidth();
		subLp.width = disp.getWidth() / 2;
		subLp.height = disp.getWidth();
		categoryList.setLayoutParams(categoryLp);
		subList.setLayoutParams(subLp);

		closeButton.setOnClickListener(new QuickActionCancelListener(this));
	}

	public List<DistrictInfo> getDistrictInfolist() {
		return districtList;
	}

	/**
	 * The list must hold at least one district, because the first district's streets are shown and
	 * its code is passed to Util.setString under "district_id" before any click.
	 */
	public void setDistrictInfolist(List<DistrictInfo> districtInfolist) {
		this.districtList = districtInfolist;
		regionAdapter = new RegionAdapter(context, districtList);
		categoryList.setAdapter(regionAdapter);
		streetList = districtList.get(0).getStreet_list();
		refreshSubList();
		Util.setString(context, "district_id", districtInfolist
				.get(0).getDistrict_code());
		AdapterView.OnItemClickListener districtItemClickListener = new DistrictItemClickListener(
				this);
		categoryList.setOnItemClickListener(districtItemClickListener);
	}

	public List<StreetInfo> getStreetInfolist() {
		return streetList;
	}

	/**
	 * Created once per popup and reattached to the street list by every refreshSubList call.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new StreetItemClickListener(
			this);

	/**
	 * Builds a new StreetListAdapter from this popup on each call; setDistrictInfolist assigns
	 * streetList before calling it.
	 */
	final void refreshSubList() {
		subAdapter = new StreetListAdapter(this);
		subList.setAdapter(subAdapter);
		subList.setOnItemClickListener(itemClickListener);
	}

	public TextView getAreaView() {
		return areaView;
	}

	public void setAreaView(TextView areaView) {
		this.areaView = areaView;
	}

	/**
	 * Adds no quick-action items; the popup's content is the two lists.
	 */
	@Override
	protected void populateQuickActions(List<QuickAction> quickActions) {

	}

	@Override
	protected void onMeasureAndLayout(Rect anchorRect, View contentView) {
		contentView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Width is fixed at exactly the screen width, so the measured height matches a full-width
		// layout.
		contentView.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(),
				View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);

		int rootHeight = contentView.getMeasuredHeight();

		int screenHeight = getScreenHeight();

		int yPos = 0;

		// show above the anchor when there is more room above than below
		boolean onTop = (anchorRect.top > (screenHeight - anchorRect.bottom)) ? true
				: false;
		// Example: on a 1280-pixel screen, an anchor from 900 to 960 has 900 pixels above and 320
		// below, so the popup goes on top.
		if (onTop) {
			// The top is the anchor top minus the popup's measured height, moved down by the arrow
			// offset. Below the anchor, the popup starts at the anchor bottom moved up by that
			// offset.
			int popupTop = anchorRect.top - rootHeight + getmArrowOffsetY2();
			yPos = popupTop;
		} else {
			int popupTop = anchorRect.bottom - getmArrowOffsetY2();
			yPos = popupTop;
		}
		// Either placement is moved up by a further 80 pixels before the position and side are
		// handed to setWidgetSpecs.
		yPos -= 80;
		setWidgetSpecs(yPos, onTop);
	}
}
