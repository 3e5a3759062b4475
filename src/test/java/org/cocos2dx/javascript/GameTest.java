package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zh37.channel.ChannelSDK;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    /**
     * Runs the launcher as in a new process, with a new channel service that answers payments
     * unpaid, and gives the game activity it opens, not yet created. A first launch unless this
     * test launched before.
     */
    protected static ActivityController<AppActivity> start() {
        ReflectionHelpers.setStaticField(ELNETECMgr.class, "init_sp", null);
        ReflectionHelpers.setStaticField(ChannelSDK.class, "instance", null);
        ChannelSDK.setPaid(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity());
    }

    /** The game running with its SDK initialised, and the log of its start cleared. */
    protected static AppActivity launch() {
        AppActivity app = start().setup().get();
        idle();
        ShadowLog.reset();
        return app;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds, for work done on other threads. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
    }

    protected static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        return server;
    }

    /** The scripts handed to JS so far, one a line. */
    protected static String js() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    protected static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }
}
