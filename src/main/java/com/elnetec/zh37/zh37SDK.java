/*
 * Calls go out through the channel singleton with this object as the callback. Every answer comes
 * back through onResult, keyed by the request name, and ok picks between paired success and
 * failure codes for the listener that ELNETEC holds. initSDK must run first, because it stores the
 * activity that exit and openLink use and registers for the lifecycle events. Those events reach
 * the channel as plain text labels. The single instance is created lazily and shared by every
 * caller of getInstance.
 */
package com.elnetec.zh37;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.u8.sdk.ELNETEC;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.PayParams;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;
import com.zh37.channel.ChannelSDK;

/**
 * Adapter to the zh37 channel's SDK: makes the channel's calls and turns its answers into the
 * framework's callbacks. It registers for the game activity's lifecycle when it initialises.
 */
public class zh37SDK implements ChannelSDK.Callback, IActivityCallback
{

    /**
     * Created on the first getInstance call; the same object is both the channel's result callback
     * and ELNETEC's activity callback.
     */
    private static zh37SDK instance;
    /**
     * Set only by initSDK; exit and openLink dereference it.
     */
    private Activity activity;

    public static zh37SDK getInstance()
    {
        if (instance == null)
        {
            instance = new zh37SDK();
        }
        return instance;
    }

    private static ChannelSDK channel()
    {
        return ChannelSDK.getInstance();
    }

    public void initSDK(Activity context)
    {
        // The activity is stored before the channel init, so that a later exit or openLink has an
        // activity to use.
        this.activity = context;
        ELNETEC.getInstance().setActivityCallback(this);
        channel().init(context, this);
    }

    @Override
    public void onResult(String request, boolean ok, Bundle data)
    {
        U8InitListener listener = ELNETEC.getInstance().getListener();
        switch (request)
        {
            case "init":
                // Init goes through ELNETEC rather than straight to the listener, so that U8ZHSDK
                // can also tell its callback on code 1; a failure maps to 2.
                ELNETEC.getInstance().onInitResult(ok ? 1 : 2, "init " + ok);
                break;
            case "login":
                // A failed login hands the listener a null token together with code 5.
                listener.onLoginResult(ok ? 4 : 5, ok ? toToken(data) : null);
                break;
            // Only a successful switch reaches the listener; a failed one leaves the current
            // account as it is.
            case "switchAccount":
                // A failed switch is only logged: the game answers a failed login by switching.
                if (ok)
                {
                    listener.onSwitchAccount(toToken(data));
                }
                else
                {
                    Log.d("zh37SDK", "switch account failed");
                }
                break;
            case "logout":
                if (ok)
                {
                    listener.onLogout();
                }
                break;
            case "pay":
                JSONObject msg = new JSONObject();
                msg.put("mallId", data.getString("mallId"));
                // The channel echoes back the order's mallId; for mallId m7 the message is
                // {"mallId":"m7"}, sent with code 10 on success or 11 on failure.
                listener.onPayResult(ok ? 10 : 11, msg.toJSONString());
                break;
            case "bindPhone":
                // The message text is "bindPhone true" or "bindPhone false", matching code 60 or
                // 61.
                listener.onResult(ok ? 60 : 61, "bindPhone " + ok);
                break;
            case "queryRealName":
                // Success gives result type 1 with the channel's realname flag and age; failure
                // gives the fixed result 0, false, 0.
                listener.onRealnameResult(ok ? new URealNameInfo(1, data.getBoolean("realname"), data.getInt("age")) : new URealNameInfo(0, false, 0));
                break;
            case "exit":
                // The player confirmed in the channel's exit dialog.
                if (ok)
                {
                    activity.finish();
                }
                break;
            // Requests not named above are ignored.
            default:
                break;
        }
    }

    /**
     * With no verification server in this program, the channel's user id and token stand for the
     * game's own.
     */
    private static UToken toToken(Bundle account)
    {
        // The uid fills both the game's and the channel's user id, so uid 370001 with name
        // zh37_player1 gives (370001, token, 370001, zh37_player1).
        return new UToken(account.getString("uid"), account.getString("token"), account.getString("uid"), account.getString("name"));
    }

    public void login() { channel().login(this); }

    public void switchLogin() { channel().switchAccount(this); }

    public void logout() { channel().logout(this); }

    public void pay(PayParams params)
    {
        // The channel order takes five fields; the extension goes out under the key orderId.
        Bundle order = new Bundle();
        order.putString("orderId", params.getExtension());
        order.putString("productId", params.getProductId());
        order.putInt("price", params.getPrice());
        order.putString("roleName", params.getRoleName());
        order.putString("mallId", params.getMallId());
        channel().pay(order, this);
    }

    /**
     * The channel receives the data only as its toString text, not as separate fields.
     */
    public void submitExtraData(UserExtraData data) { channel().report(data.toString()); }

    public void ShowUserCenter() { channel().showPage("user center"); }

    public void showBbs() { channel().showPage("bbs"); }

    public void showGift() { channel().showPage("gift"); }

    public void bindPhone() { channel().bindPhone(this); }

    public void openLink(String url)
    {
        // The URL is opened by whichever app handles ACTION_VIEW for it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void queryAntiAddiction() { channel().queryRealName(this); }

    public void exit() { channel().exit(this); }

    @Override
    public void onStart() { channel().onLifecycle("onStart"); }

    @Override
    public void onRestart() { channel().onLifecycle("onRestart"); }

    @Override
    public void onResume() { channel().onLifecycle("onResume"); }

    @Override
    public void onPause() { channel().onLifecycle("onPause"); }

    @Override
    public void onStop() { channel().onLifecycle("onStop"); }

    @Override
    public void onDestroy() { channel().onLifecycle("onDestroy"); }

    @Override
    public void onNewIntent(Intent intent) { channel().onLifecycle("onNewIntent " + intent); }

    /**
     * Only the request code reaches the channel; the result code, the intent data and the
     * permission arrays are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { channel().onLifecycle("onActivityResult " + requestCode); }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) { channel().onLifecycle("onRequestPermissionResult " + requestCode); }
}
