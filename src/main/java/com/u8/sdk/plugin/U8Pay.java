package com.u8.sdk.plugin;

import com.u8.sdk.ELNETEC;
import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

/**
 * Hands payments to the channel's IPay plugin, built when the SDK initialises.
 */
public class U8Pay {

	private static U8Pay instance;
	private IPay payPlugin;

	public static U8Pay getInstance() {
		if (instance == null) {
			instance = new U8Pay();
		}
		return instance;
	}

	public void init() {
		payPlugin = (IPay) ELNETEC.getInstance().initPlugin("U8_PAY");
	}

	public void pay(PayParams data) { payPlugin.pay(data); }
}
