package com.u8.sdk.platform;

/**
 * Told when the game is to exit itself, because the channel has no exit of its own.
 */
public interface U8ExitListener {
	void onGameExit();
}
