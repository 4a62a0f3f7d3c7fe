/*
 * Tests the app's start and its session handling under Robolectric, against the banking server on
 * loopback inherited from AppTest. One test follows the launcher into the home screen. Another
 * builds notifications from push messages and sends their content intents, and loginThrough opens
 * a login screen with a given intent, logs in and returns the intent of the next screen. The two
 * logout tests end a session, either by leaving the app in the background past a timer or by aging
 * the repository's last update, and then use awaitLogout to wait until both the server and the app
 * have dropped it. The last test walks the two welcome pages once and checks that the preference
 * store no longer asks for them.
 */
package at.bks.mbanking.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OnboardingAdapter;
import app.di.AppContainer;
import app.testing.AppTest;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.EBoxActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.OnBoardingActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.fragments.OnBoardingFragment;
import at.melnemex.mbanking.fragments.SplashFragment;
import at.melnemex.mbanking.services.pushAlert.PushAlertService;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start as Android runs it (BksApp, the launcher, the home screen), its push taps, the forced logout and the welcome pages over the banking server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void launcherForwardsToTheHomeScreenWithItsSplashFragment() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BksApp);
        // The runner must have created BksApp, and AppContainer.component must be set before any
        // activity starts.
        assertNotNull(AppContainer.component);

        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // InitActivity only forwards: it starts SplashActivity and finishes itself.
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());

        // The splash is built with the forwarded intent, so it receives whatever InitActivity
        // passed on.
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Idling runs the work queued during setup, such as the fragment transaction and the
        // pager's adapter.
        shadowOf(Looper.getMainLooper()).idle();
        SplashFragment splash = content(home);
        assertNotNull(splash);
        assertNotNull(splash.binding.pager.getAdapter());
    }

    /** Logs carl in on the login screen the intent opens; the screen the login goes on to. */
    private static Intent loginThrough(Intent intent) throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        submitLogin(screen.get(), "carl", "carl1234");
        Intent next = awaitNext(screen.get());
        // The screen is taken through pause, stop and destroy after its next intent is read, so it
        // does not stay alive into the following steps.
        screen.pause().stop().destroy();
        return next;
    }

    /** Waits until the stand-in has one session less than the given count and the app none. */
    private static void awaitLogout(int sessions) throws Exception {
        await(() -> server.bank().sessionCount() < sessions && !AppContainer.component.getBankingDataRepository().isAuthenticated());
        // The wait covers both sides; this assertion then requires exactly one session fewer on
        // the server, for example 3 before and 2 after.
        assertEquals(sessions - 1, server.bank().sessionCount());
        assertFalse(AppContainer.component.getBankingDataRepository().isAuthenticated());
    }

    @Test
    public void eachPushTapLeadsThroughTheLoginToItsOwnTarget() throws Exception {
        PushAlertService service = Robolectric.buildService(PushAlertService.class).create().get();
        // Each string is sent both as the title and as the data, so a notification found later can
        // be traced back to its entry by its title.
        String[] data = {"AccountBalance;AT221987000012345678", "AccountMovement;AT801987000077700033", "Ebox;E1"};
        for (String d : data) {
            Bundle bundle = new Bundle();
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", d);
            bundle.putString("gcm.n.body", "news");
            bundle.putString("data", d);
            service.onMessageReceived(new RemoteMessage(bundle));
        }
        Intent[] taps = new Intent[3];
        for (Notification n : shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            n.contentIntent.send();
            Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Notifications may come back in any order, so each tap intent is stored at the index
            // of the entry whose string is its title.
            taps[java.util.Arrays.asList(data).indexOf(n.extras.getString(Notification.EXTRA_TITLE))] = tap;
        }
        // The tap opens a screen that carries the target screen's intent as the forwardIntent
        // extra.
        Intent balance = taps[0].getParcelableExtra("forwardIntent");
        assertEquals(AccountActivity.class.getName(), balance.getComponent().getClassName());
        assertEquals("AT221987000012345678", balance.getStringExtra("accountNumber"));
        Intent ebox = taps[2].getParcelableExtra("forwardIntent");
        assertEquals(EBoxActivity.class.getName(), ebox.getComponent().getClassName());
        assertEquals("E1", ebox.getStringExtra("ebox_uuid"));

        // Only the movement tap goes through an actual login, which must land on the account named
        // in its forwarded intent.
        Intent account = loginThrough(taps[1]);
        assertEquals(AccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("AT801987000077700033", account.getStringExtra("accountNumber"));
    }

    @Test
    public void backgroundOverFiveSecondsEndsTheSessionAndReturnsHome() throws Exception {
        // what Android does at process start and Robolectric leaves out: the manifest's providers start
        Context app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Acquiring a client for each authority makes the resolver create that provider; the
            // client is closed straight away.
            app.getContentResolver().acquireContentProviderClient(provider.authority).close();
        }
        ActivityController<FinancialOverviewActivity> overview =
                Robolectric.buildActivity(FinancialOverviewActivity.class, loginThrough(new Intent())).setup();
        // The session count after login is the baseline that awaitLogout compares against.
        int sessions = server.bank().sessionCount();
        TestScheduler clock = new TestScheduler();
        // Every computation scheduler requested from here on is the test clock, so Rx timers on it
        // move only with advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            overview.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // One second of main-looper time lets the background handling begin; five seconds on
            // the test clock then pass the limit named in the test.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            overview.start().resume();
        } finally {
            // Restored in finally, so later tests get the normal computation scheduler even when a
            // step throws.
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        awaitLogout(sessions);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_app_session_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(overview.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(overview.get().isFinishing());
    }

    @Test
    public void sessionTimeoutEndsTheSessionAndReturnsHome() throws Exception {
        FinancialOverviewActivity overview = Robolectric.buildActivity(FinancialOverviewActivity.class, loginThrough(new Intent())).setup().get();
        int sessions = server.bank().sessionCount();
        // Moving the last update 11 minutes back makes the session look idle for that long; idling
        // 10 s of looper time lets queued checks run.
        AppContainer.component.getBankingDataRepository().state.lastUpdate -= 11 * 60 * 1000L;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        awaitLogout(sessions);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_app_session_timeout), ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), shadowOf(overview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsTheWelcomePagesOnce() {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intro = shadowOf(home).getNextStartedActivity();
        // On a first start, the splash opens OnBoardingActivity.
        assertEquals(OnBoardingActivity.class.getName(), intro.getComponent().getClassName());

        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, intro).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        OnBoardingFragment fragment = content(activity);
        // The pager's first child is the RecyclerView that holds the pages, used here to reach
        // their view holders.
        RecyclerView pages = (RecyclerView) fragment.binding.onboardingPager.getChildAt(0);
        assertEquals(2, fragment.pagesAdapter.getItemCount());
        OnboardingAdapter.OnboardingViewHolder first = (OnboardingAdapter.OnboardingViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertEquals(activity.getString(R.string.walkthrough_privatra_title), first.binding.footerText.getText().toString());
        // The first page's secondary button moves the pager on to page 1.
        first.binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragment.binding.onboardingPager.getCurrentItem());

        OnboardingAdapter.OnboardingViewHolder last = (OnboardingAdapter.OnboardingViewHolder) pages.findViewHolderForAdapterPosition(1);
        assertEquals(activity.getString(R.string.walkthrough_secondary_button_close_title), last.binding.secondaryButton.getText().toString());
        // On the last page the same button closes the walkthrough and finishes the activity.
        last.binding.secondaryButton.performClick();
        assertTrue(activity.isFinishing());
        // seen: the next start has nothing to show
        assertFalse(AppContainer.component.getPreferenceStore().isIntroDue());
    }
}
