package com.galvevo.sdk;

import android.content.Context;
import com.galvevo.sdk.core.data.models.GalveVoUserSettings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the stories SDK's manager (the SDK's own API is not in the tree and no registry serves
 * it): keeps the key, user settings, tags and placeholders it is given; it has no story server, so
 * there is never a story, feed or game to show.
 */
public class GalveVoManager {
    private static Context appContext;
    private static GalveVoManager instance;

    private final String apiKey;
    private final List<String> tags = new ArrayList<>();
    private final Map<String, String> placeholders = new HashMap<>();
    private GalveVoUserSettings userSettings;
    private CallToActionCallback callToActionCallback;

    private GalveVoManager(String apiKey) {
        this.apiKey = apiKey;
    }

    public static void initSDK(Context context) {
        appContext = context.getApplicationContext();
    }

    public static GalveVoManager getInstance() {
        return instance;
    }

    public static void closeStoryReader(boolean animated, CloseStoryReaderCallback callback) {
        callback.onClosed();
    }

    public void userLogout() {
        userSettings = null;
    }

    public void setCallToActionCallback(CallToActionCallback callback) {
        callToActionCallback = callback;
    }

    public void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) this.tags.addAll(tags);
    }

    public void addTags(List<String> tags) {
        this.tags.addAll(tags);
    }

    public void setPlaceholders(Map<String, String> placeholders) {
        this.placeholders.clear();
        if (placeholders != null) this.placeholders.putAll(placeholders);
    }

    public void userSettings(GalveVoUserSettings settings) {
        userSettings = settings;
    }

    public void showOnboardingStories(String feed, Context context, AppearanceManager manager) {
    }

    public void showStory(String storyId, Context context, AppearanceManager manager) {
    }

    public void openGame(String gameId, Context context) {
    }

    public interface CallToActionCallback {
        void callToAction(Object slideData, Object clickAction, String url, Object type);
    }

    public interface CloseStoryReaderCallback {
        void onClosed();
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
