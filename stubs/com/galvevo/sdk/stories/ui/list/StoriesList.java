// Stand-in for the stories SDK's list view (com.galvevo.sdk, which no registry serves): the
// members that app/useful calls. No stories service is reachable from here, so a load finds no
// stories and reports the feed as loaded with none.
package com.galvevo.sdk.stories.ui.list;

import android.content.Context;
import android.widget.FrameLayout;

import com.galvevo.sdk.AppearanceManager;
import com.galvevo.sdk.stories.outercallbacks.common.reader.StoryData;
import com.galvevo.sdk.stories.outercallbacks.storieslist.ListCallback;

import java.util.ArrayList;
import java.util.List;

public class StoriesList extends FrameLayout {
    private final List<StoryData> stories = new ArrayList<>();
    private AppearanceManager appearanceManager = new AppearanceManager();
    private ListCallback callback;
    private String feed;

    public StoriesList(Context context) {
        super(context);
    }

    public void setAppearanceManager(AppearanceManager appearanceManager) {
        this.appearanceManager = appearanceManager;
    }

    public void setCallback(ListCallback callback) {
        this.callback = callback;
    }

    public void setFeed(String feed) {
        this.feed = feed;
    }

    /** Reports the result on the main thread, after the caller has set its callback and feed. */
    public void loadStories() {
        post(() -> {
            if (callback != null) {
                callback.storiesLoaded(stories.size(), feed, new ArrayList<>(stories));
            }
        });
    }
}
