/*
 * Loads the list of supported cities and sets up HomeActivity's city picker. onPostExecute decodes
 * the Result array with Gson and saves the first city's name and code through Util.setString as
 * the current choice. It then calls showCity and copies every city name into cityNames. Finally it
 * wraps the names in a SearchUserAdapter for the spinner dialog's list and sizes the dialog window
 * by how many names there are.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.galrovel.customized.adapter.SearchUserAdapter;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class CityLoadTask extends AsyncTask {
    final HomeActivity activity;

    CityLoadTask(HomeActivity homeActivity) {
        super();
        activity = homeActivity;
    }

    protected final Object doInBackground(Object params[]) {
        return YQClient.GetSupportCity();
    }

    protected final void onPostExecute(Object result) {
        String response = (String) result;
        // Only null is skipped here; the text "null" reaches JSONObject, which throws, and the
        // exception is swallowed below.
        if (response != null) {
            JSONObject json;
            try {
                json = new JSONObject(response);
                if (json.getInt("IsSuccess") == 1) {
                    String resultJson = json.getString("Result");
                    Gson gson = new Gson();
                    activity.cityList = gson.fromJson(resultJson, new CityListTypeToken(this).getType());
                    // An empty list leaves the saved city, cityNames and the picker unchanged.
                    if (activity.cityList.size() > 0) {
                        Util.setString(activity, "city_name", activity.cityList.get(0).getCity_name());
                        Util.setString(activity, "city_code", activity.cityList.get(0).getCity_code());
                        activity.showCity();
                        // Names are added in cityList order, which keeps cityNames positions lined
                        // up with cityList for lookups by index.
                        for (int i = 0; i < activity.cityList.size(); i++)
                            try {
                                activity.cityNames.add(activity.cityList.get(i)
                                        .getCity_name());
                            } catch (Exception e) {
                            }

                        activity.searchUserAdapter = new SearchUserAdapter(activity, activity.cityNames);
                        activity.spinnerDialog.getmSpinner().setAdapter(activity.searchUserAdapter);
                        // The list height is fitted to its rows before the window is sized.
                        activity.setListViewHeightBasedOnChildren(activity.spinnerDialog.getmSpinner());
                        // Long city lists get a fixed-height dialog, short ones wrap their content
                        if (activity.cityNames.size() > 7) {
                            WindowManager.LayoutParams attributes = activity.spinnerDialog.getWindow()
                                    .getAttributes();
                            // Width is four fifths of the display, multiplied before the integer
                            // division: a 1080 px display gives 864.
                            attributes.width = activity.display.getWidth() * 4 / 5;
                            // 420 dp converted to pixels; at density 2.0 this is 840.
                            attributes.height = (int) (420F * activity.density);
                            activity.spinnerDialog.getWindow().setAttributes(attributes);
                        } else {
                            WindowManager.LayoutParams attributes = activity.spinnerDialog.getWindow()
                                    .getAttributes();
                            attributes.width = activity.display.getWidth() * 4 / 5;
                            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            activity.spinnerDialog.getWindow().setAttributes(attributes);
                        }
                    }
                } else {
                    // A failed reply shows the server's ErrorMsg; a malformed one is dropped with
                    // no message.
                    LocalUtils.showToast(activity, json.getString("ErrorMsg"));
                }
            } catch (JSONException e) {
            }
            super.onPostExecute(result);
        }
    }
}
