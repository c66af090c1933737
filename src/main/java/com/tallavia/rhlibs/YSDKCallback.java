/*
 * Receives Tencent YSDK login, wake-up, relation and anti-addiction notifications and turns them
 * into game actions through YSDKManager and RHPlatformHandler. Login results are dispatched on the
 * numeric flag. Success starts the anti-addiction check for non-guest logins, the first flag 3000
 * triggers an automatic guest re-login, and other flags show a dialog or a toast and log out.
 * Anti-addiction notices with ret 0 are passed on to YSDKManager.executeInstruction.
 */
package com.tallavia.rhlibs;

import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class YSDKCallback implements UserListener, AntiAddictListener {
    /**
     * Allows exactly one automatic retry after flag 3000. Once cleared it stays false for the
     * lifetime of this object, so later 3000 results show the dialog instead.
     */
    private boolean isFirstTime = true;

    @Override
    public void OnLoginNotify(UserLoginRet ret)
    {
        Log.e("YSDK_LOGIN", "YSDKCallback#OnLoginNotify>>>" + ret.toString());
        switch (ret.flag)
        {
            // For flag 0 with a login type other than 2, the anti-addiction game-start call is
            // made and touch is unblocked. A type 2 login leaves isForbidTouch unchanged.
            case 0:
                // 2: 游客登录
                if (ret.getLoginType() != 2)
                {
                    //调用防沉迷校验
                    YSDKApi.setAntiAddictGameStart();
                    Cocos2dxGLSurfaceView.isForbidTouch = false;
                }
                break;
            case 3000:
                if (isFirstTime)
                {
                    isFirstTime = false;
                    //尝试重新走一遍登陆流程。
                    YSDKApi.logout();
                    YSDKApi.login(ePlatform.Guest);
                }
                else
                {
                    YSDKManager.showLogoutDialog("玩家登陆失败，请检查网络后重试", "重新登录");
                }
                break;
            case 3101:
                YSDKManager.showLogoutDialog("您的账号没有进行实名认证", "登录游戏");
                break;
            // Flags 3103 and 3100 show a toast and log out directly instead of showing a dialog.
            case 3103:
                RHPlatformHandler.showToast("您的账号没有进行实名认证，请完成实名认证后重试");
                YSDKManager.userLogout();
                break;
            case 3100:
                RHPlatformHandler.showToast("您尚未登录或者之前的登录已过期，请重试");
                YSDKManager.userLogout();
                break;
            case 3105:
                YSDKManager.showLogoutDialog("您已退出登录，请重新登录", "重新登录");
                break;
            // Any flag not matched above shows the login-required dialog.
            default:
                YSDKManager.showLogoutDialog("您需要先登录才能继续游戏", "登录游戏");
                break;
        }
    }

    @Override
    public void OnWakeupNotify(WakeupRet ret)
    {
        Log.e("YSDK_LOGIN", "YSDKCallback#OnWakeupNotify>>>" + ret.toString());
        // Flags 3302 and 3303 are ignored. Every other wake-up flag, 3301 included, logs the user
        // out, since both remaining branches make the same call.
        if (3302 == ret.flag || ret.flag == 3303)
        {
            return;
        }
        else if (ret.flag == 3301)
        {
            YSDKManager.userLogout();
        }
        else
        {
            YSDKManager.userLogout();
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet ret) {
        Log.e("YSDK_LOGIN", "YSDKCallback#OnRelationNotify>>>" + ret.toString());
    }

    // 来着腾讯服务端通知
    @Override
    public void onLoginLimitNotify(AntiAddictRet ret)
    {
        Log.e("YSDK_ANITADDICT", "YSDKCallback#onLoginLimitNotify>>>" + ret.toString());
        // Only a ret of 0 is acted on, and nonzero results are only logged. The ruleFamily switch
        // has empty cases, so every rule family reaches executeInstruction the same way.
        if(ret.ret == 0)
        {
            switch (ret.ruleFamily)
            {
                case "xg_alltime_noplaytime":
                    break;

                case "xg_guset":

                    break;
                case "xg_work_tip":

                    break;
                case "xg_work_noplay":

                    break;
                case "xg_holiday_tip":

                    break;
                case "xg_holiday_noplay":

                    break;
            }

            YSDKManager.executeInstruction(ret);
        }
    }

    @Override
    public void onTimeLimitNotify(AntiAddictRet ret)
    {
        Log.e("YSDK_ANITADDICT", "YSDKCallback#onTimeLimitNotify>>>" + ret.toString());
        // Handled the same way as onLoginLimitNotify: ret 0 forwards the notice to
        // YSDKManager.executeInstruction whatever the ruleFamily.
        if(ret.ret == 0)
        {
            switch (ret.ruleFamily)
            {
                case "xg_alltime_noplaytime":
                    break;

                case "xg_guset":
                    break;
                case "xg_work_tip":
                    break;
                case "xg_work_noplay":
                    break;
                case "xg_holiday_tip":
                    break;
                case "xg_holiday_noplay":
                    break;
            }
            YSDKManager.executeInstruction(ret);
        }
    }
}
