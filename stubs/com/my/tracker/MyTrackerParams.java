// Stand-in for the MyTracker SDK's tracker parameters (com.my.tracker, which no registry serves).
package com.my.tracker;

import java.util.HashMap;
import java.util.Map;

public final class MyTrackerParams {
    private final Map<String, String> customParams = new HashMap<>();

    public MyTrackerParams setCustomParam(String key, String value) {
        customParams.put(key, value);
        return this;
    }
}
