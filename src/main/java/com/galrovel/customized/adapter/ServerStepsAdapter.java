/*
 * Binds service steps to detail rows showing the step id, name, a rounded image, time and
 * description, reusing views through a ServerStepViewHolder tag. getCount treats a null list as
 * empty, and uplist swaps the list without notifying.
 */
package com.galrovel.customized.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrovel.customized.R;
import com.galrovel.customized.model.ServerStep;
import com.galrovel.customized.utils.Util;

import java.util.List;

/**
 * 服务步骤
 *
 */
public class ServerStepsAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	private Display display;

	/**
	 * 服务步骤
	 */
	private List<ServerStep> steps;

	private Context context;

	public ServerStepsAdapter(Context context, List<ServerStep> steps) {
		this.context = context;
		this.steps = steps;
		this.inflater = LayoutInflater.from(context);
		// Casts the context to Activity, so any other Context throws ClassCastException.
		this.display = ((Activity) context).getWindowManager()
				.getDefaultDisplay();
	}

	@Override
	public int getCount() {
		return steps != null ? steps.size() : 0;
	}

	@Override
	public ServerStep getItem(int position) {
		return steps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ServerStepViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.activity_server_details_steps_item, null);
			holder = new ServerStepViewHolder();
			holder.stepId = (TextView) convertView.findViewById(R.id.step_id);
			holder.stepName = (TextView) convertView.findViewById(R.id.step_name);
			holder.image = (ImageView) convertView.findViewById(R.id.step_image);
			holder.stepTime = (TextView) convertView.findViewById(R.id.step_time);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			convertView.setTag(holder);
		} else {
			holder = (ServerStepViewHolder) convertView.getTag();
		}
		
		ServerStep step = steps.get(position);
		
		holder.stepId.setText(step.getServer_step_id());
		holder.stepName.setText(step.getServer_step_name());
		// The step's image value is passed as it stands, with no host prefix added.
		Util.displayRoundedImage(step.getImage(), holder.image);
		// CENTER_CROP fills the view and crops whatever overflows, unlike the FIT_CENTER used for
		// product images.
		holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		holder.description.setText(step.getStep_text_desc());
		// The time is shown as a bare number with no unit suffix, so 15 shows as "15".
		holder.stepTime.setText(String.valueOf(step.getStep_time()));
		
		return convertView;
	}

	/**
	 * Replaces the list only; notifyDataSetChanged must follow for the rows to redraw.
	 */
	public void uplist(List<ServerStep> steps) {
		this.steps = steps;
	}

}
