/*
 * feeds the quick action list's streets into a list view, one text item per street name, read from
 * streetList each time a row is drawn
 */
package com.galrovel.customized.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrovel.customized.R;

final class StreetListAdapter
  extends BaseAdapter
{
  final QuickActionList quickActionList;
  
  StreetListAdapter(QuickActionList paramQuickActionList)
  {
    this.quickActionList = paramQuickActionList;
  }
  
  @Override
  public final int getCount()
  {
    return quickActionList.streetList.size();
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return null;
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // the row position serves as the item id
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    TextView textView = (TextView)paramView;
    // a recycled row is reused as is; a new one is inflated with categoryList as parent for its
    // layout params but not attached to it
    if (paramView == null) {
      textView = (TextView)LayoutInflater.from(quickActionList.getContext()).inflate(R.layout.gd_quick_action_grid_item, quickActionList.categoryList, false);
    }
    // position indexes streetList directly, matching getCount, which returns that list's size
    textView.setText(quickActionList.streetList.get(paramInt).getStreet_name());
    return textView;
  }
}
