/*
 * Caches a service step row's id, name, time and description text views and its image view.
 */
package com.galrovel.customized.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ServerStepViewHolder {

	public TextView stepId;
	
	public TextView stepName;

	public ImageView image;

	public TextView stepTime;

	public TextView description;
}
