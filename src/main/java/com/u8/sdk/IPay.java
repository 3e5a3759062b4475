package com.u8.sdk;

/**
 * Payment a channel plugin implements.
 */
public interface IPay extends IPlugin {
	int PLUGIN_TYPE = 2;

	void pay(PayParams data);
}
