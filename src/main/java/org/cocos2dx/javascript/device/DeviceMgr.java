/*
 * Provides static device and UI helpers for a Cocos2d-x JavaScript game: clipboard copy, free-disk
 * and splash-time queries, a full-screen splash image, alerts and toasts. Results that JavaScript
 * receives asynchronously are sent back by evaluating cc.<callback>(value) on the GL thread. View
 * work is posted to the UI thread of the AppActivity instance. showSplash and hideSplash share one
 * static view, so hideSplash only removes something after a showSplash runnable has already run.
 */
package org.cocos2dx.javascript.device;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.usdk.lib.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.bugly.BuglyExt;
import org.cocos2dx.javascript.util.MessageDefine;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class DeviceMgr {

    /**
     * The splash view attached by showSplash, or null when no splash is attached.
     */
    private static ImageView sSplashBgImageView;

    /**
     * Names of the functions under cc that receive results; the memory result is passed as a
     * number and the version as a string.
     */
    private final static String totalMemoryCallback = "totalMemoryReturn";
    private final static String versionNameCallback = "versionNameReturn";

    /**
     * Replaces the current primary clip with str as plain text labelled "Label".
     */
    public static void copyClipboard(final String str) {

        ClipboardManager clipboard = (ClipboardManager)AppActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText("Label", str);

        clipboard.setPrimaryClip(clip);
    }
 
     /**
      * Returns the available bytes as a decimal string, or "-1" when external storage is not
      * mounted. For example, a block size of 4096 and 1000 available blocks gives "4096000", which
      * is logged as 4000 KB.
      */
     public static String getFreeDiskSpace() {
         String status = Environment.getExternalStorageState();
         long freeSpace = 0;
         if (Environment.MEDIA_MOUNTED.equals(status)) {
             File path = Environment.getExternalStorageDirectory();
             StatFs stat = new StatFs(path.getPath());
 
             long blockSize = stat.getBlockSizeLong();
             long availableBlocks = stat.getAvailableBlocksLong();
             freeSpace = blockSize * availableBlocks;
             Log.d("getFreeDiskSpace", "可用的block数目：:"+ availableBlocks + ",剩余空间:" + freeSpace/1024 + "KB");
         } else {
             freeSpace = -1;
             Log.d("getFreeDiskSpace", "未挂载");
         }
         return String.valueOf(freeSpace);
     }

    public static String getSplashTime() {
        // Returns MessageDefine.startTime converted to text.
        return String.valueOf(MessageDefine.startTime);
    }

    /**
     * Reads the first line of /proc/meminfo, e.g. "MemTotal:        3895020 kB". Splitting on "
     * kB" keeps the text before the unit, and splitting that on spaces leaves the number as the
     * last field. Dividing by 1024 gives 3803 MB. If the file cannot be read, the value 1000 is
     * sent.
     */
    private static void getTotalMemory() {
        int totalMemory = 1000;
        try (RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r")) {
            String[] fields = reader.readLine().split(" kB")[0].split(" ");
            totalMemory = Integer.parseInt(fields[fields.length - 1]);
            totalMemory = totalMemory/1024;
        } catch (IOException e) {
            BuglyExt.postException(e);
            e.printStackTrace();
        }
        // A final copy is needed so the anonymous Runnable can capture the value.
        final int memory = totalMemory;
        // The result is evaluated on the GL thread, where the Cocos2d-x JavaScript engine runs.
        AppActivity.getInstance().runOnGLThread(new Runnable() {
           @Override
           public void run() {
               Cocos2dxJavascriptJavaBridge.evalString("cc." + totalMemoryCallback + "(" + memory + ")");
           }
        });
    }

    private static void getVersionName() {
        // The version reported is this constant; it is not read from the installed package.
        final String lastVersionName = "3.2.7";
        Log.d("jswrapper", lastVersionName);
        AppActivity.getInstance().runOnGLThread(new Runnable() {
           @Override
           public void run() {
               // The value is quoted so JavaScript receives a string, for example
               // cc.versionNameReturn("3.2.7").
               Cocos2dxJavascriptJavaBridge.evalString("cc." + versionNameCallback + "(\"" + lastVersionName + "\")");
           }
        });
    }

    public static void hideSplash() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and parent checks make calls before showSplash, or repeated calls, do
                // nothing.
                if (sSplashBgImageView != null && sSplashBgImageView.getParent() != null) {
                    sSplashBgImageView.setVisibility(View.GONE);
                    ((ViewGroup) sSplashBgImageView.getParent()).removeView(sSplashBgImageView);
                    // Clearing the field lets a later showSplash attach a fresh view.
                    sSplashBgImageView = null;
                }

            }
        });
    }

    /**
     * Triggers the memory and version callbacks; each result reaches JavaScript later on the GL
     * thread.
     */
    public static void initDeviceInfo(String userId, String userName) {
        getTotalMemory();
        getVersionName();
    }

    /**
     * While set, further showAlert calls are dropped, so at most one alert is shown at a time. It
     * is set on the calling thread before posting, so a second call made before the dialog appears
     * is also dropped.
     */
    private static boolean alerting = false;
    public static void showAlert(final String msg) {
        if(alerting) {
            return;
        }
        alerting = true;
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AlertDialog alertDialog = new AlertDialog.Builder(AppActivity.getInstance()).create();
                alertDialog.setTitle(R.string.yq_dialog_text_13);
                // The dialog cannot be cancelled, so the button is the only way to close it and
                // reset alerting.
                alertDialog.setCancelable(false);
                alertDialog.setMessage(msg);
                alertDialog.setButton(AppActivity.getInstance().getResources().getString(R.string.yq_dialog_text_14), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭dialog
                        alerting = false;
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Each call creates a new ImageView and overwrites the field. The view covers the content with
     * a black background and keeps the image centred at its own size.
     */
    public static void showSplash() {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sSplashBgImageView = new ImageView(AppActivity.getInstance());
                sSplashBgImageView.setImageResource(R.drawable.splash_slogan_with_bg);
                sSplashBgImageView.setBackgroundColor(Color.BLACK);
                sSplashBgImageView.setScaleType(ImageView.ScaleType.CENTER);
                AppActivity.getInstance().addContentView(sSplashBgImageView, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
            }
        });
    }

    /**
     * Posted to the UI thread because callers, such as the JavaScript bridge, may be on another
     * thread.
     */
    public static void showToast(final String msg) {
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppActivity.getInstance(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

}
