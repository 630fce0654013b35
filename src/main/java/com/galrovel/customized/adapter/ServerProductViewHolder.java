/*
 * Caches the one product image view of a service product row.
 */
package com.galrovel.customized.adapter;

import android.widget.ImageView;

final class ServerProductViewHolder {

	public ImageView image;

}
