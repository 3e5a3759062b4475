/*
 * Singleton facade for the game. init hands the activity and the listener to the ELNETEC core,
 * which builds the plugins; every other call goes through U8User or U8Pay to the channel's plugin.
 * init must come first, because the plugins stay null until they are built. The Activity and
 * Context parameters are accepted but not passed on.
 */
package com.u8.sdk.platform;

import android.app.Activity;
import android.content.Context;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

/**
 * The game's entry to the SDK; the channel's results reach the listener given to init.
 */
public class U8Platform {

	private static U8Platform instance;

	public static U8Platform getInstance() {
		if (instance == null) {
			instance = new U8Platform();
		}
		return instance;
	}

	public void init(Activity activity, U8InitListener listener) {
		ELNETEC.getInstance().init(activity, listener);
	}

	public void login(Context context) { U8User.getInstance().login(); }

	public void switchAccount() { U8User.getInstance().switchLogin(); }

	public void logout() { U8User.getInstance().logout(); }

	public void pay(Activity activity, PayParams data) { U8Pay.getInstance().pay(data); }

	public void submitExtraData(UserExtraData data) { U8User.getInstance().submitExtraData(data); }

	public void ShowUserCenter(Activity activity) { U8User.getInstance().ShowUserCenter(); }

	public void showBbs(Activity activity) { U8User.getInstance().showBbs(); }

	public void showGift(Activity activity) { U8User.getInstance().showGift(); }

	public void bindPhone(Activity activity) { U8User.getInstance().bindPhone(); }

	public void faq(Activity activity) { U8User.getInstance().faq(); }

	public void openLink(Activity activity, String url) { U8User.getInstance().openLink(url); }

	public void queryAntiAddiction() { U8User.getInstance().queryAntiAddiction(); }

	/**
	 * A channel that supports "exit" runs its own; otherwise the game exits itself.
	 */
	public void exitSDK(U8ExitListener listener) {
		// isSupport is false when no user plugin was built, so a failed plugin build also leads
		// the game to exit by itself.
		if (U8User.getInstance().isSupport("exit")) {
			U8User.getInstance().exit();
		} else {
			listener.onGameExit();
		}
	}
}
