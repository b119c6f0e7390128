package com.renrevex.merchants;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.renrevex.baselib.base.AppManager;
import com.renrevex.baselib.common.utils.SpUtil;
import com.renrevex.mockserver.MockServer;

import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Base of the screen tests: the server stand-in runs in-process and the app's base URL points at
 * it; its state goes back to the seed before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected static final MockServer server;
    /**
     * What an answer's handler throws on the main thread: in the app it ends the process, here Rx
     * hands it to its error handler.
     */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    static {
        RxJavaPlugins.setErrorHandler(e -> {
            if (!(e instanceof UndeliverableException)) {
                crashes.add(e);
            }
        });
        try {
            server = MockServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("api.base.url", server.baseUrl());
    }

    @Before
    public void resetServer() {
        server.reset();
        crashes.clear();
    }

    /**
     * Screens a test leaves open would still hear the bus in later tests (a late answer to one of
     * their requests, refused as the server forgot its token, would log the next test's user out).
     */
    @After
    public void releaseScreens() {
        Glide.tearDown();
        Activity activity;
        while ((activity = AppManager.getInstance().currentActivity()) != null) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
            AppManager.getInstance().removeActivity(activity);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /**
     * Logs the seeded user with that phone in, as a log-in would: a token the server knows is
     * stored with the phone.
     */
    protected static JSONObject logIn(String phone) {
        JSONObject user = server.store().userByPhone(phone);
        SpUtil.saveOrUpdate("CURRENT_PHONE_NUM", phone);
        SpUtil.saveOrUpdate("token", server.store().issueToken(user));
        return user;
    }

    /**
     * Runs the main looper until the condition holds; answers arrive on other threads first.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The next screen the activity started, waiting for it.
     */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static Intent nextStartedOfApp() {
        Intent[] next = new Intent[1];
        waitFor("a started activity", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return next[0];
    }
}
