package com.my.tracker;

import android.app.Application;
import android.content.Intent;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MyTracker analytics SDK (not served by any registry): keeps the tracker token and
 * the custom parameters it is given; deep links it is handed are delivered to no attribution server.
 */
public final class MyTracker {
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static String trackerId;

    private MyTracker() {
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void initTracker(String sdkKey, Application application) {
        trackerId = sdkKey;
    }

    public static boolean isInitialized() {
        return trackerId != null;
    }

    public static void handleDeeplink(Intent intent) {
    }

    public static final class MyTrackerParams {
        private final Map<String, String> customParams = new HashMap<>();

        public MyTrackerParams setCustomParam(String key, String value) {
            customParams.put(key, value);
            return this;
        }

        public String getCustomParam(String key) {
            return customParams.get(key);
        }
    }
}
