/*
 * Sets up process-wide services when the app process starts and offers static helpers that other
 * code calls for events, session and tracking. onCreate runs the main-thread setup in a fixed
 * order: launch preferences, the lifecycle observer, the static context, emoji, crash notifier,
 * cursor window size, the background initialisation, the SDK, build info and startup tasks. The
 * static context is assigned before the background executor starts, so initAnalytics and
 * trackFirstMapOpen can read it. Tracker attribution deep links are turned into JSON payloads in
 * preferences storage. The event bus and the current session are static and shared by every
 * caller.
 */
package dalrodex.today;

import cards.CardsState;

import android.app.Activity;
import android.content.Context;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.provider.FontRequest;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.gson.Gson;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerAttribution;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executors;

import search.SearchResponse;

import ru.alneria.sdk.DGis;

import dalrodex.today.start.presentation.splash.SplashActivity;

import analytics.AnalyticsManager;
import auth.AuthManager;
import buildinfo.BuildInfo;
import component.ComponentFactory;
import config.BuildInfoStore;
import crash.CrashReporter;
import deeplink.DeeplinkPayload;
import device.DeviceIdProvider;
import di.AppComponent;
import emoji.EmojiRegistry;
import emojiset.DefaultEmojiProvider;
import events.EventDispatcher;
import launch.LaunchPreferences;
import logging.Logger;
import navigation.ActivityLauncher;
import notifications.NotificationChannels;
import notifier.Notifier;
import notifierconfig.NotifierPosition;
import notifierconfig.NotifierStyle;
import session.UserSession;
import startup.StartupTasks;
import storage.PreferencesStorage;
import util.HashUtils;

/**
 * Registered as an observer of the process lifecycle in onCreate.
 */
public class Application extends BaseApplication implements androidx.lifecycle.t_2 {
    /**
     * Single shared dispatcher; postEvent makes sure every dispatch runs on the main thread.
     */
    private static final EventDispatcher eventBus = new EventDispatcher();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static UserSession session = null;
    public static boolean isLoaded = false;
    public static boolean isReady = false;
    public static SearchResponse cachedClient = null;
    public static boolean isTrackerStarted = false;
    public static Context context;

    CrashReporter crashReporter;
    private AppComponent component;

    Gson gson;

    BuildInfoStore configStore;

    CardsState startupInitializer;

    LaunchPreferences preferences;

    PreferencesStorage preferencesStorage;

    AnalyticsManager analytics;

    DeviceIdProvider deviceIdProvider;

    NotificationChannels notificationChannels;

    AuthManager authManager;

    private void initBackground() {
        initAnalytics();
        this.analytics.initialize();
        initTracker();
        this.startupInitializer.init(this);
    }

    /**
     * Only called on the main thread, either directly from postEvent or through mainHandler.
     */
    private static void dispatchEvent(Object event) {
        eventBus.post(event);
    }

