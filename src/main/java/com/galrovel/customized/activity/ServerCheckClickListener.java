/*
 * Toggles a service's check state when a row of the beautician service list is tapped. It reads
 * the row's check_box and stores the opposite value in the adapter's states at that position. It
 * then redraws the list and passes the Server at that index to updateSelectedServers.
 */
package com.galrovel.customized.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.galrovel.customized.R;
import com.galrovel.customized.model.Server;

final class ServerCheckClickListener
  implements AdapterView.OnItemClickListener
{
  final BeauticianServerLoadTask task;

  ServerCheckClickListener(BeauticianServerLoadTask paramBeauticianServerLoadTask)
  {
    this.task = paramBeauticianServerLoadTask;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // getView is called with the tapped row as convertView to read the box's current state.
    // paramInt has to index both the adapter and activity.servers.
    if (((CheckBox)this.task.activity.adapter.getView(paramInt, paramView, this.task.activity.serverListView).findViewById(R.id.check_box)).isChecked())
    {
      this.task.activity.adapter.getStates().put(paramInt, Boolean.valueOf(false));
      this.task.activity.adapter.notifyDataSetChanged();
      this.task.activity.updateSelectedServers(this.task.activity.servers.get(paramInt), false);
      return;
    }
    this.task.activity.adapter.getStates().put(paramInt, Boolean.valueOf(true));
    this.task.activity.adapter.notifyDataSetChanged();
    this.task.activity.updateSelectedServers(this.task.activity.servers.get(paramInt), true);
  }
}
