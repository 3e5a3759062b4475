package com.u8.sdk.zh;

/**
 * Told by U8ZHSDK when the channel's init has succeeded.
 */
public interface ICallBack {
	void onInitSuccess();
}
