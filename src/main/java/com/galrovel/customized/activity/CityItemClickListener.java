/*
 * Saves the tapped city from CityActivity.cities under the key city through Util.setString, then
 * closes the activity with a slide-out animation.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrovel.customized.R;
import com.galrovel.customized.utils.Util;

final class CityItemClickListener
  implements AdapterView.OnItemClickListener
{
  final CityActivity activity;

  CityItemClickListener(CityActivity paramCityActivity)
  {
    this.activity = paramCityActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // paramInt indexes cities directly, so the list has to match the adapter's item order.
    Util.setString(this.activity, "city", this.activity.cities.get(paramInt));
    this.activity.finish();
    this.activity.overridePendingTransition(0, R.anim.base_slide_right_out);
  }
}
