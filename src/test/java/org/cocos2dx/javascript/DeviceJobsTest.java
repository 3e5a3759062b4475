/*
 * Drives the DeviceMgr and ELNETECMgr entry points that the JS side calls, against a game started
 * by launch(), and checks each effect on Android state: the clipboard, storage stats, the splash
 * view, dialogs, toasts, window flags, started intents and the process kill. Results meant for JS
 * are checked as the lines js() gathers from the bridge log, which launch() clears first. Work
 * posted to the main looper is run with idle(), and work on other threads is awaited with
 * waitFor(). Network paths use a local HttpServer from serve(), stopped in a finally block.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.bugly.crashreport.CrashReport;
import com.usdk.lib.R;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.javascript.device.DeviceMgr;
import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.cocos2dx.javascript.util.MessageDefine;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

public class DeviceJobsTest extends GameTest {

    @Test
    public void copyClipboardHoldsText() {
        AppActivity app = launch();
        DeviceMgr.copyClipboard("邀请码 42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's first item must hold the exact text, non-ASCII characters included.
        assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void freeDiskSpaceIsAvailableBytesOrMinusOneWhenUnmounted() {
        launch();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100 total, 20 free and 10 available blocks, so a result of 10 × BLOCK_SIZE
        // shows that available blocks are used, not free ones.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 20, 10);
        assertEquals(String.valueOf(10L * ShadowStatFs.BLOCK_SIZE), DeviceMgr.getFreeDiskSpace());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // Once the storage is unmounted, the result is the string "-1" and not a byte count.
        assertEquals("-1", DeviceMgr.getFreeDiskSpace());
    }

    @Test
    public void splashTimeIsTheLaunchTime() {
        // Zeroing the field first means the positive check below can only pass if launch sets it.
        MessageDefine.startTime = 0;
        launch();
        assertTrue(MessageDefine.startTime > 0);
        assertEquals(String.valueOf(MessageDefine.startTime), DeviceMgr.getSplashTime());
    }

    @Test
    public void splashCoversContentUntilHidden() {
        AppActivity app = launch();
        ViewGroup content = app.findViewById(android.R.id.content);
        // Clears any splash left from launch, so the splash checked below is the one showSplash
        // adds as child 0.
        DeviceMgr.hideSplash();
        DeviceMgr.showSplash();
        ImageView splash = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.splash_slogan_with_bg, shadowOf(splash.getDrawable()).getCreatedFromResId());
        DeviceMgr.hideSplash();
        assertEquals(0, content.getChildCount());
        // A second hide with no splash showing must not throw.
        DeviceMgr.hideSplash();
    }

    @Test
    public void deviceInfoHandsMemoryAndVersionToJs() throws Exception {
        launch();
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0);
        DeviceMgr.initDeviceInfo("u1", "player");
        idle();
        // Expects the first /proc/meminfo line of the host running the test, in kB, divided by
        // 1024 with integer division; for example, 8048576 kB gives 7859.
        assertEquals("cc.totalMemoryReturn(" + Long.parseLong(memTotal.replaceAll("\\D", "")) / 1024 + ")\n"
                + "cc.versionNameReturn(\"3.2.7\")\n", js());
    }

    @Test
    public void alertShowsOneAtATime() {
        AppActivity app = launch();
        DeviceMgr.showAlert("first");
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.yq_dialog_text_13), shadowOf(alert).getTitle());
        assertFalse(shadowOf(alert).isCancelable());
        DeviceMgr.showAlert("second");
        // The same dialog object shows that a second showAlert while one is open opens no new
        // dialog.
        assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(app.getString(R.string.yq_dialog_text_14), alert.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the click run, so the next showAlert may open a fresh
        // dialog.
        idle();
        DeviceMgr.showAlert("third");
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("third", shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void toastShowsMessage() {
        launch();
        DeviceMgr.showToast("网络异常");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installApkOpensInstallerOnVerifiedDownloadOrTellsJsItFailed() throws Exception {
        final AppActivity app = launch();
        final byte[] apk = "PK\3\4 update".getBytes();
        HttpServer server = serve(exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/game.apk");
            // Length -1 sends a 404 with no body for any path other than /game.apk.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? apk.length : -1);
            exchange.getResponseBody().write(found ? apk : new byte[0]);
            exchange.close();
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        // Uppercase hex, zero-padded to 40 digits, matching the checksum format that installAPK is
        // given.
        String sha1 = String.format("%040X", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(apk)));
        try {
            ELNETECMgr.installAPK(url + "/game.apk", sha1);
            // The download runs off the main thread, so this polls until the installer intent
            // appears.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertArrayEquals(apk, Files.readAllBytes(Paths.get(install.getData().getPath())));
            // A wrong checksum and a 404 must each end in one fail callback to JS and no
            // installer.
            ELNETECMgr.installAPK(url + "/game.apk", "0".repeat(40));
            ELNETECMgr.installAPK(url + "/missing.apk", sha1);
            // waitFor gives up silently after about 10 seconds, so the assertion that follows is
            // what fails a timeout.
            waitFor(() -> js().split("\n").length == 2);
            assertEquals("cc.installAPKFailReturn()\ncc.installAPKFailReturn()\n", js());
            // Proves that neither failed download left an installer intent queued.
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void keepScreenOnSetsThenClearsFlag() {
        AppActivity app = launch();
        ELNETECMgr.keepScreenOn(true);
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ELNETECMgr.keepScreenOn(false);
        assertEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void restartStartsLauncherInNewTaskAndEndsProcess() {
        AppActivity app = launch();
        ELNETECMgr.restartAppActivity();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // ShadowProcess records the kill without ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void configValueByFieldNameOrEmptyWhenUnknown() {
        // The value is looked up by field name, and an unknown name yields an empty string rather
        // than an error.
        assertEquals("YOUR_PAOYOU_APP_ID", ELNETECMgr.getPaoyouSdkConfigValue("APP_ID"));
        assertEquals("", ELNETECMgr.getPaoyouSdkConfigValue("NO_SUCH_FIELD"));
    }

    @Test
    public void caughtExceptionReachesBugly() throws Exception {
        // The handler runs on the server's thread, and compareAndSet from false keeps the flag
        // true once a crash upload has been seen.
        final AtomicBoolean crashUploaded = new AtomicBoolean();
        HttpServer bugly = serve(exchange -> {
            // Bugly's upload command 830 carries exceptions; others carry user and app data.
            crashUploaded.compareAndSet(false, "830".equals(exchange.getRequestHeaders().getFirst("Cmd")));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        try {
            // The server URL is set before launch so that the crash reporter started during launch
            // sends to the local server.
            CrashReport.setServerUrl("http://127.0.0.1:" + bugly.getAddress().getPort() + "/");
            launch();
            // The malformed order string makes sdkVip hit an exception, which the test expects to
            // be uploaded as a crash.
            ELNETECMgr.sdkVip("{not an order", "", "");
            waitFor(crashUploaded::get);
            assertTrue(crashUploaded.get());
        } finally {
            bugly.stop(0);
        }
    }
}
