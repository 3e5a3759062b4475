/*
 * Self-update helper. A worker thread streams the download into update.apk in the app's external
 * files directory and hashes the bytes as it goes. It then either opens the package installer on
 * the UI thread or hands the failure to JS on the GL thread. The network work stays off the main
 * thread, and the JS evaluation runs on the engine's GL thread.
 */
package org.cocos2dx.javascript.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InstallAPK {

    /**
     * Downloads the APK off the main thread and, when its SHA-1 matches sha1 (hex), opens the
     * package installer on it. When the download fails or the hash differs,
     * cc.<failCallbackName>() is handed to JS.
     */
    public static void installAPK(final Cocos2dxActivity activity, final Context context, final String failCallbackName, final String url, final String sha1) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = new File(context.getExternalFilesDir(null), "update.apk");
                // DigestInputStream hashes exactly the bytes that are read, so the digest covers
                // the same bytes written to the file.
                try (DigestInputStream in = new DigestInputStream(new URL(url).openStream(), MessageDigest.getInstance("SHA-1"));
                     OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    // Stops when read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    // %040x pads the hash to 40 hex digits so that leading zeros still match; for
                    // example, a digest starting with byte 0x0a prints as 0a, not a. The
                    // comparison ignores case.
                    if (!String.format("%040x", new BigInteger(1, in.getMessageDigest().digest())).equalsIgnoreCase(sha1)) {
                        // Thrown inside the try, so a mismatch takes the same failure path as a
                        // network error.
                        throw new IOException("SHA-1 mismatch");
                    }
                } catch (IOException | NoSuchAlgorithmException e) {
                    Log.e("InstallAPK", "download failed: " + url, e);
                    activity.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("cc." + failCallbackName + "()");
                        }
                    });
                    // Keeps a failed or mismatched download from reaching the installer.
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                        // NEW_TASK is needed because the start goes through context, which may not
                        // be an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
