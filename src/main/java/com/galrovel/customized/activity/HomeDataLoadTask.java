/*
 * Loads the home page's product list and banner images off the UI thread, then inserts a banner
 * view at the top of ServerActivity's placeholder. loadHomeData makes two independent YQClient
 * calls: the product list is written to the static ServerActivity.ProductList as a side effect,
 * while the banner list becomes the task result. onPostExecute builds a HomeAdapter from the
 * banners and adds its view at index 0.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.galrovel.customized.model.BannerImage;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;
import com.galrovel.customized.view.HomeAdapter;

import java.util.List;

import org.json.JSONObject;

final class HomeDataLoadTask extends AsyncTask {
    HomeDataLoadTask(ServerActivity serverActivity) {
        this.activity = serverActivity;
    }

    private List<BannerImage> loadHomeData() {
        try {
            // Any failure here, whether network, missing Result or bad JSON, is swallowed so the
            // banner request below still runs; ProductList then keeps its previous value.
            String string = YQClient.GetHomePageProductList(Util.getString(this.activity, "city_name"));
            string = new JSONObject(string).getString("Result");
            ServerActivity.ProductList = new Gson().fromJson(string, new ProductListType(this).getType());
        } catch (Exception exception) {
        }
        try {
            String string = YQClient.GetADList("home");
            string = new JSONObject(string).getString("Result");
            return new Gson().fromJson(string, new BannerListType(this).getType());
        } catch (Exception exception) {
            // A banner failure waits 200 ms and returns null, whether or not the sleep is
            // interrupted.
            try {
                Thread.sleep(200);
                return null;
            } catch (InterruptedException interruptedException) {
                return null;
            }
        }
    }

    @Override
    protected final Object doInBackground(Object ... arrobject) {
        return this.loadHomeData();
    }

    @Override
    protected final void onPostExecute(Object object) {
        List list = (List)object;
        // A null list leaves the placeholder untouched; an empty list still adds a HomeAdapter
        // view.
        if (list == null) return;
        ((ViewGroup)this.activity.placeholderView).addView(new HomeAdapter(this.activity, list).getView(), 0);
    }

    final ServerActivity activity;
}
