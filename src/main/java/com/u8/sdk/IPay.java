package com.u8.sdk;

/**
 * Payment a channel plugin implements.
 */
public interface IPay extends IPlugin {
	void pay(PayParams data);
}
