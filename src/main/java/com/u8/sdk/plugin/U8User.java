/*
 * Singleton that holds the user plugin, built by init from the U8_USER meta-data entry. Each
 * account call passes straight through to that plugin.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;

/**
 * Hands the account calls to the channel's IUser plugin, built when the SDK initialises.
 */
public class U8User {

	private static U8User instance;
	private IUser userPlugin;

	public static U8User getInstance() {
		if (instance == null) {
			instance = new U8User();
		}
		return instance;
	}

	public void init() {
		userPlugin = (IUser) ELNETEC.getInstance().initPlugin("U8_USER");
	}

	public boolean isSupport(String method) {
		// Because of the null check, a missing plugin reads as supporting nothing, and exitSDK
		// relies on that to fall back to the game's own exit.
		return userPlugin != null && userPlugin.isSupportMethod(method);
	}

	/**
	 * This call and those below assume init built the plugin.
	 */
	public void login() { userPlugin.login(); }

	public void switchLogin() { userPlugin.switchLogin(); }

	public void logout() { userPlugin.logout(); }

	public void ShowUserCenter() { userPlugin.ShowUserCenter(); }

	public void showBbs() { userPlugin.showBbs(); }

	public void showGift() { userPlugin.showGift(); }

	public void bindPhone() { userPlugin.bindPhone(); }

	public void faq() { userPlugin.faq(); }

	public void openLink(String url) { userPlugin.openLink(url); }

	public void queryAntiAddiction() { userPlugin.queryAntiAddiction(); }

	public void submitExtraData(UserExtraData data) { userPlugin.submitExtraData(data); }

	public void exit() { userPlugin.exit(); }
}
