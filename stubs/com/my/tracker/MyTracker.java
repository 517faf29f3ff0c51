// Stand-in for the MyTracker analytics SDK (com.my.tracker, which no registry serves): the members
// that the app calls. Events go to no server; a deep link that an intent brings is handed to the
// attribution listener.
package com.my.tracker;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Map;

public final class MyTracker {
    private static final MyTrackerParams trackerParams = new MyTrackerParams();
    private static AttributionListener attributionListener;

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
        attributionListener = listener;
    }

    public static void trackEvent(String name) {
        trackEvent(name, null);
    }

    public static void trackEvent(String name, Map<String, String> params) {
        Log.d("MyTracker", name + " " + params);
    }

    /** Returns the intent's deep link, if any, after handing it to the attribution listener. */
    public static String handleDeeplink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return null;
        }
        String deeplink = data.toString();
        if (attributionListener != null) {
            attributionListener.onReceiveAttribution(new MyTrackerAttribution(deeplink));
        }
        return deeplink;
    }
}
