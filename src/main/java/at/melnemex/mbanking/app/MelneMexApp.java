/*
 * Sets up process-wide state when the app starts: it writes first-run preferences, builds the
 * dependency component and injects this object, then configures log4j appenders and starts a
 * repeating ten-second session check. It also watches the whole process lifecycle. When the app
 * goes to the background while logged in, a five-second timer sets sessionExpired, and a return to
 * the foreground disposes that timer. The static instance and forceLogoutAction are both set in
 * onCreate, and other code reaches the app through them.
 */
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

import app.di.AppComponentImpl;
import app.di.AppContainer;

import app.di2.AppModule;
import app.di2.BackendUrlInterceptors;
import app.di2.AppComponentModule;
import app.di2.ServiceModule;

import io.reactivex.internal.operators.observable.ObservableInterval;

import functions.ActionConstants;
import io.reactivex.internal.functions.ObjectHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.repository.BankingService;

import app.credentials.CredentialStore;

import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.apache.log4j.helpers.LogLog;

import de.mindpipe.android.logging.log4j.LogCatAppender;
import de.mindpipe.android.logging.log4j.LogConfigurator;

import org.slf4j.LoggerFactory;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core2.ImageLoader;

public abstract class MelneMexApp extends MultiDexApplication implements LifecycleObserver {

    /**
     * None of these three fields is assigned in this class; onCreate reads logConfig right after
     * injectApp, and the timers read sessionManager, so injection must have set them by then.
     */
    public CredentialStore loginState;
    public BankingService sessionManager;
    public LogConfigurator logConfig;

    /**
     * Kept only so that onMoveToForeground can dispose a background timer that has not fired yet.
     */
    public Disposable backgroundTimer;
    public static final String TAG = MelneMexApp.class.getSimpleName();
    public org.slf4j.Logger logger;
    public static MelneMexApp instance;


    /**
     * Set to true only by the background timer and never reset in this class, so it stays true
     * once set.
     */
    public boolean sessionExpired = false;
    /**
     * Built in onCreate as the package name plus ".forceLogout", for example p.forceLogout for
     * package p; it is null before that.
     */
    public static String forceLogoutAction;
    /**
     * getUemAction reads an entry without removing it, while removeUemAction takes the entry out
     * and ends it.
     */
    public Map<UUID, UemAction> uemActions = new HashMap<>();



    public abstract ContextInformation getContextInformation();


    /**
     * Returns null when no action is stored under the key.
     */
    public UemAction getUemAction(UUID digest){
        new StringBuilder("dynatrace logging : get token: ").append(uemActions.get(digest)).toString();
        return uemActions.get(digest);
    }

    public abstract boolean isFileLoggingEnabled();


    /**
     *  checks the session every 10 seconds and forces a logout when the login's session has expired; the screen's
     *  ForceLogoutBroadcastReceiver sends the logout, so the session id is left in place for it
     * @param i tick of the interval
     * @throws Exception
     */
    public void forceLogoutIfExpired(Long i)throws Exception {
        // Both checks must pass, so a logged-out app never broadcasts; the broadcast has no
        // extras, and receivers match on the action name alone.
        if(sessionManager.isAuthenticated()){
            if(sessionManager.isSessionExpired()){
                Intent intent = new Intent(forceLogoutAction);
                sendBroadcast(intent);
            }
        }
    }

    public void removeUemAction(UUID digest){
        // Removing an unknown UUID returns null, so nothing is ended and nothing fails.
        if(uemActions != null){
            UemAction uemAction = uemActions.remove(digest);
            if(uemAction != null){
                uemAction.leaveAction();
            }
        }

    }

