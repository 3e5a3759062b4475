package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.javascript.util.MessageDefine;

/**
 * The launcher: notes the launch time and opens the game.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MessageDefine.startTime = System.currentTimeMillis();
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
