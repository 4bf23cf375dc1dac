/*
 * Runs the app's start path under Robolectric. The package's launcher intent builds the splash
 * screen, whose next started activity must be the login, and login then yields the main screen,
 * whose home tab is read for today's figures. The second test walks from the More tab through
 * settings and a confirmed logout back to the splash and login, and checks that every screen left
 * behind is finishing.
 */
package com.lanbevio.yinyu.activity;

import android.content.Intent;
import android.view.View;

import com.lanbevio.yinyu.AppTestBase;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.More.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import appservice.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start as users run it (README): the launcher, the login of the settings' owner, the main screen. */
public class StartTest extends AppTestBase {

    @Test
    public void theLauncherAsksForALoginAndTheOwnerSeesTodaysSales() throws Exception {
        // Emptying the stored orders makes the home figures depend only on the three orders added
        // here.
        app.store.sellOrders.clear();
        Store.Member owner = owner();
        // Only today's two orders count, the owner's and an employee's: 100.50 + 50 gives 150.50
        // and 20.50 + 10 gives 30.50, while the 2020 order is left out.
        addOrder(owner, addShop("总店"), today(), 1, 0, "100.50", "20.50");
        addOrder(addEmployee(0), addShop("分店"), today(), 2, 0, "50", "10");
        addOrder(owner, addShop("旧店"), "2020-01-01", 1, 0, "999", "99");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.lanbevio.yinyu");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = login(next, owner.Phone, owner.Password);
        View home = main.findViewById(R.id.fl_home);
        // Waits for both the order count and the tv_maxim text, so the amount and profit are read
        // only after loading.
        waitFor(() -> text(home, R.id.tv_input_order_count).equals("2") && !text(home, R.id.tv_maxim).isEmpty());
        assertEquals("150.50", text(home, R.id.tv_input_amount));
        assertEquals("30.50", text(home, R.id.tv_input_profit));
        // Prints every text on the main screen into the test output.
        System.out.println("主页: " + texts(main.getWindow().getDecorView(), new ArrayList<>()));
    }

    @Test
    public void loggingOutLeadsThroughTheSplashToTheLoginWithNoMainScreenLeft() throws Exception {
        MainActivity main = login(null, owner().Phone, owner().Password);
        main.findViewById(R.id.tab_more).performClick();
        main.findViewById(R.id.fl_more).findViewById(R.id.ll_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.btn_logout).performClick();
        // Confirms the logout in the dialog it opens; the next activity started from settings is
        // the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing() && setting.isFinishing() && splash.isFinishing());
    }
}
