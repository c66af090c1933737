/*
 * Checks sign-in and anti-addiction handling under Robolectric by feeding results straight to the
 * listeners that AppActivity registered with YSDKApi. It then checks the dialog or toast shown,
 * the touch flag, and the YSDKApi fields that record the login platform and the play-time count.
 * Because login posts its result to the main looper, the tests idle it to deliver.
 */
package com.tallavia.ludo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Before
    public void startApp() {
        // Touch starts forbidden so the test can see which login result allows it; idle then
        // delivers the guest login that setupActivity posted.
        Cocos2dxGLSurfaceView.isForbidTouch = true;
        Robolectric.setupActivity(AppActivity.class);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Passes a UserLoginRet with the given flag and login type to the listener, then idles so
     * whatever the listener posts also runs.
     */
    private static void login(int flag, int loginType) {
        YSDKApi.userListener.OnLoginNotify(new UserLoginRet(flag, loginType));
        idle();
    }

    /** Checks the newest dialog and runs its button's click, and only that. */
    private static void assertDialog(String title, String msg, String button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(title, shadowOf(dialog).getTitle());
        assertEquals(msg, shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(button, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs one task rather than idling, so a guest login posted by a re-login button stays
        // queued. That lets the test see the logged-out state before a later idle runs the login.
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void loginResults() {
        // The app's guest login neither starts the play-time count nor allows touch.
        assertSame(ePlatform.Guest, YSDKApi.loginPlatform);
        // Guest login here reports login type 2. The result with flag 0 and login type 1 just
        // below is what starts the count and allows touch.
        assertFalse(YSDKApi.gameStarted);
        assertTrue(Cocos2dxGLSurfaceView.isForbidTouch);
        login(0, 1);
        assertTrue(YSDKApi.gameStarted);
        assertFalse(Cocos2dxGLSurfaceView.isForbidTouch);

        login(3000, 0);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertSame(ePlatform.Guest, YSDKApi.loginPlatform);
        assertFalse(YSDKApi.gameStarted);
        // Only a second 3000 in a row brings the dialog. The first left the count stopped but
        // Guest still set.
        login(3000, 0);
        assertDialog("", "玩家登陆失败，请检查网络后重试", "重新登录");
        assertNull(YSDKApi.loginPlatform);
        idle();
        assertSame(ePlatform.Guest, YSDKApi.loginPlatform);

        login(3101, 0);
        assertDialog("", "您的账号没有进行实名认证", "登录游戏");
        login(3105, 0);
        assertDialog("", "您已退出登录，请重新登录", "重新登录");
        login(1001, 0);
        assertDialog("", "您需要先登录才能继续游戏", "登录游戏");
        idle();

        login(3103, 0);
        assertEquals("您的账号没有进行实名认证，请完成实名认证后重试", ShadowToast.getTextOfLatestToast());
        assertNull(YSDKApi.loginPlatform);
        // A toast offers no re-login, so the test logs in again itself to start the next case
        // logged in.
        YSDKApi.login(ePlatform.Guest);
        idle();
        login(3100, 0);
        assertEquals("您尚未登录或者之前的登录已过期，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(YSDKApi.loginPlatform);
    }

    @Test
    public void wakeupKeepsTheSessionOnlyFor3302And3303() {
        YSDKApi.userListener.OnWakeupNotify(new WakeupRet(3302));
        YSDKApi.userListener.OnWakeupNotify(new WakeupRet(3303));
        assertSame(ePlatform.Guest, YSDKApi.loginPlatform);
        YSDKApi.userListener.OnWakeupNotify(new WakeupRet(3301));
        assertNull(YSDKApi.loginPlatform);
        // Logging in again first means the null that follows comes from 3304 itself.
        YSDKApi.login(ePlatform.Guest);
        idle();
        YSDKApi.userListener.OnWakeupNotify(new WakeupRet(3304));
        assertNull(YSDKApi.loginPlatform);
    }

    @Test
    public void antiAddictionInstructionsAreShownAndALogoutOneLogsOut() {
        YSDKApi.antiAddictListener.onTimeLimitNotify(new AntiAddictRet(0, "xg_work_tip", AntiAddictRet.TYPE_TIP, "提示", "今日游戏时间还剩十分钟"));
        idle();
        assertDialog("提示", "今日游戏时间还剩十分钟", "确定");
        assertSame(ePlatform.Guest, YSDKApi.loginPlatform);
        YSDKApi.antiAddictListener.onLoginLimitNotify(new AntiAddictRet(0, "xg_other", AntiAddictRet.TYPE_LOGOUT, "下线", "当前时段不能游戏"));
        idle();
        assertDialog("下线", "当前时段不能游戏", "确定");
        assertNull(YSDKApi.loginPlatform);

        // The same results with 1 in place of 0 must show no dialog from either notify method. The
        // newest dialog staying the same object proves that none was built.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        YSDKApi.antiAddictListener.onLoginLimitNotify(new AntiAddictRet(1, "xg_other", AntiAddictRet.TYPE_LOGOUT, "下线", "当前时段不能游戏"));
        YSDKApi.antiAddictListener.onTimeLimitNotify(new AntiAddictRet(1, "xg_other", AntiAddictRet.TYPE_LOGOUT, "下线", "当前时段不能游戏"));
        idle();
        assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
    }
}
