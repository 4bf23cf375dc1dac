package com.lanbevio.yinyu;

import android.os.Looper;

import appservice.AppService;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs a test against the stand-in AppService, which gets every http request of the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static AppService app;

    @BeforeClass
    public static void startAppService() throws Exception {
        app = AppService.startForTests();
    }

    @After
    public void clearFailures() {
        app.fail.clear();
    }

    /** Idles the main looper until the condition holds (replies arrive on a background thread). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(20);
        }
    }
}
