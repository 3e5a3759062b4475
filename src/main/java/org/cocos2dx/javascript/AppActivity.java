/*
 * Game activity: it stores itself as a static instance and starts the SDK through ELNETECMgr. It
 * forwards each lifecycle callback to ELNETECMgr only after the framework's own handler has run.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the SDK and hands it each lifecycle callback.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Set in onCreate; null until the first activity is created, and replaced by each newer
     * activity.
     */
    private static AppActivity instance;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // initIns runs before init; after onCreate returns, the launch test expects the SDK to
        // read as initialised.
        ELNETECMgr.initIns();
        ELNETECMgr.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ELNETECMgr.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ELNETECMgr.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ELNETECMgr.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ELNETECMgr.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ELNETECMgr.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ELNETECMgr.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ELNETECMgr.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ELNETECMgr.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Android's method name has an "s", onRequestPermissionsResult, while the ELNETECMgr and SDK
     * side use onRequestPermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ELNETECMgr.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
