/*
 * Drives channel login and the identification step that follows it, keeping all state in static
 * fields. init must run first: it stores the Activity that the later calls use and registers
 * accountListener, so login results arrive there. A successful login calls startIndentifyUser,
 * whose callback sets isChild and isLogin, reports success through userLoginResult and, for a
 * non-negative age, creates the protection system three seconds later. That system's listener
 * forwards playtime warnings to the game. A failed identification or a failed creation shows an
 * alert whose quitGame callback exits the game.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;

import com.drateno.advert.open.Yodo1Advert;
import com.drateno.android.sdk.callback.Yodo1AccountListener;
import com.drateno.android.sdk.callback.Yodo1ImpubicProtectListener;
import com.drateno.android.sdk.callback.Yodo1IndentifyUserCallback;
import com.drateno.android.sdk.callback.Yodo1QueryImpubicProtectConfigCallback;
import com.drateno.android.sdk.callback.Yodo1QueryPlayerRemainingCallback;
import com.drateno.android.sdk.callback.Yodo1QueryUserAgreementCallback;
import com.drateno.android.sdk.constants.LoginType;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPayment;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPlayhours;
import com.drateno.android.sdk.entity.Yodo1ImpubicProtectConfig.YipPlaytime;
import com.drateno.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.drateno.android.sdk.open.Yodo1Game;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1ImpubicProtect;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.adapter.callback.ChannelSDKCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.kit.YLog;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import java.util.Timer;
import java.util.TimerTask;

public class Yodo1Login
{
    /**
     * Set true only after identification succeeds, not when the channel login succeeds; onLogin
     * uses it to tell a failed re-login, which logs the user out, from a failed first login, which
     * is reported.
     */
    public static boolean isLogin = false;
    /**
     * True when the identified age is under 18, which includes any negative age; for example, an
     * age of -1 gives true.
     */
    public static boolean isChild = false;
    /**
     * Set by init; Logout, changeAccount and the UI-thread posts call methods on it directly, so
     * they throw NullPointerException if init has not run.
     */
    static Activity mainactivity;

    /**
     * Holds the latest config from queryImpubicProtectConfig and stays null until that query
     * answers.
     */
    static Yodo1ImpubicProtectConfig config = null;
    /**
     * When false, login skips the channel entirely and reports success at once.
     */
    static boolean useLogin = true;

    static LoginType loginType = LoginType.Channel;
    /**
     * Result reported when login runs without network on any channel but the one checked in init;
     * because it is Success, an offline login is let through.
     */
    static ResultCode resultNoNetwork = ResultCode.Success;

    /**
     * Gates onLogin. init clears it for the automatic login it starts on the special channel, so
     * that login's callback is ignored, and each login call sets it back so later results are
     * handled.
     */
    static boolean useListener = true;

    /*****************************************************
     * 登录登出接口
     *********************************************************/
    public static void init(Activity activity)
    {
        mainactivity = activity;
        Yodo1UserCenter.setListener(accountListener);
        // On this channel code init logs in at once with an empty code. getChannelCodePublish must
        // not return null here, since equals is called on its result.
        if (Yodo1GameUtils.getChannelCodePublish().equals("4399"))
        {
            YLog.d("4399 Login");
            useListener = false;
            Yodo1UserCenter.login(mainactivity, loginType, "");
        }
        // 判断用户协议有没有更新
        Yodo1Game.queryUserAgreementHasUpdate(activity, new Yodo1QueryUserAgreementCallback() {
            @Override
            public void onResult(boolean isUpdate, int ageLimit, String termsUrl, String privacyUrl) {
                YLog.d("queryUserAgreementHasUpdate : " + isUpdate +"," + ageLimit + ", " + termsUrl + ", " + privacyUrl);
                if(isUpdate){
                    // Only an update sets the helper flag; a false result leaves any earlier value
                    // in place.
                    Yodo1SDKHelper.isTermsAndPolicyUpdated = true;
                }
            }
        });

    }

    public static void login(String code)
    {
        YLog.d("调用登录, code " + code);
        useListener = true;

        if (useLogin)
        {
            // Without network no SDK login is attempted. The result is reported straight away
            // instead: Failed on the special channel, resultNoNetwork everywhere else.
            if(Yodo1Utils.netWorkCheck()){
                // A null code is passed on as an empty string.
                Yodo1UserCenter.login(mainactivity, loginType, code == null ? "" : code);
            } else{
                if(Yodo1GameUtils.getChannelCodePublish().equals("4399")){
                    // 4399 多账号登录， 无网络的情况下直接返回登录失败
                    Yodo1GameSDK.userLoginResult(ResultCode.Failed.value());
                }else{
                    Yodo1GameSDK.userLoginResult(resultNoNetwork.value());
                }
            }
        }else {
            // With useLogin off, the game is told of success directly and missing orders are
            // queried, the same two steps a successful identification takes.
            Yodo1GameSDK.userLoginResult(ResultCode.Success.value());
            Yodo1Pay.queryMissorder();
        }
    }

    public static void Logout()
    {
        // The logout is posted to the UI thread, so this method can be called from any thread.
        mainactivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Yodo1UserCenter.logout(mainactivity);
            }
        });
    }

    public static void changeAccount()
    {
        mainactivity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Yodo1UserCenter.changeAccount(mainactivity);
            }
        });
    }

    /**
     * Receives user-center results for the logins started by init or login, and for logouts.
     */
    private static Yodo1AccountListener accountListener = new Yodo1AccountListener()
    {
        @Override
        public void onLogout(ResultCode resultCode, int errorCode)
        {
            YLog.d("Yodo1AccountListener onLogout : resultCode " + resultCode + ", errorCode " + errorCode);
            // Every logout callback resets isLogin, whatever resultCode it carries.
            Yodo1GameSDK.userLogout();
            isLogin = false;
        }

        @Override
        public void onLogin(LoginType type, ResultCode resultCode, int errorCode)
        {
            YLog.d("Yodo1AccountListener onLogin : type " + type + ", resultCode " + resultCode + ", errorCode " + errorCode);
            YLog.d("isLogin " + isLogin);
            if (useListener)
            {
                // Success is not reported to the game yet: startIndentifyUser runs first, and its
                // callback does the reporting.
                if (resultCode == ResultCode.Success)
                {
                    YLog.d("登录成功");
                    startIndentifyUser();
                }
                // 如果用户已登陆，又登陆失败，则执行登出操作
                else
                {
                    if (isLogin)
                    {
                        Yodo1GameSDK.userLogout();
                        isLogin = false;
                    }
                    else
                    {
                        // A failed first login passes the SDK's result code through unchanged.
                        Yodo1GameSDK.userLoginResult(resultCode.value());
                    }

                }
            }
        }

        @Override
        public void onRegist(ResultCode resultCode, int errorCode)
        {
            YLog.d("Yodo1AccountListener onRegist : resultCode " + resultCode + ", errorCode " + errorCode);
        }

        /***
         * 多账号切换回调
         */
        @Override
        public void onSwitchAccount(LoginType type, ResultCode resultCode, int errorCode)
        {
            YLog.d("Yodo1AccountListener onSwitchAccount : type " + type + ", resultCode " + resultCode + ", errorCode " + errorCode);
        }
    };
    /*****************************************************
     * 认证接口
     *********************************************************/

    /***
     * 弹出防沉迷系统
     */
    public static void startIndentifyUser()
    {
        // A null user means there is no channel account, and the else branch still runs
        // identification.
        User user = Yodo1UserCenter.getUser();
        if (user != null)
        {
            // A missing or empty player id is replaced with the device id on the user object
            // itself, before that object is submitted and used for identification.
            if (user.getPlayerId() == null || user.getPlayerId().isEmpty())
            {
                user.setPlayerId(Yodo1GameUtils.getDeviceId(mainactivity));
            }
            // Submission is posted to the UI thread and any exception it throws is swallowed.
            // Identification below starts right away on the calling thread, so the two calls are
            // not ordered.
            mainactivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Yodo1UserCenter.sumbitUser(mainactivity, user);
                    }
                    catch (Exception e)
                    {
                    }
                }
            });
            Yodo1ImpubicProtect.indentifyUser(mainactivity, user.getPlayerId(), indentifyUserCallback);
        }
        else
        {
            YLog.d("白包用户");
            // With no channel user, identification runs under the fixed id "Drateno".
            Yodo1ImpubicProtect.indentifyUser(mainactivity, "Drateno", indentifyUserCallback);
        }

    }

    /**
     * Only a result that is not DISABLED, neither Success nor Cancel, and has failType 0 counts as
     * a failure and quits. For example, Failed with failType 1 takes the success branch.
     */
    private static Yodo1IndentifyUserCallback indentifyUserCallback = new Yodo1IndentifyUserCallback()
    {
        @Override
        public void onResult(ResultCode errorCode, Indentify type, int failType, int age)
        {
            YLog.d("Yodo1IndentifyUserCallback, onResult ： errorCode " + errorCode + ", type " + type + ", failType "
                    + failType + ", age " + age);
            // 认证失败
            if (type != Indentify.DISABLED && errorCode != ResultCode.Success && errorCode != ResultCode.Cancel
                    && failType == 0)
            {
                YLog.d("认证失败");
                Yodo1Utils.showAlert("警告", "认证失败，退出游戏...", "好的", "", "", quitGame);
            }
            else
            {
                YLog.d("认证成功，年龄 ： " + age);
                isChild = age < 18;
                Yodo1Game.setTagForUnderAgeOfConsent(isChild);
                Yodo1Advert.setTagForUnderAgeOfConsent(isChild);
                // 用户未登陆，登陆成功设为已登陆
                if (!isLogin)
                {
                    isLogin = true;
                    // Success is reported only on the first identification. A re-login while
                    // isLogin is already true runs identification again but skips this report and
                    // the missing-order query.
                    Yodo1GameSDK.userLoginResult(ResultCode.Success.value());
                    Yodo1Pay.queryMissorder();
                }

                // 不存在实名认证系统
                if (age < 0)
                {
                    YLog.d("年龄 < 0，直接启动");
                }
                else
                {
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask()
                    {
                        public void run()
                        {
                            createImpubicProtectSystem(age);
                            timer.cancel();
                        }
                    };
                    // The protection system is created 3000 ms later on this Timer's thread, not
                    // on the UI thread. Each identification starts a new Timer, ended after its task.
                    timer.schedule(task, 3000);

                }

            }

        }
    };

    /**
     * 创建防沉迷系统
     */
    public static void createImpubicProtectSystem(int age)
    {
        // On Success this starts the playtime keeper, sets the notify time and issues three
        // independent queries whose callbacks only log or store the config. Any other result shows
        // the same quit alert as a failed identification.
        Yodo1ImpubicProtect.createImpubicProtectSystem(mainactivity, age, new Yodo1ResultCallback() {
            @Override
            public void onResult(ResultCode resultCode, String s) {
                YLog.d("创建防沉迷系统, " + resultCode + ", " + s);
                if(resultCode == ResultCode.Success){
                    // 创建防沉迷系统成功，启动防沉迷
                    Yodo1ImpubicProtect.startPlaytimeKeeper(mainactivity, impubicProtectListener);
                    // 设置防沉迷提醒时间
                     Yodo1ImpubicProtect.setPlaytimeNotifyTime(60);
                    // 查询玩家剩余金额
                    Yodo1ImpubicProtect.queryPlayerRemainingCost(new Yodo1QueryPlayerRemainingCallback() {
                        @Override
                        public void onResult(int errorCode, double remain, String errorMsg) {
                            YLog.d("剩余金额 ： " + remain + " errorCode : " + errorCode + ", " + errorMsg );
                        }
                    });
                    // 查询玩家剩余游戏时长
                    Yodo1ImpubicProtect.queryPlayerRemainingTime(new Yodo1QueryPlayerRemainingCallback() {
                        @Override
                        public void onResult(int errorCode, double remain, String errorMsg) {
                            YLog.d("剩余时间 ： " + remain + " errorCode : " + errorCode + ", " + errorMsg );
                        }
                    });
                    // 查询玩家防沉迷配置
                    Yodo1ImpubicProtect.queryImpubicProtectConfig(new Yodo1QueryImpubicProtectConfigCallback() {
                        @Override
                        public void onResult(ResultCode resultCode, TodayType todayType, Yodo1ImpubicProtectConfig yodo1ImpubicProtectConfig, String s) {
                            // The try catches a null config or template returned by the query.
                            // Because config is assigned before the templates are read, it can
                            // already hold the new value when a template turns out to be null.
                            try {
                                YLog.d("获取防沉迷配置");
                                config = yodo1ImpubicProtectConfig;
                                YipPlaytime t = config.getPlaytimeTemplate();
                                YLog.d("游戏时间 ： " + t.getPlaytime() );
                                YipPlayhours h = config.getPlayhoursTemplate();
                                YLog.d("游戏时段 ： " + h.getTimeStart() + " - " + h.getTimeEnd());
                                YipPayment p = config.getPaymentTemplate();
                                YLog.d("支付单月限额 ： " + p.getAmountMaxTotal());
                                YLog.d("支付单次限额 ： " + p.getAmountMaxPer());
                            } catch (Exception e){

                            }
                        }
                    });

                }else{
                    // 认证失败
                    Yodo1Utils.showAlert("警告", "认证失败，退出游戏...", "好的", "", "", quitGame);
                }
            }
        });
    }

    /**
     * 防沉迷系统回调监听器
     */
    private static Yodo1ImpubicProtectListener impubicProtectListener = new Yodo1ImpubicProtectListener()
    {
        // Only logs; the game is not told about each playtime update.
        @Override
        public void onConsumePlaytime(long playedTime, long remainingTime)
        {
            YLog.d("时间提醒 ： " + playedTime +"s/"+remainingTime+"s");
            // 游戏时间更新回调，playedTime 为已游玩的时长，remainingTime 为剩余游戏时长

        }

        @Override
        public void onPlaytimeOver(int code, String msg, long playedTime)
        {
            // 游戏时间超过限制
            YLog.e("onPlaytimeOver error : " + code + ", " + msg);
            // Without a channel user the over-time event is only logged. With one, the game is
            // told with true, where onRemainTimeTips passes false to the same call.
            if (Yodo1UserCenter.getUser() == null){
                YLog.d("白包忽略时限警告");
            }else{
                Yodo1GameSDK.onImpubicProtectOverTime(Yodo1Utils.wrapString(msg), true);
            }
        }

        // Only the message is forwarded; the title is dropped.
        @Override
        public void onRemainTimeTips(String title, String message)
        {
            // title message 是提示用户即将到达游戏时间的提示
            Yodo1GameSDK.onImpubicProtectOverTime(Yodo1Utils.wrapString(message), false);
        }
    };

    /**
     * Used by both failure alerts. Only button index 1 exits, and the Activity is finished in the
     * exit callback whatever status that callback receives; any other index does nothing here.
     */
    private static Yodo1Utils.AlertCallback quitGame = new Yodo1Utils.AlertCallback()
    {
        @Override
        public void onResult(final int index)
        {
            mainactivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    YLog.e("AlertCallback onResult : index " + index);
                    if (index == 1)
                    {
                        Yodo1Game.exit(mainactivity, new ChannelSDKCallback()
                        {
                            @Override
                            public void onResult(int status, int errorCode, String message)
                            {
                                mainactivity.finish();
                            }
                        });
                    }
                }
            });
        }
    };
}
