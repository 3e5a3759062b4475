package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.zh.U8ZHSDK;

/**
 * The SDK core: it holds the game's activity and the listener of the channel's results, builds the
 * channel's plugins and hands the activity's lifecycle to the channel that registered for it.
 */
public class ELNETEC {

	private static ELNETEC instance;
	private Activity context;
	private U8InitListener listener;
	private IActivityCallback activityCallback;

	public static ELNETEC getInstance() {
		if (instance == null) {
			instance = new U8ZHSDK();
		}
		return instance;
	}

	public void init(Activity context, U8InitListener listener) {
		this.context = context;
		this.listener = listener;
		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	/**
	 * Builds the plugin named by the application's meta-data entry of this name, through its
	 * Activity constructor; null when that fails.
	 */
	public Object initPlugin(String name) {
		try {
			String clazz = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(name);
			return Class.forName(clazz).getConstructor(Activity.class).newInstance(context);
		} catch (Exception e) {
			Log.e("U8SDK", "plugin " + name + " not built", e);
			return null;
		}
	}

	public Activity getContext() { return context; }

	public U8InitListener getListener() { return listener; }

	public void setActivityCallback(IActivityCallback callback) { this.activityCallback = callback; }

	public void onInitResult(int code, String msg) {
		listener.onInitResult(code, msg);
	}

	public void onStart() { activityCallback.onStart(); }

	public void onRestart() { activityCallback.onRestart(); }

	public void onResume() { activityCallback.onResume(); }

	public void onPause() { activityCallback.onPause(); }

	public void onStop() { activityCallback.onStop(); }

	public void onDestroy() { activityCallback.onDestroy(); }

	public void onNewIntent(Intent intent) { activityCallback.onNewIntent(intent); }

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		activityCallback.onRequestPermissionResult(requestCode, permissions, grantResults);
	}
}
