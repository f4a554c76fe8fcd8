/*
 * Tests Yodo1Login against static fields of the SDK classes that control each answer, such as the
 * sign-in result, the identification result, age and playtime; setUp resets them all, because
 * static state outlives a test. The listener records every result the game gets in game, so each
 * test checks the exact sequence. The minor playtime system is created by a 3 s Timer on another
 * thread, so awaitSystem polls with real sleeps, while its countdown runs on main-looper time
 * through idleFor. Alerts are read through ShadowAlertDialog after the looper has run.
 */
package com.zaldelix.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.drateno.advert.open.Yodo1Advert;
import com.drateno.android.sdk.helper.Yodo1ImpubicProtectHelper.Indentify;
import com.drateno.android.sdk.open.Yodo1Billing;
import com.drateno.android.sdk.open.Yodo1Game;
import com.drateno.android.sdk.open.Yodo1GameUtils;
import com.drateno.android.sdk.open.Yodo1ImpubicProtect;
import com.drateno.android.sdk.open.Yodo1UserCenter;
import com.drateno.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.zaldelix.zframework.billing.Yodo1SDKHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Yodo1LoginTest
{
    private Activity activity;
    private final List<String> game = new ArrayList<>();

    @Before
    public void setUp()
    {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // "Xiaomi" is the default channel; tests switch to "4399" to reach that channel's separate
        // paths.
        Yodo1GameUtils.channelCodePublish = "Xiaomi";
        Yodo1Game.agreementUpdated = false;
        Yodo1UserCenter.loginResult = ResultCode.Success;
        Yodo1ImpubicProtect.indentifyResult = ResultCode.Success;
        Yodo1ImpubicProtect.indentifyType = Indentify.ENABLED;
        Yodo1ImpubicProtect.failType = 0;
        // -1 is the default age; negativeAgeStartsNoSystem shows that it still marks a child but
        // creates no playtime system.
        Yodo1ImpubicProtect.age = -1;
        Yodo1ImpubicProtect.createResult = ResultCode.Success;
        Yodo1ImpubicProtect.minorPlaytime = 90;
        Yodo1Billing.missOrders.clear();
        Yodo1SDKHelper.isTermsAndPolicyUpdated = false;
        Yodo1Login.init(activity);
        // Signs out any channel user left by an earlier test, so getUser() starts null.
        Yodo1UserCenter.logout(activity);
        // Cleared because awaitSystem treats a non-null config as the sign that the system was
        // created.
        Yodo1Login.config = null;
        // The listener is set last, so nothing that the calls above report reaches game.
        Yodo1GameSDK.setListener(new Yodo1GameSDK.Listener()
        {
            public void onLoginResult(int code)
            {
                game.add("login " + code);
            }

            public void onLogout()
            {
                game.add("logout");
            }

            public void onImpubicProtectOverTime(String message, boolean isOver)
            {
                game.add((isOver ? "over " : "tip ") + message);
            }

            public void onMissorder(String orderId)
            {
                game.add("missorder " + orderId);
            }
        });
    }

    @Test
    public void initReadsTheAgreementUpdate()
    {
        Yodo1Game.agreementUpdated = true;
        Yodo1Login.init(activity);
        // init copies Yodo1Game.agreementUpdated into this flag.
        assertTrue(Yodo1SDKHelper.isTermsAndPolicyUpdated);
    }

    @Test
    public void initOn4399SignsInWithoutTellingTheGame()
    {
        Yodo1GameUtils.channelCodePublish = "4399";
        // On 4399, init itself signs in a channel user, but the game hears no login result.
        Yodo1Login.init(activity);
        assertNotNull(Yodo1UserCenter.getUser());
        assertEquals(List.of(), game);
    }

    @Test
    public void loginIdentifiesTheDeviceAndHandsSuccessAndMissedOrdersToTheGame()
    {
        Yodo1Billing.missOrders.add("order-1");
        Yodo1Login.login("");
        // The login result comes before the missed orders, and each order id is handed on.
        assertEquals(List.of("login 1", "missorder order-1"), game);
        // The player id is the device's ANDROID_ID, set in setUp.
        assertEquals("device-1", Yodo1UserCenter.getUser().getPlayerId());
        assertTrue(Yodo1Login.isLogin);
        // With the default age of -1, both under-age tags are set to true.
        assertTrue(Yodo1Game.underAgeOfConsent);
        assertTrue(Yodo1Advert.underAgeOfConsent);
    }

    @Test
    public void secondLoginIsNotReportedAgain()
    {
        Yodo1Login.login("");
        // A login while already logged in is not reported again.
        Yodo1Login.login("");
        assertEquals(List.of("login 1"), game);
    }

    @Test
    public void failedSignInLogsOutWhenLoggedInAndIsReportedOtherwise()
    {
        Yodo1Login.login("");
        Yodo1UserCenter.loginResult = ResultCode.Failed;
        // A failed sign-in while logged in becomes a logout, and isLogin is cleared.
        Yodo1Login.login("");
        assertFalse(Yodo1Login.isLogin);
        // The same failure while logged out is reported as login 0.
        Yodo1Login.login("");
        assertEquals(List.of("login 1", "logout", "login 0"), game);
    }

    @Test
    public void offlineLoginReportsWithoutSigningIn()
    {
        // With no active network, nothing signs in: on Xiaomi the game still gets login 1, and on
        // 4399 it gets login 0.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Yodo1Login.login("");
        Yodo1GameUtils.channelCodePublish = "4399";
        Yodo1Login.login("");
        assertEquals(List.of("login 1", "login 0"), game);
        assertNull(Yodo1UserCenter.getUser());
    }

    @Test
    public void logoutReachesTheGame()
    {
        Yodo1Login.login("");
        Yodo1Login.Logout();
        assertEquals(List.of("login 1", "logout"), game);
        assertFalse(Yodo1Login.isLogin);
        assertNull(Yodo1UserCenter.getUser());
    }

    @Test
    public void changeAccountSwitchesTheChannelUser()
    {
        Yodo1Login.login("");
        Object before = Yodo1UserCenter.getUser();
        // The account switch leaves a different user object in the user center.
        Yodo1Login.changeAccount();
        assertNotSame(before, Yodo1UserCenter.getUser());
    }

    @Test
    public void identifiedMinorGetsThePlaytimeSystemWithTipAndTimeOver() throws Exception
    {
        Yodo1ImpubicProtect.age = 16;
        Yodo1Login.login("");
        assertTrue(Yodo1Login.isChild);
        awaitSystem();
        // The created config takes its playtime from minorPlaytime, which is 90 s.
        assertEquals(90, Yodo1Login.config.getPlaytimeTemplate().getPlaytime());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        // Idling the looper for the full 90 s gives the tip and then the time-over message; the
        // tip message carries 60.
        assertEquals(List.of("login 1", "tip 今日游戏时间还剩 60 秒", "over 今日游戏时间已用完"), game);
    }

    @Test
    public void identificationPassesOnCancelDisabledOrAFailType() throws Exception
    {
        // Each row is one way in which identification still passes: a cancel, a failure while
        // identification is disabled, or a failure with failType 2.
        Object[][] answers = {{ResultCode.Cancel, Indentify.ENABLED, 0}, {ResultCode.Failed, Indentify.DISABLED, 0},
                {ResultCode.Failed, Indentify.ENABLED, 2}};
        for (Object[] answer : answers)
        {
            Yodo1ImpubicProtect.indentifyResult = (ResultCode) answer[0];
            Yodo1ImpubicProtect.indentifyType = (Indentify) answer[1];
            Yodo1ImpubicProtect.failType = (Integer) answer[2];
            // isLogin is cleared so that each of these logins is reported; none of them raises an
            // alert.
            Yodo1Login.isLogin = false;
            Yodo1Login.login("");
        }
        Yodo1ImpubicProtect.age = 18;
        // isLogin is not cleared here, so this login adds no fourth login 1, but it does clear the
        // child and under-age flags.
        Yodo1Login.login("");
        assertFalse(Yodo1Login.isChild);
        assertFalse(Yodo1Game.underAgeOfConsent);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(List.of("login 1", "login 1", "login 1"), game);
        // A config is still required here, so the age-18 player gets a system, unlike the -1 of
        // the earlier logins.
        awaitSystem();
    }

    @Test
    public void failedIdentificationAlertsAndItsButtonQuits()
    {
        Yodo1ImpubicProtect.indentifyResult = ResultCode.Failed;
        Yodo1Login.login("");
        AlertDialog dialog = shownAlert();
        assertEquals("好的", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The alert has a single button; the negative button is hidden.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // A failed identification reports nothing to the game.
        assertEquals(List.of(), game);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedCreationAlertsAndOnlyIndexOneQuits() throws Exception
    {
        Yodo1ImpubicProtect.createResult = ResultCode.Failed;
        Yodo1Login.createImpubicProtectSystem(16);
        shownAlert();
        // quitGame is private, so it is read by reflection to call it with index 2 directly.
        Field quitGame = Yodo1Login.class.getDeclaredField("quitGame");
        quitGame.setAccessible(true);
        ((Yodo1Utils.AlertCallback) quitGame.get(null)).onResult(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void negativeAgeStartsNoSystem() throws Exception
    {
        Yodo1Login.login("");
        assertTrue(Yodo1Login.isChild);
        // The real wait outlasts the 3 s Timer, so a config that is still null shows that no
        // system was made for age -1.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Yodo1Login.config);
    }

    @Test
    public void timeOverWithoutChannelUserIsDropped()
    {
        // No login has run and setUp signed out the channel user, so the tip reaches the game but
        // the time-over report does not.
        Yodo1Login.createImpubicProtectSystem(16);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        assertEquals(List.of("tip 今日游戏时间还剩 60 秒"), game);
    }

    private AlertDialog shownAlert()
    {
        // Runs posted work first, so that any alert has been shown before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message check makes sure the dialog is the failed-verification alert and not some
        // other one.
        assertEquals("认证失败，退出游戏...", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** Waits for the 3 s Timer that creates the system, which logs its config once it is created. */
    private static void awaitSystem() throws InterruptedException
    {
        // Polls at most 100 times every 100 ms, about 10 s of real time, and stops as soon as
        // config is set.
        for (int i = 0; i < 100 && Yodo1Login.config == null; i++)
        {
            Thread.sleep(100);
        }
        // Runs any main-looper work that the timer posted before config is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Yodo1Login.config);
    }
}
