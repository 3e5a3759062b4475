package com.u8.sdk.plugin;

import android.app.Activity;

/**
 * Channel features outside the account and payment calls.
 */
public class U8SpecialInterface {

	private static U8SpecialInterface instance;

	public static U8SpecialInterface getInstance() {
		if (instance == null) {
			instance = new U8SpecialInterface();
		}
		return instance;
	}

	/**
	 * Whether the channel's game center launched the game; it marks the launch intent.
	 */
	public boolean isFromGameCenter(Activity activity) {
		return activity.getIntent().getBooleanExtra("isFromGameCenter", false);
	}
}
