package com.u8.sdk;

import android.content.Intent;

/**
 * The game activity's lifecycle, handed on by ELNETEC to the channel that registered for it.
 */
public interface IActivityCallback {
	void onStart();

	void onRestart();

	void onResume();

	void onPause();

	void onStop();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
