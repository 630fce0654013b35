/*
 * Loads one tab of the user's orders off the UI thread and binds them to the given list view. The
 * tab index picks the status argument for the order-list request, and Gson parses the reply's
 * Result field into a List of Order. onPostExecute stores that list in allOrders and in the
 * matching tab field, then installs a fresh OrderAdapter and a click listener that opens the
 * tapped order.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.widget.ListView;

import com.google.gson.Gson;
import com.galrovel.customized.adapter.OrderAdapter;
import com.galrovel.customized.model.Order;
import com.galrovel.customized.utils.YQClient;

import java.util.List;

import org.json.JSONObject;

final class OrderListTask extends AsyncTask {

    final OrderActivity activity;
    private final ListView listView;
    private final int tabIndex;

    OrderListTask(OrderActivity orderactivity, ListView listview, int i) {
        super();
        activity = orderactivity;
        listView = listview;
        tabIndex = i;
    }

    private List fetchOrders() {
        try {
            String s;
            // Tabs 0, 1 and 2 request status "1", "2" and "3"; any other index makes no request
            // and yields null.
            switch (tabIndex) {
                default:
                    s = null;
                    break;

                case 0:
                    s = YQClient.OrderList(activity.userId, "1");
                    break;

                case 1:
                    s = YQClient.OrderList(activity.userId, "2");
                    break;

                case 2:
                    s = YQClient.OrderList(activity.userId, "3");
                    break;
            }
            if (s == null)
                return null;
            JSONObject jsonobject = new JSONObject(s);
            String s1 = jsonobject.getString("Result");
            List<Order> list = (new Gson()).fromJson(s1, (new OrderListTypeToken(this)).getType());
            try {
                // A short pause before returning; if the thread is interrupted, the parsed list is
                // still returned.
                Thread.sleep(200L);
                return list;
            } catch (InterruptedException e) {
                return list;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Object doInBackground(Object aobj[]) {
        return fetchOrders();
    }

    @Override
    public final void onPostExecute(Object obj) {
        List list = (List)obj;
        activity.progressDialog.dismiss();
        if (list != null) {
            // Clearing the adapter first drops the old rows before the new adapter is attached.
            listView.setAdapter(null);
            activity.allOrders = list;
            switch (tabIndex) {
                default:
                    activity.tabOneOrders = list;
                    break;

                case 0:
                    activity.tabOneOrders = list;
                    break;

                case 1:
                    activity.tabTwoOrders = list;
                    break;

                case 2:
                    activity.tabThreeOrders = list;
                    break;
            }
            listView.setAdapter(new OrderAdapter(activity, list));
            listView.setOnItemClickListener(new OrderListItemClickListener(this));
        }
    }

}
