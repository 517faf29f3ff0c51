// Stand-in for the MyTracker SDK's attribution (com.my.tracker, which no registry serves).
package com.my.tracker;

public final class MyTrackerAttribution {
    private final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
