package at.melnemex.mbanking.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;

import at.melnemex.mbanking.service.ContextInformation;

import com.dynatrace.apm.uem.mobile.android.UemAction;
import com.google.firebase.FirebaseApp;

import app.di.AppComponent;

import modules.ContextModule;
import modules.ConfigModule;
import modules.LoggingModule;
import modules.NetworkModule;

import observable.IntervalObservable;

import container.AppContainer;

import util.ActionConstants;
import util.ObjectHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.repository.BankingService;

import credentials.CredentialStore;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

import logging.LogConfig;
import logging.ConsoleAppender;
import logger.Logger2;
import logger.LoggerFactory2;

import rx.Scheduler;
import rx.AsyncResult;
import functions.Consumer;
import mainthread.AndroidSchedulers;
import schedulers.MainThreadScheduler;

import cache.CacheEntry;

import app.core2.ImageLoader;

/**
 * Application base that wires dependency injection and logging, and tracks session expiry while
 * the app is in the background.
 */
public abstract class MelneMexApp extends MultiDexApplication implements LifecycleObserver {

    public CredentialStore loginState;
    public BankingService sessionManager;
    public LogConfig logConfig;

    public CacheEntry backgroundTimer;
    public static final String TAG = MelneMexApp.class.getSimpleName();
    public Logger2 logger;
    public static MelneMexApp instance;


    public boolean sessionExpired = false;
    public static String forceLogoutAction;
    /**
     * Open monitoring actions keyed by id; removeUemAction ends each one as it is taken out.
     */
    public Map<UUID, UemAction> uemActions = new HashMap<>();



    public abstract ContextInformation getContextInformation();


    public UemAction getUemAction(UUID digest){
        new StringBuilder("dynatrace logging : get token: ").append(uemActions.get(digest)).toString();
        return uemActions.get(digest);
    }

    public abstract boolean isFileLoggingEnabled();


    /**
     *  checks the session every 10 seconds and forces a logout when it is still active
     * @param i tick of the interval
     * @throws Exception
     */
    public void forceLogoutIfActive(Long i)throws Exception {
        if(sessionManager.isAuthenticated()){
            if(sessionManager.isSessionValid()){
                sessionManager.resetSession();
                Intent intent = new Intent(forceLogoutAction);
                sendBroadcast(intent);
            }
        }
    }

    /**
     * Removing an unknown id is a no-op; a found action is ended before it is dropped.
     */
    public void removeUemAction(UUID digest){
        if(uemActions != null){
            UemAction uemAction = uemActions.remove(digest);
            if(uemAction != null){
                uemAction.leaveAction();
            }
        }

    }

    @Override
    public void onCreate() {
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Written on every start, before super.onCreate.
        SharedPreferences.Editor sp =  PreferenceManager.getDefaultSharedPreferences(this).edit();
        sp.putString("CPWR_DiagMode", "1");
        sp.apply();

        // obtain country settings from device and save it
        SharedPreferences pref = getSharedPreferences("app_config", MODE_PRIVATE);
        boolean first_time = pref.getBoolean("first_app_start", true);
        // The device country is stored only on the first launch, so a later change of device
        // locale is not picked up.
        if (first_time) {
            String locale = Locale.getDefault().getCountry();
            pref.edit().putString("country_list", locale).commit();
            pref.edit().putBoolean("first_app_start", false).commit();
        }
        // The broadcast action is prefixed with the package name, e.g.
        // "com.example.app.forceLogout", so it only matches this app's receivers.
        forceLogoutAction = getApplicationContext().getPackageName()+".forceLogout";

        super.onCreate();

        FirebaseApp.initializeApp(this);
        // Set before injection so code run during component creation can reach the instance.
        instance = this;



        AppComponent.Builder builder = new AppComponent.Builder(null);
        builder.contextModule = new ContextModule(this);
        builder.configModule = new ConfigModule(null);
        if (builder.contextModule == null) {
            throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
        }
        if (builder.networkModule == null) {
            builder.networkModule = new NetworkModule();
        }
        if (builder.loggingModule == null) {
            builder.loggingModule = new LoggingModule();
        }
        (AppContainer.component = new AppComponent(builder, null)).injectMelneMexApp(this);

        // File logging starts off and is enabled only when both the build flag and the
        // "file_logging" preference allow it.
        logConfig.fileLoggingEnabled = false;
        logConfig.level = Level.j;

        SharedPreferences sharedpreferences = getSharedPreferences("app_config", MODE_PRIVATE);

        if (isFileLoggingEnabled() && sharedpreferences.getBoolean("file_logging",false)) {


            // One file per day on external storage, e.g. "<package>_240131.log"; append keeps
            // earlier runs of the same day.
            logConfig.logFilePath = Environment.getExternalStorageDirectory().toString() + "/" + getPackageName()
                    + "_" + new SimpleDateFormat("yyMMdd").format(new Date()) + ".log";
            logConfig.pattern = "%d - [%c] -%p : %m%n";
            logConfig.fileLoggingEnabled = true;
            // Rolls over at 10 MiB (10 * 1024 * 1024 = 10485760 bytes).
            logConfig.maxFileSize = 10 * 1024 * 1024;
            logConfig.append = true;

        }

        // apply the log configuration to the root category
        Category rootCategory = Logger.v();
        if (logConfig.reset) {
            LogManager.b().b();
        }
        LogLog.a = logConfig.internalDebugging;
        if (logConfig.fileLoggingEnabled) {
            Category fileCategory = Logger.v();
            PatternLayout fileLayout = new PatternLayout(logConfig.pattern);
            RollingFileAppender fileAppender;
            try {
                fileAppender = new RollingFileAppender(fileLayout, logConfig.logFilePath);
            } catch (IOException e) {
                // A log file that cannot be opened aborts app start instead of running without the
                // configured log.
                throw new RuntimeException("Exception configuring log system", e);
            }
            fileAppender.n = logConfig.maxBackupSize;
            fileAppender.m = logConfig.maxFileSize;
            fileAppender.g = logConfig.append;
            fileCategory.b(fileAppender);
        }
        if (logConfig.consoleLoggingEnabled) {
            Category consoleCategory = Logger.v();
            PatternLayout consoleLayout = new PatternLayout(logConfig.consolePattern);
            consoleCategory.b(new ConsoleAppender(consoleLayout));
        }
        // The level is applied last, after all appenders are attached.
        rootCategory.p(logConfig.level);

        logger = LoggerFactory2.getLogger(MelneMexApp.class);
        ImageLoader.getInstance();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = MainThreadScheduler.INSTANCE;
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Fires every 10 seconds on the main thread with a first tick after 10 seconds; each tick
        // calls forceLogoutIfActive.
        new IntervalObservable(Math.max(0L, 10000L), Math.max(0L, 10000L), unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(MainThreadScheduler.INSTANCE)
                .subscribe(this::forceLogoutIfActive, ActionConstants.ON_ERROR, ActionConstants.ON_COMPLETE, ActionConstants.ON_SUBSCRIBE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // The timer starts only when logged in; after 5 seconds in the background sessionExpired
        // is set and never reset here.
        if (loginState.isLoggedIn())
        backgroundTimer = AsyncResult.timer(5L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {

                sessionExpired = true;
            }
        }, ActionConstants.ON_ERROR,ActionConstants.ON_COMPLETE,ActionConstants.ON_SUBSCRIBE);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // Returning within 5 seconds cancels the pending expiry; sessionExpired stays as it was.
        if(backgroundTimer != null) {
            backgroundTimer.dispose();
        }

    }

}