    /**
     * On the main thread the event is delivered before this returns. From any other thread it is
     * queued on the main looper, so delivery is asynchronous and the caller does not wait for it.
     */
    public static void postEvent(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatchEvent(event);
        } else {
            mainHandler.post(() -> dispatchEvent(event));
        }
    }

    /**
     * Any Throwable from the tracker is swallowed, so a tracker that is not ready never breaks the
     * caller.
     */
    public static void trackEvent(String eventName) {
        try {
            MyTracker.trackEvent(eventName);
        } catch (Throwable unused) {
        }
    }

    public static void setSession(UserSession newSession) {
        session = newSession;
    }

    /**
     * Runs on every process start, writing the flag as true and the current epoch milliseconds.
     */
    private void markFirstLaunch() {
        this.preferences.setFirstLaunch(true);
        this.preferences.setLaunchTime(new Date().getTime());
    }

    public static EventDispatcher getEventBus() {
        return eventBus;
    }

    private String getTrackerAppId() {
        return "YOUR_MYTRACKER_SDK_KEY";
    }

    public static UserSession getSession() {
        return session;
    }

    // Adjusts the CursorWindow size via reflection on devices below Android 9.
    public static void fixCursorWindowSize() {
        if (Build.VERSION.SDK_INT < 28) {
            try {
                Field declaredField = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                declaredField.setAccessible(true);
                // 5120 * 1024 = 5,242,880 bytes. The field is static, so the target is null. A
                // missing field or an access failure is only printed.
                declaredField.set(null, 5120 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initEmojiCompat() {
        // The downloadable font is checked against the certificate array. EmojiRegistry then gets
        // its provider after EmojiCompat is initialised.
        FontRequest fontRequest = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", "Noto Color Emoji Compat", R.array.com_google_android_gms_fonts_certs);
        EmojiCompat.init(new FontRequestEmojiCompatConfig(this, fontRequest));
        EmojiRegistry.install(new DefaultEmojiProvider());
    }

    /**
     * A failure is passed to the crash reporter rather than thrown, so the rest of initBackground
     * still runs.
     */
    private void initAnalytics() {
        try {
            DeviceInfoHelper.initialize(context, this.preferencesStorage);
        } catch (Exception e) {
            this.crashReporter.report(e);
        }
    }

    private void setupNothing() {
    }

    /**
     * Uncaught errors seen by the notifier are logged, not rethrown.
     */
    private void initCrashHandling() {
        Notifier.setErrorHandler((thread, throwable) -> logUncaughtException(thread, throwable));
        DeviceInfoHelper.prepare();
        Notifier.setPosition(NotifierPosition.DEFAULT);
        Notifier.setStyle(NotifierStyle.DEFAULT);
        Notifier.attach(this);
        Notifier.register(this);
        // Notification channels exist only from API 26, so older devices skip them.
        if (Build.VERSION.SDK_INT >= 26) {
            this.notificationChannels.createChannels();
        }
    }

    private void registerBuildInfo() {
        this.configStore.save(new BuildInfo("release", "4.31.0", 1255));
    }

    /**
     * Both token and car_id present: both are stored under INTEGRATION_DEEPLINKING. Only car_id
     * present: it is stored with a null token under MOSTRANS_RENT_CAR_DEEPLINKING. Only a token,
     * or neither: nothing is stored.
     */
    private void handleDeeplink(MyTrackerAttribution myTrackerAttribution) {
        Uri uri = Uri.parse(myTrackerAttribution.getDeeplink());
        String token = uri.getQueryParameter("token");
        String carId = uri.getQueryParameter("car_id");
        if (token == null || carId == null) {
            if (carId != null) {
                this.preferencesStorage.putString("MOSTRANS_RENT_CAR_DEEPLINKING", this.gson.toJson(new DeeplinkPayload(null, carId)));
            }
        } else {
            this.preferencesStorage.putString("INTEGRATION_DEEPLINKING", this.gson.toJson(new DeeplinkPayload(token, carId)));
        }
    }

    private static void logUncaughtException(Thread thread, Throwable throwable) {
        Logger.tag("Notify").error(throwable.toString());
    }

    /**
     * Only the hash of the phone reaches analytics. The tracker event carries an empty map. Any
     * failure is swallowed.
     */
    public void trackFirstMapOpen(String phone) {
        try {
            MyTracker.trackEvent("first_map_open", new HashMap());
            String phoneHash = HashUtils.hash(phone);
            Bundle bundle = new Bundle();
            bundle.putString("phoneHash", phoneHash);
            DeviceInfoHelper.setDefaultParams(context, bundle);
            HashMap hashMap = new HashMap();
            hashMap.put("phoneHash", phoneHash);
            this.analytics.logEvent("first_map_open", hashMap);
        } catch (Throwable unused) {
        }
    }

    /**
     * Auth data is cleared before the splash starts, and the calling activity is finished so it
     * cannot be returned to.
     */
    public void restartToSplash(Activity activity) {
        this.authManager.clear();
        ActivityLauncher.start(activity, SplashActivity.class);
        activity.finish();
    }

    /**
     * Lazily created on the first call and cached, so later calls return the same instance.
     */
    public AppComponent getComponent() {
        AppComponent current = this.component;
        if (current != null) {
            return current;
        }
        AppComponent created = ComponentFactory.create();
        this.component = created;
        return created;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        markFirstLaunch();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        context = getApplicationContext();
        initEmojiCompat();
        setupNothing();
        initCrashHandling();
        fixCursorWindowSize();
        // The background work runs on its own single thread: analytics setup, the tracker, then
        // the startup initializer, in that order.
        Executors.newSingleThreadExecutor().execute(() -> initBackground());
        DGis.initialize(this);
        registerBuildInfo();
        StartupTasks.run();
    }

    /**
     * The custom parameter and the attribution listener are set before initTracker, so the tracker
     * starts with both in place.
     */
    public void initTracker() {
        MyTracker.getTrackerParams().setCustomParam("android_id", this.deviceIdProvider.getDeviceId());
        MyTracker.setAttributionListener(attribution -> handleDeeplink(attribution));
        MyTracker.initTracker(getTrackerAppId(), this);
    }
}