    @Override
    public void onCreate() {
        // The observer is registered first so that process-wide ON_START and ON_STOP reach
        // onMoveToForeground and onMoveToBackground through the lifecycle adapter.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        SharedPreferences.Editor sp =  PreferenceManager.getDefaultSharedPreferences(this).edit();
        sp.putString("CPWR_DiagMode", "1");
        sp.apply();

        // obtain country settings from device and save it
        SharedPreferences pref = getSharedPreferences("app_config", MODE_PRIVATE);
        // The flag defaults to true, so the device country is stored only on the first start and
        // is never overwritten later; for a device locale en_US the stored value is "US".
        boolean first_time = pref.getBoolean("first_app_start", true);
        if (first_time) {
            String locale = Locale.getDefault().getCountry();
            pref.edit().putString("country_list", locale).commit();
            pref.edit().putBoolean("first_app_start", false).commit();
        }
        // The name is set before anything else can send a logout broadcast, because
        // forceLogoutIfExpired builds its intent from it.
        forceLogoutAction = getApplicationContext().getPackageName()+".forceLogout";

        super.onCreate();

        FirebaseApp.initializeApp(this);
        instance = this;



        // Default modules fill any slot left unset, then the component is built, stored in
        // AppContainer where activities read it as their parent, and used to inject this
        // application.
        AppComponentImpl.Builder builder = new AppComponentImpl.Builder();
        builder.appModule = new AppModule(this);
        builder.storageModule = new BackendUrlInterceptors(null);
        if (builder.appModule == null) {
            throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
        }
        if (builder.sessionModule == null) {
            builder.sessionModule = new ServiceModule();
        }
        if (builder.cacheModule == null) {
            builder.cacheModule = new AppComponentModule();
        }
        (AppContainer.component = new AppComponentImpl(builder)).injectApp(this);

        // File logging is off and the level is DEBUG by default; the block below turns file
        // logging on only when the subclass allows it and the file_logging preference is true.
        logConfig.setUseFileAppender(false);
        logConfig.setRootLevel(Level.DEBUG);

        SharedPreferences sharedpreferences = getSharedPreferences("app_config", MODE_PRIVATE);

        if (isFileLoggingEnabled() && sharedpreferences.getBoolean("file_logging",false)) {


            // The log file sits on external storage under the name package_yyMMdd.log, so each
            // day's start writes to a new file.
            logConfig.setFileName(Environment.getExternalStorageDirectory().toString() + "/" + getPackageName()
                    + "_" + new SimpleDateFormat("yyMMdd").format(new Date()) + ".log");
            logConfig.setFilePattern("%d - [%c] -%p : %m%n");
            logConfig.setUseFileAppender(true);
            // 10 * 1024 * 1024 = 10485760 bytes, the size at which the rolling appender starts a
            // new file.
            logConfig.setMaxFileSize(10 * 1024 * 1024);
            logConfig.setImmediateFlush(true);

        }

        // apply the log configuration to the root category
        Category rootCategory = Logger.getRootLogger();
        // Resetting removes the appenders already on the root logger, so the ones added below are
        // not added twice.
        if (logConfig.isResetConfiguration()) {
            LogManager.getLoggerRepository().resetConfiguration();
        }
        LogLog.setInternalDebugging(logConfig.isInternalDebugging());
        if (logConfig.isUseFileAppender()) {
            Category fileCategory = Logger.getRootLogger();
            PatternLayout fileLayout = new PatternLayout(logConfig.getFilePattern());
            RollingFileAppender fileAppender;
            try {
                // A log file that cannot be opened stops app start with a RuntimeException.
                fileAppender = new RollingFileAppender(fileLayout, logConfig.getFileName());
            } catch (IOException e) {
                throw new RuntimeException("Exception configuring log system", e);
            }
            fileAppender.setMaxBackupIndex(logConfig.getMaxBackupSize());
            fileAppender.setMaximumFileSize(logConfig.getMaxFileSize());
            fileAppender.setImmediateFlush(logConfig.isImmediateFlush());
            fileCategory.addAppender(fileAppender);
        }
        if (logConfig.isUseLogCatAppender()) {
            Category consoleCategory = Logger.getRootLogger();
            PatternLayout consoleLayout = new PatternLayout(logConfig.getLogCatPattern());
            consoleCategory.addAppender(new LogCatAppender(consoleLayout));
        }
        // The level taken from the configuration applies to every appender added above.
        rootCategory.setLevel(logConfig.getRootLevel());

        logger = LoggerFactory.getLogger(MelneMexApp.class);
        ImageLoader.getInstance();

        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Fires every 10 seconds on the main thread with a first tick after 10 seconds; each tick
        // calls forceLogoutIfExpired.
        new ObservableInterval(Math.max(0L, 10000L), Math.max(0L, 10000L), unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::forceLogoutIfExpired, ActionConstants.ON_ERROR, ActionConstants.ON_COMPLETE, ActionConstants.ON_SUBSCRIBE);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onMoveToBackground() {
        // The timer is started only when logged in; if the app comes back within five seconds,
        // onMoveToForeground disposes it and sessionExpired stays unchanged.
        if (sessionManager.isAuthenticated())
        backgroundTimer = Observable.timer(5L, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {

                sessionExpired = true;
            }
        }, ActionConstants.ON_ERROR,ActionConstants.ON_COMPLETE,ActionConstants.ON_SUBSCRIBE);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // The field is null until the first background event while logged in; disposing a timer
        // that already fired has no effect.
        if(backgroundTimer != null) {
            backgroundTimer.dispose();
        }

    }

}
