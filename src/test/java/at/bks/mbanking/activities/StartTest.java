package at.bks.mbanking.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import app.adapters.CurrencyConverterAdapter;
import app.di.AppContainer;
import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.CurrencyConverterFavoritesActivity;
import at.melnemex.mbanking.activities.DeepLinkDispatcherActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.melnemex.mbanking.fragments.CurrencyConverterFragment;
import at.melnemex.mbanking.fragments.SplashFragment;

import banking.environment.DisposerServiceImpl;

import com.bumptech.glide.Glide;

import java.lang.reflect.Field;
import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/**
 * The app's start as Android runs it (BksApp, the launcher, the home screen), its deep links, and the
 * currency converter over the banking server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY, server.url());
        System.setProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY, server.wsUrl());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty(DisposerServiceImpl.BACKEND_URL_PROPERTY);
        System.clearProperty(DisposerServiceImpl.BACKEND_WS_URL_PROPERTY);
        server.shutdown();
    }

    @Before
    public void freshGlide() throws Exception {
        // a background image call of an earlier test class that met Robolectric tearing its app down
        // leaves Glide's initialising flag set in this sandbox (Glide never clears it on a failure)
        Field initializing = Glide.class.getDeclaredField("isInitializing");
        initializing.setAccessible(true);
        initializing.setBoolean(null, false);
        Glide.tearDown();
    }

    @Test
    public void launcherForwardsToTheHomeScreenWithItsSplashFragment() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BksApp);
        assertNotNull(AppContainer.component);

        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(init.isFinishing());

        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SplashFragment splash = (SplashFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        assertNotNull(splash);
        assertNotNull(splash.binding.pager.getAdapter());
    }

    @Test
    public void deepLinkIsHandedToTheWallet() {
        Uri link = Uri.parse("examplebank-app://privatra/onboarding/end");
        DeepLinkDispatcherActivity activity = Robolectric.buildActivity(DeepLinkDispatcherActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).create().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivatraPinActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void converterListsTheFavouriteRatesInTheSettingsOrder() throws Exception {
        CurrencyConverterFavoritesActivity activity = Robolectric.buildActivity(CurrencyConverterFavoritesActivity.class).setup().get();
        CurrencyConverterAdapter adapter = ((CurrencyConverterFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.currencyconverter_fragment)).adapter;
        long end = System.currentTimeMillis() + 10000;
        while (adapter.items.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // favourites EU,US,GB,CZ,HU,CH (the settings' default order); the server has no EU rate
        StringBuilder countries = new StringBuilder();
        for (int i = 0; i < adapter.items.size(); i++) {
            countries.append(adapter.items.get(i).getCountry()).append(' ');
        }
        assertEquals("US GB CZ HU CH ", countries.toString());
        assertEquals(new BigDecimal("100.00"), adapter.items.get(0).getAmount());
        assertNotNull(adapter.lastUpdated);
    }
}
