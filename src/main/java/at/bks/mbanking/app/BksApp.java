/*
 * Application subclass that supplies app-specific values to the shared MelneMexApp base. At class
 * load it fills a static table of card configurations keyed by string and reads backend URLs from
 * BuildConfig. getContextInformation reports the app tag, version and language. On start it
 * enables Dynatrace crash reporting and starts Dynatrace monitoring against a beacon URL chosen by
 * isFileLoggingEnabled.
 */
package at.bks.mbanking.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import at.bks.mbanking.BuildConfig;
import at.bks.mbanking.R;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.service.ContextInformation;

import com.dynatrace.apm.uem.mobile.android.DynatraceUEM;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.config.CardConfiguration;

public class BksApp extends MelneMexApp {

    public static final String classTag = BksApp.class.getSimpleName();

    public static String appName = "Example Android App";
    public static String productionUrl;
    public static String testUrl;
    public final static Map<String, CardConfiguration> cardConfigurations = new HashMap<>();

    static {
        CardConfiguration bank = new CardConfiguration(R.drawable.bg2, 13, 190, 13, 178, 102, 88, 13, 145, 172, 88);
        CardConfiguration melonCard = new CardConfiguration(R.drawable.bg_melon, 13, 130, 13, 178, 170, 162, 13, 190, 240, 162);
        cardConfigurations.put("DEFAULT", bank);
        // The same melonCard object is stored under all three numbered keys, so any change to it
        // shows under each of them.
        cardConfigurations.put("102132", melonCard);
        cardConfigurations.put("102135", melonCard);
        cardConfigurations.put("102701", melonCard);

        // Runs once when the class loads, before any onCreate, so both URLs are set by the time
        // onCreate reads them.
        productionUrl = BuildConfig.BACKEND_URLS.get("PRODUCTION");

        // The shown BuildConfig.BACKEND_URLS holds only a PRODUCTION entry, so get("TEST") yields
        // null in this build.
        testUrl = BuildConfig.BACKEND_URLS.get("TEST");
    }

    @Override
    public ContextInformation getContextInformation() {
        // Stays "n.A." when the package lookup throws NameNotFoundException, which the empty catch
        // swallows.
        String appVersion = "n.A.";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
        }
        String language = Locale.getDefault().getLanguage();
        // Java reports Czech as "cs", and it is sent as "cz" instead; every other language code
        // passes through unchanged.
        if("cs".equals(language)) {
            language = "cz";
        }
        return new ContextInformation("BKS", appVersion, language);
    }

    @Override
    public boolean isFileLoggingEnabled() {
        // The flavour name "production" read as a boolean, so false in this build, not the build
        // type.
        return Boolean.valueOf("production").booleanValue();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DynatraceUEM.enableCrashReporting(true);

        final String beaconUrl;
        // Goes through the base class's static instance; the flag is false in this build, so
        // beaconUrl becomes productionUrl.
        if(MelneMexApp.instance.isFileLoggingEnabled()) {
            beaconUrl = testUrl;
        } else {
            beaconUrl = productionUrl;
        }

        final KeyStore allTokenWithSecret = null;

        // The key store argument is always null here.
        DynatraceUEM.startup(this, appName, beaconUrl, false, allTokenWithSecret);
    }
}
