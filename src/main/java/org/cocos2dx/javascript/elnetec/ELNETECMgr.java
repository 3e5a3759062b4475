/*
 * Connects the Cocos2d-x JavaScript game to the U8 SDK. Static methods called from script pass
 * login, payment, account, data-reporting and activity-lifecycle calls on to U8Platform or the
 * ELNETEC singleton. The one listener registered in init() gets every SDK result and hands it back
 * to script by evaluating cc.* call strings on the GL thread. initIns() installs the callback that
 * starts crash reporting and, while the persisted isInit flag is still unset or true, calls
 * window.tryLaunchOnAndroid(); sdkInitFinished() reports that same flag. Role and order data come
 * from script as JSON strings whose roleName is Base64 of a URI-encoded name.
 */
package org.cocos2dx.javascript.elnetec;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.tencent.bugly.crashreport.CrashReport;
import com.u8.sdk.PayParams;
import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.U8Order;
import com.u8.sdk.ELNETEC;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8InitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8SpecialInterface;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.URealNameInfo;
import com.u8.sdk.verify.UToken;
import com.u8.sdk.zh.ICallBack;
import com.u8.sdk.zh.U8ZHSDK;
import com.usdk.lib.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SplashActivity;
import org.cocos2dx.javascript.bugly.BuglyExt;
import org.cocos2dx.javascript.util.InstallAPK;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ELNETECMgr {

    /**
     * Opened lazily from the private "init_sp" preferences file by whichever runs first,
     * onInitSuccess or sdkInitFinished, so both read and write the same isInit flag.
     */
    static private SharedPreferences init_sp;

    /**
     * Names of global cc functions that the listener builds into evalString calls, e.g.
     * "cc.loginReturn(...)"; script must define each one, or the evaluated call fails on the
     * script side.
     */
    private static final String loginCallback = "loginReturn";
    private static final String paySucCallback = "paySucReturn";
    private static final String payFailCallback = "payFailReturn";
    private static final String switchAccountCallback = "switchAccountReturn";
    private static final String logoutCallback = "logoutReturn";
    private static final String installAPKFailCallback = "installAPKFailReturn";

    /**
     * Returns true unconditionally, with no check of the SDK.
     */
    public static boolean checkIsSupportSDK() {
        return true;
    }

    public static void bindPhone() {
        U8Platform.getInstance().bindPhone(AppActivity.getInstance());
    }

    public static void faq() {
        U8Platform.getInstance().faq(AppActivity.getInstance());
    }

    /**
     * Loads the config class by name, builds it with its no-argument constructor and reads the
     * named public field as a String. Any failure is printed and leaves the result at "": a
     * missing class, no public no-arg constructor, an unknown field name, or a non-String value
     * (ClassCastException). For example, asking for a field the class lacks throws
     * NoSuchFieldException, so "" is returned.
     */
    public static String getPaoyouSdkConfigValue(String fieldName) {
        String ret = "";
        try {
            Class configClass = Class.forName("com.gm99.dzg.PaoyouSDKConfig");
            Object config = configClass.newInstance();
            Field field = configClass.getField(fieldName);
            ret = (String) field.get(config);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static void init() {

        // Registers the only listener here, so every SDK result below comes through this object.
        // Results may arrive off the GL thread, so each script call is posted with runOnGLThread
        // rather than evaluated directly.
        U8Platform.getInstance().init(AppActivity.getInstance(), new U8InitListener() {
            @Override
            public void onInitResult(int status, String s) {
                Log.d("ELNETEC", "init result.code:" + status + ";msg:" + s);
                boolean isFromGameCenter = U8SpecialInterface.getInstance().isFromGameCenter(AppActivity.getInstance());
                Log.d("ELNETEC", "curr start from game center:" + isFromGameCenter);
                // Only status 1 is acted on: it sends two events through uploadNative, both under
                // key logo_display, with values client_init and then 1. Every other status is only
                // logged.
                switch (status) {
                    case 1:
                        uploadNative("logo_display", "client_init");
                        uploadNative("logo_display", "1");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPayResult(final int status, final String s) {
                Log.d("ELNETEC", "pay result. code:" + status + ";msg:" + s);
                switch (status) {
                    case 10:
                        // For status 10, s must be a JSON object. parseObject throws if it is not.
                        // If mallId is absent, getString yields null, which the concatenation
                        // below turns into the text null. With mallId 1001 the script gets
                        // cc.paySucReturn("1001").
                        final String mallId = JSONObject.parseObject(s).getString("mallId");
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc." + paySucCallback + "(\"" + mallId + "\")");
                            }
                        });
                        break;
                    // These three statuses share one path that passes the numeric status unquoted,
                    // e.g. status 33 becomes cc.payFailReturn(33).
                    case 11:
                    case 33:
                    case 34:
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc." + payFailCallback + "(" + status + ")");
                            }
                        });
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onLoginResult(int status, UToken uToken) {
                Log.d("ELNETEC", "login result.code:" + status);
                switch (status) {
                    // Status 4 reads the four token fields into finals so the GL-thread runnables
                    // can capture them, and tags crash reports with the user ID.
                    case 4:
                        final String userId = uToken.getUserID();
                        final String token = uToken.getToken();
                        final String platformUserId = uToken.getSdkUserID();
                        final String platformUserName = uToken.getSdkUsername();

                        CrashReport.setUserId(userId);

                        // Posted before the event report below, so cc.loginReturn is queued ahead
                        // of the sdk_login_succeed/601 upload.
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc." + loginCallback + "(\"" + userId + "\",\"" + token + "\",\"" + platformUserId + "\",\"" + platformUserName + "\")");
                            }
                        });
                        Toast.makeText(AppActivity.getContext(), R.string.yq_toast_text_02, Toast.LENGTH_LONG).show();
                        //事件上报
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.eventUploadReturn(\"sdk_login_succeed\",\"601\")");
                            }
                        });
                        break;
                    // Status 5 shows a different toast and reports the same event key with value
                    // 602 instead of 601. It then calls switchAccount() so the SDK is asked for an
                    // account again.
                    case 5:
                        Log.d("ELNETEC", "login failed from sdk.");
                        Toast.makeText(AppActivity.getContext(), R.string.yq_toast_text_03, Toast.LENGTH_LONG).show();
                        //事件上报
                        AppActivity.getInstance().runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("cc.eventUploadReturn(\"sdk_login_succeed\",\"602\")");
                            }
                        });
                        ELNETECMgr.switchAccount();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onResult(int status, String s) {
                switch (status) {
                    case 29:
                        // s is parsed with Integer.valueOf, so a non-integer message throws
                        // NumberFormatException from this callback.
                        Log.d("ELNETEC", "实名认证结果[" + Integer.valueOf(s) + "]");
                        break;

                    // Statuses 60 and 61 are only logged, and script is not told.
                    case 60:
                        Log.d("ELNETEC", "手机号绑定成功");
                        break;
                    case 61:
                        Log.d("ELNETEC", "手机号绑定失败");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onRealnameResult(URealNameInfo info) {
                // Logs the result type, the real-name flag and the age together; nothing is passed
                // to script.
                Log.d("ELNETEC", "实名认证结果[" + info.getResultType() + "][" + info.isRealname() + "][" + info.getAge() + "]");
            }

            @Override
            public void onProductQueryResult(List<ProductQueryResult> list) {
            }

            @Override
            public void onQueryProducts(Map<String, String> map) {
            }

            // Tells script with cc.logoutReturn() and no arguments.
            @Override
            public void onLogout() {
                Log.d("ELNETEC", "logout success");
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc." + logoutCallback + "()");
                    }
                });
            }

            @Override
            public void onSinglePayResult(int code, U8Order order) {
            }

            // Mirrors the status-4 login path with no status check: it tags the crash report user,
            // calls cc.switchAccountReturn with the same four quoted fields, and reports
            // sdk_login_succeed/601. It differs in using the activity rather than getContext() for
            // the toast.
            @Override
            public void onSwitchAccount(UToken uToken) {
                final String userId = uToken.getUserID();
                final String token = uToken.getToken();
                final String platformUserId = uToken.getSdkUserID();
                final String platformUserName = uToken.getSdkUsername();
                CrashReport.setUserId(userId);
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc." + switchAccountCallback + "(\"" + userId + "\",\"" + token + "\",\"" + platformUserId + "\",\"" + platformUserName + "\")");
                    }
                });
                Toast.makeText(AppActivity.getInstance(), R.string.yq_toast_text_02, Toast.LENGTH_LONG).show();
                //事件上报
                AppActivity.getInstance().runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.eventUploadReturn(\"sdk_login_succeed\",\"601\")");
                    }
                });
            }
        });
    }

    /**
     * Casts the ELNETEC from U8ZHSDK.getInstance() to U8ZHSDK to reach setCallBack. That cast
     * throws ClassCastException if the instance is of another type; the logged class name shows
     * which one it was.
     */
    public static void initIns() {
        ELNETEC u8ins = U8ZHSDK.getInstance();
        Log.d("U8ZHSDK====", u8ins.getClass().getName());
        ((U8ZHSDK) u8ins).setCallBack(new ICallBack() {

            @Override
            public void onInitSuccess() {
                Log.d("U8ZHSDK====", "initUAgent");
                if (init_sp == null) {
                    init_sp = AppActivity.getInstance().getSharedPreferences("init_sp", Context.MODE_PRIVATE);
                }
                // Crash reporting starts only once the SDK reports init success, using the
                // application context taken from the SDK's context.
                CrashReport.initCrashReport(ELNETEC.getInstance().getContext().getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                if (init_sp.getBoolean("isInit", true))
                    AppActivity.getInstance().runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.tryLaunchOnAndroid()");
                        }
                    });
                // apply() writes asynchronously, but the in-memory value is updated at once, so a
                // sdkInitFinished() call right after sees false.
                init_sp.edit().putBoolean("isInit", false).apply();
            }
        });
    }

    public static void installAPK(String url, String sha1Str) {
        // Hands the activity over twice, together with the name installAPKFailReturn, so a failed
        // install can be reported to that script function.
        InstallAPK.installAPK(AppActivity.getInstance(), AppActivity.getInstance(), installAPKFailCallback, url, sha1Str);
    }

    public static void keepScreenOn(final boolean isKeep) {
        // Window flags must be changed on the UI thread, so the change is posted there. isKeep is
        // final so the runnable can capture it.
        AppActivity.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("keepScreenOn", "=======需要设置的状态=========: " + isKeep);
                Window window = AppActivity.getInstance().getWindow();
                if (isKeep) {
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * param is ignored; login uses the SDK's own context, not the activity.
     */
    public static void login(String param) {
        //只用传 context
        U8Platform.getInstance().login(ELNETEC.getInstance().getContext());
    }

    /**
     * param is ignored.
     */
    public static void logout(String param) {
        U8Platform.getInstance().logout();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result through unchanged. The lifecycle methods below do the same for each of
        // their events.
        ELNETEC.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public static void onDestroy() {
        ELNETEC.getInstance().onDestroy();
    }

    public static void onNewIntent(Intent intent) {
        ELNETEC.getInstance().onNewIntent(intent);
    }

    public static void onPause() {
        ELNETEC.getInstance().onPause();
    }

    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        ELNETEC.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    public static void onRestart() {
        ELNETEC.getInstance().onRestart();
    }

    public static void onResume() {
        ELNETEC.getInstance().onResume();
    }

    public static void onStart() {
        ELNETEC.getInstance().onStart();
    }

    public static void onStop() {
        ELNETEC.getInstance().onStop();
    }

    public static void openLink(String url) {
        U8Platform.getInstance().openLink(AppActivity.getInstance(), url);
    }

    public static void queryAntiAddiction() {
        U8Platform.getInstance().queryAntiAddiction();
    }

    public static void quitGame() {
        // The exit listener only logs; this method neither finishes the activity nor kills the
        // process.
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                Log.d("[ELNETEC TEST]", " QuitGame");
            }
        });
    }

    public static void realName() {
        // Always queries through U8Platform first. The U8User query runs as well, but only when
        // U8User reports support for "queryAntiAddiction".
        U8Platform.getInstance().queryAntiAddiction();
        if (!U8User.getInstance().isSupport("queryAntiAddiction")) {
            return;
        }
        U8User.getInstance().queryAntiAddiction();

    }

    public static void restartAppActivity() {
        // NEW_TASK lets the splash screen start as a fresh task. The transition override removes
        // the animation. startActivity comes before killProcess so the launch request is
        // dispatched before this process ends.
        Intent intent = new Intent(AppActivity.getInstance(), SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppActivity.getInstance().overridePendingTransition(0, 0);
        AppActivity.getInstance().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static String sdkInitFinished() {
        if (init_sp == null) {
            init_sp = AppActivity.getInstance().getSharedPreferences("init_sp", Context.MODE_PRIVATE);
        }
        // Returns the string "true" or "false". It reads "true" until onInitSuccess has stored
        // false: a fresh install gives "true", and any call after the first init success gives
        // "false".
        return init_sp.getBoolean("isInit", true) + "";
    }

    public static void sdkVip(String param, String url, String sha1Str) {

        // Built outside the try so pay() below still runs when parsing throws, with whatever
        // fields were set before the failure.
        PayParams pp = new PayParams();
        try {
            JSONObject orderInfo = JSONObject.parseObject(param);
            final String orderId = orderInfo.getString("orderId");
            // Base64-decodes to bytes, makes a String with the default charset, then
            // percent-decodes. For example, "QSUyMEI=" decodes to "A%20B", which becomes "A B".
            String roleName = Uri.decode(new String(Base64.decode(orderInfo.getString("roleName"), Base64.DEFAULT)));
            pp.setProductId(orderInfo.getString("productId"));
            pp.setProductName(orderInfo.getString("productName"));
            pp.setProductDesc(orderInfo.getString("productDesc"));
            // getIntValue gives 0 for an absent key instead of throwing, so a missing price,
            // ratio, coin or level field is sent as 0.
            pp.setPrice(orderInfo.getIntValue("price"));
            // Quantity is fixed at 1 whatever the JSON holds.
            pp.setBuyNum(1);
            pp.setRatio(orderInfo.getIntValue("ratio"));
            pp.setGameCoin(orderInfo.getIntValue("gameCoin"));
            pp.setCoinNum(orderInfo.getIntValue("coinNum"));
            pp.setServerId(orderInfo.getString("serverId"));
            pp.setServerName(orderInfo.getString("serverName"));
            pp.setRoleId(orderInfo.getString("roleId"));
            pp.setRoleLevel(orderInfo.getIntValue("roleLevel"));
            pp.setRoleName(roleName);
            pp.setVip(orderInfo.getString("vip"));
            pp.setSdkTime(orderInfo.getString("sdkTime"));
            // The extension field carries the same orderId that is logged below.
            pp.setExtension(orderInfo.getString("orderId"));
            pp.setMallId(orderInfo.getString("mallId"));
            Log.d("ELNETEC", "sdkPay.orderId:" + orderId);
        } catch (Exception ex) {
            BuglyExt.postException(ex);
            ex.printStackTrace();
        }

        U8Platform.getInstance().pay(AppActivity.getInstance(), pp);
    }

    public static void showAccountCenter() {
        U8Platform.getInstance().ShowUserCenter(AppActivity.getInstance());
    }

    public static void showBBS() {
        U8Platform.getInstance().showBbs(AppActivity.getInstance());
    }

    public static void showGift() {
        U8Platform.getInstance().showGift(AppActivity.getInstance());
    }

    public static void submitExtraData(String param) {
        // There is no try here, so a bad JSON string or roleName decode throws to the caller
        // before anything is submitted.
        JSONObject extraInfo = JSONObject.parseObject(param);
        UserExtraData extraData = new UserExtraData();
        String roleName = Uri.decode(new String(Base64.decode(extraInfo.getString("roleName"), Base64.DEFAULT)));
        // dataType uses getIntValue, so an absent key becomes 0. The fields read with
        // Integer.parseInt or Long.parseLong throw NumberFormatException when the key is absent
        // (null) or not numeric.
        extraData.setDataType(extraInfo.getIntValue("dataType"));
        extraData.setServerID(Integer.parseInt(extraInfo.getString("serverId")));
        extraData.setServerName(extraInfo.getString("serverName"));
        extraData.setRoleID(extraInfo.getString("roleId"));
        extraData.setRoleName(roleName);
        extraData.setRoleLevel(extraInfo.getString("roleLevel"));
        extraData.setRoleType(extraInfo.getString("roleType"));
        extraData.setRoleBronLevel(extraInfo.getString("roleBronLevel"));
        extraData.setPower(extraInfo.getString("power"));
        extraData.setPartyName(extraInfo.getString("partyName"));
        extraData.setVip(extraInfo.getString("vip"));
        // Device OS is always "2", whatever the script sends; uploadNative uses the same value.
        extraData.setDeviceOS("2");
        extraData.setMoneyNum(Integer.parseInt(extraInfo.getString("moneyNum")));
        // Both timestamps are parsed as long. The other numeric fields are parsed as int, so a
        // value past 2147483647 there throws.
        extraData.setRoleCreateTime(Long.parseLong(extraInfo.getString("roleCreateTime")));
        extraData.setRoleLevelUpTime(Long.parseLong(extraInfo.getString("roleLevelUpTime")));
        //额外参数
        extraData.setTotleCoin(Integer.parseInt(extraInfo.getString("totalCoin")));
        extraData.setConsumeCoin(Integer.parseInt(extraInfo.getString("consumeCoin")));
        extraData.setItem_id(extraInfo.getString("itemId"));
        extraData.setItem_name(extraInfo.getString("itemName"));
        extraData.setItem_total_price(extraInfo.getString("itemTotalPrice"));
        extraData.setItem_remain_coin(extraInfo.getString("itemRemainCoin"));
        extraData.setItem_consume_time(Integer.parseInt(extraInfo.getString("itemConsumeTime")));
        extraData.setRanking(extraInfo.getString("ranking"));
        extraData.setPowerChangeTime(Integer.parseInt(extraInfo.getString("powerChangeTime")));
        extraData.setEventKey(extraInfo.getString("eventKey"));
        extraData.setEventName(extraInfo.getString("eventName"));
        extraData.setEventValue(extraInfo.getString("eventValue"));
        Log.d("[ELNETEC TEST]", " Upload Data" + extraData.toString());
        U8Platform.getInstance().submitExtraData(extraData);
    }

    public static void switchAccount() {
        U8Platform.getInstance().switchAccount();
    }

    private static void uploadNative(String event_key, String event_value) {
        // Fills every role, money, item and time field with 0 or "0" so the record is complete
        // without a logged-in role. Only the event name custom_loss and the given key and value
        // carry data, under dataType 9.
        UserExtraData extraData = new UserExtraData();
        extraData.setDataType(9);
        extraData.setServerID(0);
        extraData.setServerName("0");
        extraData.setRoleID("0");
        extraData.setRoleName("0");
        extraData.setRoleLevel("0");
        extraData.setRoleType("0");
        extraData.setRoleBronLevel("0");
        extraData.setPower("0");
        extraData.setPartyName("0");
        extraData.setVip("0");
        extraData.setDeviceOS("2");
        extraData.setMoneyNum(0);
        extraData.setRoleCreateTime(0);
        extraData.setRoleLevelUpTime(0);
        //额外参数
        extraData.setTotleCoin(0);
        extraData.setConsumeCoin(0);
        extraData.setItem_id("0");
        extraData.setItem_name("0");
        extraData.setItem_total_price("0");
        extraData.setItem_remain_coin("0");
        extraData.setItem_consume_time(0);
        extraData.setRanking("0");
        extraData.setPowerChangeTime(0);
        extraData.setEventName("custom_loss");
        extraData.setEventKey(event_key);
        extraData.setEventValue(event_value);
        Log.d("[ELNETEC TEST]", " Native Upload Data" + extraData.toString());
        U8Platform.getInstance().submitExtraData(extraData);
    }
}
