/*
 * Robolectric tests that drive the game's ELNETECMgr calls end to end, through the SDK core and
 * the zh37 plugins to the channel. They then read back the JS strings handed to the engine and the
 * log lines under each tag. Most tests begin with launch(). Calls whose answers arrive later are
 * followed by idle() before the results are read. Channel state, such as the paid flag and whether
 * an account is logged in, decides which branch each test reaches.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import com.u8.sdk.platform.U8ExitListener;
import com.u8.sdk.platform.U8Platform;
import com.u8.sdk.plugin.U8User;
import com.usdk.lib.R;
import com.zh37.channel.ChannelSDK;

import org.cocos2dx.javascript.elnetec.ELNETECMgr;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountJobsTest extends GameTest {

    /**
     * Role names travel as Base64 of URL-encoded text; the channel's log shows the decoded 勇者 一号,
     * so both layers must be undone on the way in.
     */
    private static final String ROLE_NAME = Base64.encodeToString(Uri.encode("勇者 一号").getBytes(), Base64.NO_WRAP);
    /**
     * JSON with single quotes; price 600 and mallId m7 are checked in the channel log and in the
     * success callback.
     */
    private static final String ORDER = "{'orderId':'o1','productId':'p1','price':600,'mallId':'m7','roleName':'" + ROLE_NAME + "'}";

    @Test
    public void launchStartsGameWithSdkInitialisedAndTellsJsOnFirstLaunchOnly() {
        AppActivity app = start().create().get();
        assertEquals(app, AppActivity.getInstance());
        // The flag reads "true" right after create and "false" once idle() has run the queued
        // work.
        assertEquals("true", ELNETECMgr.sdkInitFinished());
        idle();
        assertEquals("false", ELNETECMgr.sdkInitFinished());
        String reports = logs("ChannelSDK");
        assertTrue(reports.contains("report UserExtraData{dataType=9,"));
        assertTrue(reports.contains("eventKey=logo_display, eventName=custom_loss, eventValue=client_init}"));
        assertTrue(reports.contains("eventKey=logo_display, eventName=custom_loss, eventValue=1}"));
        // Only the first launch calls window.tryLaunchOnAndroid; the second start below hands JS
        // nothing, even though init succeeds again.
        assertEquals("window.tryLaunchOnAndroid()\n", js());
        ShadowLog.reset();
        start().setup();
        idle();
        assertTrue(logs("ELNETEC").contains("init result.code:1"));
        assertEquals("", js());
    }

    @Test
    public void loginHandsAccountToJs() {
        AppActivity app = launch();
        ELNETECMgr.login("");
        idle();
        // The token is a 36-character UUID-shaped string, so the test matches a pattern; a
        // successful login also uploads event code 601.
        assertTrue(js().matches("cc\\.loginReturn\\(\"370001\",\"[0-9a-f-]{36}\",\"370001\",\"zh37_player1\"\\)\n"
                + "cc\\.eventUploadReturn\\(\"sdk_login_succeed\",\"601\"\\)\n"));
        assertEquals(app.getString(R.string.yq_toast_text_02), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoginSwitchesAccountOnceWithoutLooping() {
        AppActivity app = launch();
        // Clearing the channel singleton makes login fail. The test then expects event 602, the
        // failure toast and a single logged failed switch, which shows that the failed switch does
        // not start another login.
        ReflectionHelpers.setStaticField(ChannelSDK.class, "instance", null);
        ELNETECMgr.login("");
        idle();
        assertEquals("cc.eventUploadReturn(\"sdk_login_succeed\",\"602\")\n", js());
        assertEquals(app.getString(R.string.yq_toast_text_03), ShadowToast.getTextOfLatestToast());
        assertEquals("switch account failed\n", logs("zh37SDK"));
    }

    @Test
    public void switchAccountHandsAnotherAccountToJs() {
        launch();
        ELNETECMgr.login("");
        idle();
        ELNETECMgr.switchAccount();
        idle();
        // (?s) lets .* cross newlines, so only the switch line is pinned.
        assertTrue(js().matches("(?s).*\ncc\\.switchAccountReturn\\(\"370002\",\"[0-9a-f-]{36}\",\"370002\",\"zh37_player2\"\\)\n.*"));
    }

    @Test
    public void logoutEndsAccount() {
        launch();
        ELNETECMgr.login("");
        ELNETECMgr.logout("");
        idle();
        assertTrue(js().endsWith("cc.logoutReturn()\n"));
    }

    @Test
    public void unpaidOrderFailsToJs() {
        launch();
        ELNETECMgr.login("");
        ELNETECMgr.sdkVip(ORDER, "", "");
        idle();
        String pay = logs("ChannelSDK");
        // The channel still receives the full order with the decoded role name, but answers
        // failure, which JS sees as payFailReturn(11).
        assertTrue(pay.contains("orderId=o1") && pay.contains("productId=p1") && pay.contains("roleName=勇者 一号") && pay.contains("price=600"));
        assertTrue(js().endsWith("cc.payFailReturn(11)\n"));
    }

    @Test
    public void paidOrderHandsMallIdToJs() {
        launch();
        ChannelSDK.setPaid(true);
        ELNETECMgr.sdkVip(ORDER, "", "");
        idle();
        // Even with the paid flag set, a payment before login fails; only after login does success
        // carry mallId m7.
        assertEquals("cc.payFailReturn(11)\n", js());
        ELNETECMgr.login("");
        ELNETECMgr.sdkVip(ORDER, "", "");
        idle();
        assertTrue(js().endsWith("cc.paySucReturn(\"m7\")\n"));
    }

    @Test
    public void submitExtraDataReportsRoleAndEvent() {
        launch();
        // Numbers arrive as strings, and some keys differ from the field names; the report shows
        // serverId as serverID=5 and totalCoin as totleCoin=4.
        ELNETECMgr.submitExtraData("{'dataType':3,'serverId':'5','roleId':'r9','roleName':'" + ROLE_NAME + "','moneyNum':'1','roleCreateTime':'2',"
                + "'roleLevelUpTime':'3','totalCoin':'4','consumeCoin':'5','itemConsumeTime':'6','powerChangeTime':'7','eventKey':'level_up','eventValue':'8'}");
        String report = logs("ChannelSDK");
        assertTrue(report.contains("report UserExtraData{dataType=3, serverID=5, serverName=null, roleID=r9, roleName=勇者 一号,"));
        assertTrue(report.contains(", moneyNum=1, roleCreateTime=2, roleLevelUpTime=3, totleCoin=4, consumeCoin=5,"));
        assertTrue(report.contains("eventKey=level_up, eventName=null, eventValue=8}"));
    }

    @Test
    public void accountCenterBbsAndGiftReachChannel() {
        launch();
        ELNETECMgr.showAccountCenter();
        ELNETECMgr.showBBS();
        ELNETECMgr.showGift();
        // These three calls are checked without idle(), so the channel logs them as soon as they
        // are made.
        assertEquals("show user center for null\nshow bbs for null\nshow gift for null\n", logs("ChannelSDK"));
    }

    @Test
    public void bindPhoneNeedsAnAccount() {
        launch();
        ELNETECMgr.bindPhone();
        idle();
        // Binding fails before login and succeeds after it; each outcome is logged under the
        // ELNETEC tag.
        assertEquals("手机号绑定失败\n", logs("ELNETEC"));
        ELNETECMgr.login("");
        ELNETECMgr.bindPhone();
        idle();
        assertTrue(logs("ELNETEC").endsWith("手机号绑定成功\n"));
    }

    @Test
    public void openLinkOpensUrl() {
        AppActivity app = launch();
        ELNETECMgr.openLink("https://example.com/news?id=1");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/news?id=1", intent.getDataString());
    }

    @Test
    public void realNameResultsAreLogged() {
        launch();
        ELNETECMgr.queryAntiAddiction();
        idle();
        // Before login the query fails and the logged result type is 0.
        assertEquals("实名认证结果[0][false][0]\n", logs("ELNETEC"));
        ELNETECMgr.login("");
        idle();
        ShadowLog.reset();
        ELNETECMgr.realName();
        idle();
        // One realName call after login gives two logged results, both with type 1.
        assertEquals("实名认证结果[1][false][0]\n实名认证结果[1][false][0]\n", logs("ELNETEC"));
    }

    @Test
    public void faqOpensNothing() {
        AppActivity app = launch();
        ELNETECMgr.faq();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        // faq starts no activity and logs nothing at the channel.
        assertEquals("", logs("ChannelSDK"));
    }

    @Test
    public void quitGameEndsActivityThroughChannelExit() {
        AppActivity app = launch();
        assertTrue(ELNETECMgr.checkIsSupportSDK());
        ELNETECMgr.quitGame();
        idle();
        assertTrue(app.isFinishing());
        // Exit goes through the channel with ok, so the activity finishes through zh37SDK and no
        // game-side exit log appears.
        assertEquals("", logs("[ELNETEC TEST]"));
    }

    @Test
    public void supportCheckFollowsPluginListAndExitFallsBackToGame() {
        launch();
        assertTrue(U8User.getInstance().isSupport("exit"));
        assertFalse(U8User.getInstance().isSupport("ShowUserCenter"));
        // A null method reports false, because Arrays.contain calls item.equals(null).
        assertFalse(U8User.getInstance().isSupport(null));
        final boolean[] exited = new boolean[1];
        // Removing the plugin makes isSupport false, so exitSDK calls the game's listener instead.
        ReflectionHelpers.setField(U8User.getInstance(), "userPlugin", null);
        U8Platform.getInstance().exitSDK(new U8ExitListener() {
            @Override
            public void onGameExit() {
                exited[0] = true;
            }
        });
        assertTrue(exited[0]);
    }

    @Test
    public void lifecycleReachesChannel() {
        ActivityController<AppActivity> controller = start().setup();
        controller.pause().stop().restart().resume().newIntent(new Intent("again"));
        controller.get().onActivityResult(7, 0, null);
        controller.get().onRequestPermissionsResult(8, new String[0], new int[0]);
        controller.pause().stop().destroy();
        String lifecycle = logs("ChannelSDK");
        for (String event : new String[] {"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent Intent { act=again }", "onActivityResult 7", "onRequestPermissionResult 8"}) {
            assertTrue(event, lifecycle.contains("lifecycle " + event + "\n"));
        }
    }
}
