package org.cocos2dx.javascript.util;

public class MessageDefine {

    /**
     * When SplashActivity launched the app, in milliseconds since the epoch.
     */
    public static long startTime;
}
