/*
 * Singleton network helper with two jobs. Requests go through searchData, either as a GET with the
 * parameters in the query string or as a POST with a UTF-8 form body, and the response text comes
 * back raw or parsed by Gson into a type the caller gives. Images are downloaded into a disk cache
 * indexed by a Properties object that maps each remote URL to a local path and is persisted as
 * cache_mapping.properties. BitmapThread runs on ThreadPool, reads or fills that cache, decodes
 * the file and reports to a BitmapCompleteListener, either directly or through a Handler.
 */
package com.galrovel.customized.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galrovel.customized.AppDirConstants;
import com.galrovel.customized.BitmapCompleteListener;
import com.galrovel.customized.utils.FileUtils;
import com.galrovel.customized.utils.Getsmallbitmao;
import com.galrovel.customized.utils.LogUtils;
import com.galrovel.customized.utils.ThreadPool;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class DataService {

	private static DataService dataService;
	/**
	 * Null until loadCacheMappingFile runs; maps each downloaded URL to the absolute path of its
	 * cached file, and getHttpFile needs it loaded before it writes.
	 */
	private Properties fileMapping;

	private DataService() {
	}

	public static DataService getInstance() {
		if (null == dataService) {
			dataService = new DataService();
		}
		return dataService;
	}

	// HTTP

	public Object sendMessage(final Message msg) {
		return searchData(msg);
	}

	public Object sendMessage(final Message msg, final boolean post) {
		return post ? searchData(msg, true) : searchData(msg);
	}

	public Object sendMessage(final Message msg, final Type type) {
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		// Parses with a default Gson; a body that does not match the type makes fromJson throw,
		// and an empty body yields null.
		return gson.fromJson(searchData(msg), type);
	}

	public Object sendMessage(final Message msg, final Type type, final boolean post) {
		GsonBuilder gsonb = new GsonBuilder();
		Gson gson = gsonb.create();
		return post ? gson.fromJson(searchData(msg, true), type) : gson.fromJson(searchData(msg), type);
	}

	public Object sendMessage(final Message msg, final Type type, final GsonBuilder gsonb) {
		Gson gson = gsonb.create();
		return gson.fromJson(searchData(msg), type);
	}

	/**
	 * Each request gets a new client with a 10000 ms socket read timeout and a retry handler
	 * allowing 0 retries, so a failed POST is not sent again. Any Throwable, checked ones
	 * included, is rethrown unchanged through sneakyThrow, so callers get the original IOException
	 * rather than an empty string.
	 */
	private String searchData(final Message msg, final boolean post) {

		String rnStr = "";
		try {
			Map<String, String> params = msg.getHttpParams();

			DefaultHttpClient dhc = new DefaultHttpClient();
			dhc.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
			dhc.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
			HttpPost hp = new HttpPost(msg.getUrl());
			LogUtils.Log("http url==", msg.getUrl());
			List<BasicNameValuePair> bnvp = new ArrayList<BasicNameValuePair>();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				bnvp.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
			}
			hp.setEntity(new UrlEncodedFormEntity(bnvp, "UTF-8"));
			HttpResponse response = dhc.execute(hp);

			InputStream is = response.getEntity().getContent();
			StringBuffer stringBuffer = new StringBuffer();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			// readLine drops line terminators, so a body with the two lines "a" and "b" comes back
			// as "ab"; bytes are decoded with the platform default charset.
			while ((line = br.readLine()) != null) {
				stringBuffer.append(line);
			}
			rnStr = stringBuffer.toString();
		} catch (Throwable e) {
			throw DataService.<RuntimeException>sneakyThrow(e);
		}
		return rnStr;
	}

	/**
	 * Uses the same client settings as the POST variant, but appends the parameters to the URL.
	 * Only the values are URL-encoded, keys go in as given, and their order follows the map's
	 * iteration order.
	 */
	private String searchData(final Message msg) {

		String rnStr = "";

		try {
			Map<String, String> params = msg.getHttpParams();

			DefaultHttpClient dhc = new DefaultHttpClient();
			dhc.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 10000);
			dhc.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
			String paramsUrl = msg.getUrl();
			boolean first = true;
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (first) {
					paramsUrl = paramsUrl + "?";
				} else {
					paramsUrl = paramsUrl + "&";
				}
				// Example: a url U with entries id=5 then q=a b becomes U?id=5&q=a+b, since
				// URLEncoder turns a space into +; an empty map leaves the URL unchanged.
				paramsUrl = paramsUrl + entry.getKey() + "=" + URLEncoder.encode(entry.getValue(), "UTF-8");
				first = false;
			}
			HttpGet hp = new HttpGet(paramsUrl);
			HttpResponse response = dhc.execute(hp);
			
			InputStream is = response.getEntity().getContent();
			StringBuffer stringBuffer = new StringBuffer();
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line = null;
			while ((line = br.readLine()) != null) {
				stringBuffer.append(line);
			}
			rnStr = stringBuffer.toString();
		} catch (Throwable e) {
			throw DataService.<RuntimeException>sneakyThrow(e);
		}
		return rnStr;
	}

	/**
	 * Returns a local file path, not a Bitmap: the cached path if the index points to an existing
	 * file, otherwise a fresh download. loadCacheFile runs first and loads the index that
	 * getHttpFile writes to.
	 */
	public String getHttpBitmap(String url) {
		String resultUrl = null;
		resultUrl = loadCacheFile(url);
		if (null == resultUrl) {
			resultUrl = getHttpFile(url);
		}
		return resultUrl;
	}

	public void getHttpBitmapByThread(String mPath, BitmapCompleteListener listener, Boolean isDelectInternet) {
		// The Handler binds to the calling thread's Looper, so this overload must be called from a
		// thread that has one, and the listener then runs on that thread; exceptions thrown by the
		// listener are swallowed.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				BitmapThread bitmapThread = (BitmapThread) msg.obj;
				try {
					bitmapThread.getListener().complete(bitmapThread.getBitmap());
				} catch (Exception e) {
					return;
				}
			}
		};
		BitmapThread thread = new BitmapThread(mPath, listener, handler);

		ThreadPool.getInstance().execute(thread);
	}

	public void getHttpBitmapByThread(String mPath, BitmapCompleteListener listener) {
		BitmapThread thread = new BitmapThread(mPath, listener);
		ThreadPool.getInstance().execute(thread);
	}

	private Bitmap getHttpBitmap(final String path, final boolean isNeedMiniaturization) throws IOException {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(10000);
		conn.setDoInput(true);
		conn.setUseCaches(false);
		InputStream is = conn.getInputStream();
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
		}
		is.close();
		return Getsmallbitmao.zoomImage(bitmap);
	}

	/**
	 * Streams the response in 4 KB chunks into a file named by a random UUID under
	 * CACHE_APP_PIC_DIR. It then records the url-to-path pair and rewrites the whole mapping file,
	 * so the cache survives restarts. The connect timeout is 6000 ms, and failures are rethrown
	 * unchanged.
	 */
	private String getHttpFile(final String path) {
		try {
			URL url = new URL(path);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(6 * 1000);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			InputStream is = conn.getInputStream();
			String fName = UUID.randomUUID().toString();
			FileUtils.createDir(AppDirConstants.CACHE_APP_PIC_DIR);
			File file = new File(AppDirConstants.CACHE_APP_PIC_DIR + fName);
			try {
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				OutputStream os = new FileOutputStream(file);
				byte[] buffer = new byte[4 * 1024];
				int c = 0;
				while (true) {
					c = is.read(buffer);
					if (c == -1) {
						break;
					}
					os.write(buffer, 0, c);
				}
				os.flush();
				os.close();
				is.close();
			} catch (Exception e) {
				throw e;
			}
			this.fileMapping.put(path, AppDirConstants.CACHE_APP_PIC_DIR + fName);
			OutputStream mappingOut = new FileOutputStream(AppDirConstants.CACHE_APP_PIC_DIR + "cache_mapping.properties");
			this.fileMapping.save(mappingOut, null);
			mappingOut.close();
			return AppDirConstants.CACHE_APP_PIC_DIR + fName;
		} catch (Throwable e) {
			throw DataService.<RuntimeException>sneakyThrow(e);
		}
	}

	/**
	 * Returns the cached path only when the index has a non-empty entry whose file still exists,
	 * and null on any error. Example: for an entry whose file was deleted it returns null, so
	 * getHttpBitmap downloads again under a new UUID and overwrites the entry.
	 */
	public String loadCacheFile(String path) {

		try {
			loadCacheMappingFile();
			String file = (String) this.fileMapping.getProperty(path);
			if ((null != file) && !(file.equals("")) && (null != file) && (new File(file).exists())) {
				return file;
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Synchronized on the instance, so pool threads loading at the same time create only one
	 * index. The field is assigned before reading, so if reading fails the empty or partial index
	 * stays and later calls do not retry; a missing mapping file is created empty.
	 */
	private synchronized void loadCacheMappingFile() throws IOException {
		if (this.fileMapping == null) {
			this.fileMapping = new Properties();
			String dir = AppDirConstants.CACHE_APP_PIC_DIR;
			File mappingFile = new File(dir + "cache_mapping.properties");
			if (!(mappingFile.exists())) {
				mappingFile.createNewFile();
			}
			InputStream is = new FileInputStream(mappingFile);
			this.fileMapping.load(is);
			is.close();
		}
	}

	/**
	 * loadCacheMappingFile assigns the field before any file access, so the result is non-null
	 * after this call even when loading fails, and the failure is only logged.
	 */
	public Properties getCacheMapping() {
		try {
			loadCacheMappingFile();
		} catch (Exception e) {
			LogUtils.Log("DataService", e.getMessage());
		}
		return this.fileMapping;
	}

	private class BitmapThread implements Runnable {
		private String path;
		private BitmapCompleteListener listener;
		private Bitmap bitmap;
		private String url;
		private Handler handler;
		
		public BitmapThread(final String url, final BitmapCompleteListener listener, final Handler handler) {
			this.path = "";
			this.bitmap = null;
			this.listener = listener;
			this.url = url;
			this.handler = handler;
		}

		public BitmapThread(final String url, final BitmapCompleteListener listener) {
			this.path = "";
			this.bitmap = null;
			this.listener = listener;
			this.url = url;
		}

		/**
		 * Scales the stored bitmap and keeps the result, so each call scales it again; the Handler
		 * path calls it once.
		 */
		public Bitmap getBitmap() {
			this.bitmap = Getsmallbitmao.zoomImage(this.bitmap);
			return this.bitmap;
		}

		public BitmapCompleteListener getListener() {
			return this.listener;
		}

		@Override
		public void run() {
			try {
				// Uses the cached or freshly downloaded file path. An out-of-memory error is
				// logged and other exceptions are ignored, so the listener is still called, with a
				// null bitmap.
				this.path = getHttpBitmap(this.url);
				this.bitmap = BitmapFactory.decodeFile(this.path);
			} catch (OutOfMemoryError oom) {
				LogUtils.Log("压缩图片", oom.getMessage());
			} catch (Exception e) {

			}
			// On the direct path the listener gets the decoded bitmap unscaled, while the Handler
			// path gets it through getBitmap and so scaled.
			if (null == this.handler) {
				this.listener.complete(this.bitmap);	
			} else {
				this.handler.obtainMessage(0, this).sendToTarget();
			}
		}
	}

	/**
	 * Flattens a SoapObject's properties into a map from name to toString() text; when a name
	 * repeats, the last value is kept.
	 */
	public Map<String, String> getPropertiesMap(SoapObject obj) {
		Map<String, String> map = new HashMap<String, String>();

		for (int i = 0; i < obj.getPropertyCount(); i++) {
			PropertyInfo pi = new PropertyInfo();
			obj.getPropertyInfo(i, pi);
			map.put(pi.getName(), obj.getProperty(i).toString());
		}
		return map;
	}

	// Rethrows the given exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so any Throwable, checked or not, is thrown as it
		// is. The RuntimeException return type only lets callers write throw sneakyThrow(e), and a
		// value is never returned.
		throw (T) thrown;
	}
}
