package app.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.di.AppContainer;
import app.repository.BankingDataRepository;
import app.token.SharedPreferencesManager;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.MaterialNavigationDrawerActivity;
import at.melnemex.mbanking.fragments.LoginFragment;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.TransferData;
import at.privatra.sdk.token.BCTokenManager;
import banking.environment.DisposerServiceImpl;
import com.bumptech.glide.Glide;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import stub.backend.BackendServer;
import stub.cardsdk.AndroidKeyStoreProvider;

/**
 * The tests' shared setup. A class that extends it runs against its own banking server stand-in on
 * loopback (the app pointed at it by the backend URL settings); the static helpers serve every test:
 * waiting on the main looper, logins, the drawer, screens started, fragment and view searches.
 */
public abstract class AppTest {

    /** How long a wait for the app may take: answers come from other threads, on loaded machines too. */
    public static final long WAIT_MILLIS = 30000;

    /** How long one test, with the setup of the next, may take before it counts as stuck. */
    public static final long STUCK_MILLIS = 240000;

    /** The banking server stand-in of the running class. */
    protected static BackendServer server;

    private static final Timer watchdog = new Timer("stuck-test-watchdog", true);
    private static TimerTask stuck;

    @BeforeClass
    public static void startBankingStandIn() throws Exception {
        server = startBank();
    }

    @AfterClass
    public static void stopBankingStandIn() throws Exception {
        watch(null);
        stopBank(server);
    }

    @Before
    public void freshImageLoader() throws Exception {
        watch(Thread.currentThread());
        freshGlide();
    }

    /**
     * Watches the main thread from now until the next test starts (null: no longer). If that takes
     * more than STUCK_MILLIS, the main thread's stack and those of blocked threads are printed and the
     * main thread is interrupted, so a stuck test fails with its cause instead of stalling the build.
     */
    static synchronized void watch(Thread main) {
        if (stuck != null) {
            stuck.cancel();
            stuck = null;
        }
        if (main == null) {
            return;
        }
        stuck = new TimerTask() {
            @Override
            public void run() {
                for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                    if (thread.getKey() == main || thread.getKey().getState() == Thread.State.BLOCKED) {
                        System.out.println("stuck test: " + thread.getKey() + " " + thread.getKey().getState());
                        for (StackTraceElement frame : thread.getValue()) {
                            System.out.println("\tat " + frame);
                        }
                    }
                }
                main.interrupt();
            }
        };
        watchdog.schedule(stuck, STUCK_MILLIS);
    }

    @After
    public void resetMainThreadScheduler() {
        // a failed step must not leave a test's main-thread scheduler to the next test
        RxAndroidPlugins.reset();
    }

    /** Starts a banking server stand-in and points the app's backend URL settings at it. */
    public static BackendServer startBank() throws Exception {
        BackendServer bank = BackendServer.start(0);
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, bank.url());
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, bank.wsUrl());
        return bank;
    }

    public static void stopBank(BackendServer bank) throws Exception {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
        bank.shutdown();
    }

    /**
     * Glide as a new process has it: an earlier class's image call that met Robolectric tearing its app
     * down leaves Glide's initialising flag set in the sandbox (Glide never clears it on a failure).
     */
    public static void freshGlide() throws Exception {
        Field initializing = Glide.class.getDeclaredField("isInitializing");
        initializing.setAccessible(true);
        initializing.setBoolean(null, false);
        Glide.tearDown();
    }

    /** The card SDK as a new process has it: no keys, no token manager, no stored wallet. */
    public static void freshCardSdk() {
        AndroidKeyStoreProvider.install();
        AndroidKeyStoreProvider.forgetAll();
        BCTokenManager.Instance.instance = null;
        SharedPreferencesManager.instance = null;
    }

    /** One round of waiting: what is due on the main looper runs, then a short pause. */
    public interface Idle {
        void run() throws InterruptedException;
    }

    public static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** Runs the main looper, and its delayed tasks only when due within 100 ms (so timeouts stay away). */
    public static void idleSoonDue() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        long next = looper.getNextScheduledTaskTime().toMillis();
        long wait = next - SystemClock.uptimeMillis();
        if (next > 0 && wait <= 100) {
            looper.idleFor(Duration.ofMillis(Math.max(wait, 0)));
        } else {
            Thread.sleep(10);
        }
    }

    /** Idles until the supplier gives something other than null; that value. Fails after WAIT_MILLIS. */
    public static <T> T awaitValue(Supplier<T> value, Idle idle) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        T found;
        while ((found = value.get()) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle.run();
        }
        return found;
    }

    public static <T> T awaitValue(Supplier<T> value) throws InterruptedException {
        T found = awaitValue(value, AppTest::idle);
        shadowOf(Looper.getMainLooper()).idle();
        return found;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        awaitValue(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** The next screen the activity starts, once it starts one. */
    public static Intent awaitNext(Activity activity) throws InterruptedException {
        return awaitValue(() -> shadowOf(activity).getNextStartedActivity());
    }

    /** The call's first answer, its results for the main thread delivered on the test's thread. */
    public static <T> T onTestThread(Supplier<Observable<T>> call) {
        Function<Scheduler, Scheduler> before = RxAndroidPlugins.getOnMainThreadSchedulerHandler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            return call.get().blockingFirst();
        } finally {
            RxAndroidPlugins.setMainThreadSchedulerHandler(before);
        }
    }

    /** Logs the user in at the bank through the app's repository; the repository. */
    public static BankingDataRepository login(String user, String password) {
        BankingDataRepository repository = AppContainer.component.getBankingDataRepository();
        assertNotNull(onTestThread(() -> repository.login(user, password, null, 0, new ArrayList<>())).getSessionId());
        return repository;
    }

    /** A SEPA order from anna's giro account dated today, to be signed on her device D1. */
    public static TransferData deviceSignedOrder(String recipient, String iban, String amount) {
        TransferData order = new TransferData();
        order.setSettlementAccount("12345678");
        order.setRecipient(recipient);
        order.setAccountIdentifier(iban);
        order.setAmount(new Amount(amount, "EUR"));
        order.setExecutionDate(Calendar.getInstance());
        order.setAuthenticationMethodName("kobil");
        order.setSignature(new Signature(null));
        order.getSignature().setDeviceId("D1");
        return order;
    }

    /** Types the user and the password into the login screen's form and presses login. */
    public static LoginFragment submitLogin(LoginActivity activity, String user, String password) {
        LoginFragment form = content(activity);
        form.binding.loginForm.username.setText(user);
        form.binding.loginForm.password.setText(password);
        form.binding.loginForm.loginButton.performClick();
        return form;
    }

    /** The screen the home screen's drawer item starts, opened as Android opens it. */
    public static <T extends Activity> T fromDrawer(Class<? extends MaterialNavigationDrawerActivity> home, long item, Class<T> type) {
        MaterialNavigationDrawerActivity screen = Robolectric.buildActivity(home).setup().get();
        assertTrue(screen.onDrawerItemClicked(screen.drawer.getDrawerItem(item)));
        return next(screen, type);
    }

    /** The screen the activity started last, opened as Android opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen's fragment in its content frame. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T content(FragmentActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** The first fragment of the type that passes the test, anywhere in the activity's screens, or null. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type, Predicate<T> test) {
        return find(activity.getSupportFragmentManager(), type, test);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> test) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment) && test.test((T) fragment)) {
                return (T) fragment;
            }
            T inner = find(fragment.getChildFragmentManager(), type, test);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The views of the type in the tree, in their order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
