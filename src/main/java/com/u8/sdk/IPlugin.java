package com.u8.sdk;

/**
 * A channel plugin, built by the framework from the class named in the channel's settings.
 */
public interface IPlugin {
	boolean isSupportMethod(String methodName);
}
