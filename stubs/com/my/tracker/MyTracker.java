// Stand-in for the MyTracker analytics SDK (com.my.tracker, which no registry serves): the members
// that the app calls. There is no tracker server here: events are only logged, and no attribution
// (which that server would send) ever reaches the listener.
package com.my.tracker;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class MyTracker {
    private static final MyTrackerParams trackerParams = new MyTrackerParams();

    private MyTracker() {
    }

    public interface AttributionListener {
        void onReceiveAttribution(MyTrackerAttribution attribution);
    }

    public static MyTrackerParams getTrackerParams() {
        return trackerParams;
    }

    public static void initTracker(String id, Application application) {
    }

    public static void setAttributionListener(AttributionListener listener) {
    }

    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static void trackEvent(String name, Map<String, String> params) {
        Log.d("MyTracker", name + " " + params);
    }

    /** The deep link that opened this intent, or null. */
    public static String handleDeeplink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        return data == null ? null : data.toString();
    }
}
