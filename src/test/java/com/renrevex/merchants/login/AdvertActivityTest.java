/*
 * Robolectric tests of AdvertActivity's countdown and taps. The computation scheduler is replaced
 * by a TestScheduler so that virtual time drives the countdown, and the io scheduler by trampoline
 * so its work runs inline. timer() fires the actions due, drains the main looper and reads
 * tv_time. Hawk values are stored before the activity starts, and the "data" extra comes back as
 * HomeActivity's "content" extra when the image is tapped.
 */
package com.renrevex.merchants.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.renrevex.merchants.R;
import com.renrevex.merchants.ServerTest;
import com.renrevex.merchants.home.ui.HomeActivity;
import com.renrevex.merchants.login.ui.AdvertActivity;
import com.renrevex.merchants.login.ui.LoginActivity;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

public class AdvertActivityTest extends ServerTest {
    private final TestScheduler clock = new TestScheduler();
    private AdvertActivity advert;

    @Before
    public void openAdvert() {
        // The handlers must be in place before the activity is built, or its countdown would run
        // on real schedulers.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Hawk.put("first_install", false);
        Hawk.put("adPath", RuntimeEnvironment.getApplication().getCacheDir() + "/advert.png");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertActivity.class);
        intent.putExtra("data", "{\"id\":7}");
        advert = Robolectric.buildActivity(AdvertActivity.class, intent).setup().get();
    }

    @After
    public void resetClock() {
        // only the schedulers: ServerTest's error handler stays
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    private String timer() {
        // triggerActions runs only the actions due at the current virtual time. Results posted to
        // the main thread then need the looper idled before tv_time shows them.
        clock.triggerActions();
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) advert.findViewById(R.id.tv_time)).getText().toString();
    }

    @Test
    public void countdownEndsInTheNextScreen() {
        // The countdown starts at 5 s; 4 virtual seconds later it shows 1 s.
        assertEquals("5s点击跳过", timer());
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        assertEquals("1s点击跳过", timer());
        // Back is ignored during the countdown: the activity does not finish.
        advert.onBackPressed();
        assertFalse(advert.isFinishing());
        // The fifth second ends the countdown, which starts LoginActivity and finishes the advert.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        timer();
        assertEquals(LoginActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
        assertTrue(advert.isFinishing());
    }

    @Test
    public void tapOnTheTimerSkips() {
        advert.findViewById(R.id.tv_time).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(advert).getComponent().getClassName());
        // After a skip, 10 more virtual seconds start nothing further, so the skip also stopped
        // the countdown.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        timer();
        assertEquals(null, shadowOf(advert).getNextStartedActivity());
    }

    @Test
    public void tapOnTheImageOpensHomeWithTheAdvert() {
        // A tap on the image starts HomeActivity with the same JSON that came in as "data", and
        // then finishes the advert.
        advert.findViewById(R.id.image).performClick();
        Intent home = nextStarted(advert);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("{\"id\":7}", home.getStringExtra("content"));
        assertTrue(advert.isFinishing());
    }
}
