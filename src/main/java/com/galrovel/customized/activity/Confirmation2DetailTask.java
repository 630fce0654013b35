/*
 * Loads an order's detail for Confirmation2Activity and fills its confirmation screen.
 * doInBackground fetches the raw text for activity.orderId. On IsSuccess 1, onPostExecute stores
 * Result, its order object and order_amount on the activity and sets up the coupon row. It then
 * parses server_list into a server adapter, fills the beautician and order fields, and builds the
 * payment list from pay_method_list. CouponReceiver later reads the orderInfo stored here.
 */
package com.galrovel.customized.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galrovel.customized.adapter.OrderSimpleServerAdapter;
import com.galrovel.customized.adapter.PaymentAdapter;
import com.galrovel.customized.model.Pay_Method;
import com.galrovel.customized.utils.LocalUtils;
import com.galrovel.customized.utils.Util;
import com.galrovel.customized.utils.YQClient;

import org.json.JSONException;
import org.json.JSONObject;

final class Confirmation2DetailTask extends AsyncTask
{
  final Confirmation2Activity activity;

  Confirmation2DetailTask(Confirmation2Activity paramConfirmation2Activity)
  {
    this.activity = paramConfirmation2Activity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return YQClient.OrderDetail(this.activity.orderId);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    String str= (String)paramObject;
    this.activity.progressDialog.dismiss();
    // A null reply or the literal "null" leaves the screen unfilled and shows no message.
    if ((str != null) && (!str.equals("null")))
    {
      try
      {
        JSONObject json = new JSONObject(str);
        if (json.getInt("IsSuccess") == 1)
        {
          this.activity.beauticianInfo = json.getJSONObject("Result");
          this.activity.orderInfo = this.activity.beauticianInfo.getJSONObject("order");
          this.activity.orderAmount = this.activity.orderInfo.getDouble("order_amount");
          // A positive discount_amount means a discount is already applied. The coupon row then
          // shows it, its header image is hidden and tapping it does nothing. Otherwise
          // coupon_list is stored for later selection; a missing list is only logged.
          if (this.activity.orderInfo.getInt("discount_amount") > 0)
          {
            this.activity.couponSelectText.setText("-" + this.activity.orderInfo.getInt("discount_amount"));
            this.activity.headerImage.setVisibility(View.GONE);
            this.activity.couponSelectText.setOnClickListener(null);
          }
          else
          {
            try
            {
              this.activity.couponList = this.activity.beauticianInfo.getJSONArray("coupon_list");
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
          // serverListJson holds the server_list JSON text, which Gson turns into Server objects.
          this.activity.serverListJson = this.activity.beauticianInfo.getString("server_list");
          this.activity.servers = new Gson().fromJson(this.activity.serverListJson, new ServerListType(this).getType());
          this.activity.serverAdapter = new OrderSimpleServerAdapter(this.activity, this.activity.servers);
          this.activity.serverListView.setAdapter(this.activity.serverAdapter);
          // This read is outside any inner try. A missing pay_method_list jumps to the outer catch
          // and leaves the beautician card, date, phone, address, total and payment list unfilled.
          this.activity.paymentArray = this.activity.beauticianInfo.getJSONArray("pay_method_list");
          try
          {
            // Beautician errors stay inside this block: a missing field stops the rest of the
            // card, but the order fields below are still filled.
            this.activity.beauticianJson = this.activity.beauticianInfo.getJSONObject("beautician");
            this.activity.nameText.setText(this.activity.beauticianJson.getString("beautician_name"));
            this.activity.orderCountText.setText("接单次数" + this.activity.beauticianJson.getString("service_count") + "次");
            Util.displayImage("http://img.beauty.example" + this.activity.beauticianJson.getString("avatar"), this.activity.avatarImage);
            this.activity.scoreText.setText("专业" + this.activity.beauticianJson.getString("profession_avg_grade") + "沟通" + this.activity.beauticianJson.getString("communication_avg_grade") + "守时" + this.activity.beauticianJson.getString("punctuality_avg_grade"));
            float f = (float)this.activity.beauticianJson.getDouble("grade");
            this.activity.setStarRating(f);
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
          }
          this.activity.appointmentDateText.setText(this.activity.orderInfo.getString("appointment_date"));
          this.activity.cellphoneText.setText(this.activity.orderInfo.getString("cellphone"));
          String address = this.activity.orderInfo.getString("address");
          // address falls back to lal_address alone when it is empty or the text "null". Otherwise
          // the two are joined with a comma; for example, lal_address A and address B show "A,B".
          if ((address.equals("null")) || ("".equals(address)))
            this.activity.addressText.setText(this.activity.orderInfo.getString("lal_address"));
          else
            this.activity.addressText.setText(this.activity.orderInfo.getString("lal_address") + "," + address);
          this.activity.totalText.setText("￥" + this.activity.orderInfo.getString("order_amount"));
          // Each entry has to be a JSONObject with image, pay_method, pay_name and pay_type; a
          // missing key ends parsing before the payment adapter is set. Entries are appended, so
          // payMethods keeps anything it already held.
          for (int i = 0; i < this.activity.paymentArray.length(); i++)
          {
            JSONObject payMethodJson = (JSONObject)this.activity.paymentArray.get(i);
            Pay_Method payMethod = new Pay_Method();
            payMethod.setImage(payMethodJson.getString("image"));
            payMethod.setPay_method(payMethodJson.getString("pay_method"));
            payMethod.setPay_name(payMethodJson.getString("pay_name"));
            payMethod.setPay_type(payMethodJson.getString("pay_type"));
            this.activity.payMethods.add(payMethod);
          }
          this.activity.paymentAdapter = new PaymentAdapter(this.activity, this.activity.payMethods);
          this.activity.paymentListView.setAdapter(this.activity.paymentAdapter);
          // The return skips the ErrorMsg toast, which is reached only when IsSuccess is not 1.
          return;
        }
        LocalUtils.showToast(this.activity, json.getString("ErrorMsg"));
      }
      catch (JsonSyntaxException localJsonSyntaxException)
      {
        localJsonSyntaxException.printStackTrace();
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }
}
