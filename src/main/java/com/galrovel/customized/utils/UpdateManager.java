/*
 * Runs the check as one AsyncTask. The request goes out on a background thread, while parsing, the
 * comparison and any toast or dialog happen on the main thread. Any failure ends the check, and
 * only a manual check tells the user.
 */
package com.galrovel.customized.utils;

import org.json.JSONObject;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.galrovel.customized.model.Version;
import com.google.gson.Gson;

/**
 * 检查新版本：向服务器查询最新版本号，与本应用的 versionCode 比较，有新版本时提示下载。
 */
public class UpdateManager {

	/**
	 * Shows the toasts and the dialog and starts the download, so it must be able to show a
	 * dialog.
	 */
	private Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * @param manual 用户手动检查时，没有新版本或检查失败也给出提示
	 */
	public void checkUpdateInfo(final boolean manual) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return YQClient.GetUpdateVersion();
			}

			@Override
			protected void onPostExecute(String reply) {
				Version version;
				long latest;
				long current;
				try {
					JSONObject json = new JSONObject(reply);
					// A refused reply becomes an exception so it takes the same path as an
					// unreadable one.
					if (json.getInt("IsSuccess") != 1) {
						throw new IllegalStateException(json.optString("ErrorMsg"));
					}
					version = new Gson().fromJson(json.getJSONObject("Result").toString(), Version.class);
					latest = Long.parseLong(version.getLatestVersion().trim());
					// Util.getVersion gives "" when package info is missing; that fails to parse
					// and counts as a failed check.
					current = Long.parseLong(Util.getVersion());
				} catch (Exception e) {
					LogUtils.Log("UpdateManager", String.valueOf(e));
					if (manual) {
						LocalUtils.showToast(context, "检查更新失败，请稍后再试");
					}
					return;
				}
				// A server version of 12 against an app of 11 offers the download. An equal or
				// lower version only toasts, and only on a manual check.
				if (latest > current) {
					showUpdateDialog(version);
				} else if (manual) {
					LocalUtils.showToast(context, "当前已是最新版本");
				}
			}
		}.execute();
	}

	private void showUpdateDialog(final Version version) {
		new AlertDialog.Builder(context)
				.setTitle("版本更新")
				.setMessage("发现新版本 " + version.getLatestShowVersion() + "，是否下载？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
