/*
 * Loads the server list for one category in the stored city and binds it to a ListView in
 * ServerActivity. loadServerList calls YQClient.ServerList, parses the Result array with Gson, and
 * returns null on any failure. onPostExecute makes the list the activity's current serverList,
 * caches it in a per-category field, installs a new ServerAdapter and ServerListItemClickListener,
 * and resizes the static ServerActivity.ServerListView. Categories 1, 2 and 3 map to
 * facialServers, bodyServers and suiteServers; 0 and any other value map to allServers.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galrovel.customized.adapter.ServerAdapter;
import com.galrovel.customized.model.Server;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import java.util.List;

import org.json.JSONObject;

final class ServerListLoadTask extends AsyncTask {
    /**
     * Chooses both the request filter and which cached list on the activity receives the result.
     */
    private final int category;
    private final ListView listView;

    ServerListLoadTask(ServerActivity serverActivity, ListView listView, int category) {
        this.activity = serverActivity;
        this.listView = listView;
        this.category = category;
    }

    private List<Server> loadServerList() {
        try {
            // Category 0 requests all servers.
            String categoryParam = this.category == 0 ? "" : String.valueOf(this.category);
            // The city comes from Util.getString under "city_name", the same key HomeDataLoadTask
            // reads; e.g. category 2 sends the filter "2".
            String response = YQClient.ServerList(Util.getString(this.activity, "city_name"), categoryParam);
            if (response != null) {
                String result = new JSONObject(response).getString("Result");
                List list = new Gson().fromJson(result, new CategoryServerListType(this).getType());
                try {
                    // A 200 ms pause; an interrupt only logs and still returns the list.
                    Thread.sleep(200);
                    return list;
                } catch (InterruptedException interruptedException) {
                    Log.e("ServerListActivity", "getServerListError");
                    return list;
                }
            }
            return null;
        } catch (Exception exception) {
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object ... arrobject) {
        return this.loadServerList();
    }

    @Override
    public final void onPostExecute(Object object) {
        List list = (List)object;
        if (list != null) {
            // The old adapter is detached before serverList is replaced and a new adapter is built
            // on it.
            this.listView.setAdapter(null);
            this.activity.serverList = list;
            // Example: category 2 stores the list in bodyServers, while category 7 falls to
            // default and overwrites allServers just as 0 does.
            switch (this.category) {
                default: {
                    this.activity.allServers = list;
                    break;
                }
                case 3: {
                    this.activity.suiteServers = list;
                    break;
                }
                case 2: {
                    this.activity.bodyServers = list;
                    break;
                }
                case 1: {
                    this.activity.facialServers = list;
                    break;
                }
                case 0: {
                    this.activity.allServers = list;
                }
            }
            ServerAdapter adapter = new ServerAdapter(this.activity, this.activity.serverList);
            this.listView.setAdapter(adapter);
            // The click listener reads activity.serverList at tap time, which matches the
            // adapter's list until the next load.
            this.listView.setOnItemClickListener(new ServerListItemClickListener(this));
        } else {
            Log.e("ServerListActivity", "serverList=null");
        }
        // Runs on both the success and failure branches, and always targets the static
        // ServerListView rather than this task's listView.
        ServerActivity.setListViewHeightBasedOnChildren(ServerActivity.ServerListView, 10);
    }

    final ServerActivity activity;
}
