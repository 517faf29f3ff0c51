// Stand-in for the stories SDK's manager (com.galvevo.sdk, which no registry serves): the members
// that app/stories calls. No stories service is reachable from here, so the manager keeps the
// key, user, tags and placeholders it is given and opens no story reader.
package com.galvevo.sdk;

import android.content.Context;

import com.galvevo.sdk.core.data.models.GalveVoUserSettings;
import com.galvevo.sdk.stories.outercallbacks.common.reader.CallToActionCallback;
import com.galvevo.sdk.stories.outercallbacks.common.reader.CloseStoryReaderCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GalveVoManager {
    private static Context context;
    private static GalveVoManager instance;

    private final String apiKey;
    private final Set<String> tags = new LinkedHashSet<>();
    private final Map<String, String> placeholders = new HashMap<>();
    private GalveVoUserSettings userSettings;
    private CallToActionCallback callToActionCallback;

    private GalveVoManager(String apiKey) {
        this.apiKey = apiKey;
    }

    public static void initSDK(Context context) {
        GalveVoManager.context = context.getApplicationContext();
    }

    /** The manager that the last {@link Builder#create()} made, or null before it. */
    public static GalveVoManager getInstance() {
        return instance;
    }

    /** There is no reader to close here, so the callback runs at once. */
    public static void closeStoryReader(boolean animated, CloseStoryReaderCallback callback) {
        if (callback != null) {
            callback.onClose();
        }
    }

    public void userLogout() {
        userSettings = null;
    }

    public void userSettings(GalveVoUserSettings settings) {
        userSettings = settings;
    }

    public void setCallToActionCallback(CallToActionCallback callback) {
        callToActionCallback = callback;
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public void addTags(List<String> tags) {
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public List<String> getTags() {
        return new ArrayList<>(tags);
    }

    public void setPlaceholders(Map<String, String> placeholders) {
        this.placeholders.clear();
        if (placeholders != null) {
            this.placeholders.putAll(placeholders);
        }
    }

    public void showOnboardingStories(String feed, Context context, AppearanceManager appearanceManager) {
    }

    public void showStory(String storyId, Context context, AppearanceManager appearanceManager) {
    }

    public void openGame(String gameId, Context context) {
    }

    public static class Builder {
        private String apiKey;

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public GalveVoManager create() {
            instance = new GalveVoManager(apiKey);
            return instance;
        }
    }
}
