/*
 * Holds the configuration block returned for an instance request and exposes each of its settings
 * through a getter. Each getter returns null when the whole config block is absent or when its own
 * field is absent, so a caller can tell an unsent setting from a sent one and apply its own
 * default. Integer switch fields are turned into Booleans, with only the value 1 meaning true.
 * Status and success handling come from the shared base response.
 */
package ru.pelraro.libnotify.requests.response;

import androidx.annotation.Nullable;

import ru.pelraro.libnotify.requests.InstanceApiRequest;
import ru.pelraro.notify.core.utils.Gsonable;

public class InstanceApiResponse extends NotifyApiResponseBase<InstanceApiRequest> {

    /**
     * Stays null when the response carries no config object, and then every getter below returns
     * null.
     */
    @Nullable
    public Config config;

    /**
     * Timeout getters pass the number through unchanged, with no unit conversion.
     */
    @Nullable
    public Long getUpdateTimeout() {
        return config == null ? null : config.update_timeout;
    }

    @Nullable
    public Integer getRefreshPushTokenTimeout() {
        return config == null ? null : config.refresh_push_token_timeout;
    }

    @Nullable
    public Integer getMaxEventsPerUpload() {
        return config == null ? null : config.max_events_per_upload;
    }

    @Nullable
    public Long getEventsSplitInterval() {
        return config == null ? null : config.events_split_interval;
    }

    @Nullable
    public Long getUploadEventsTimeout() {
        return config == null ? null : config.upload_events_timeout;
    }

    @Nullable
    public Long getInappGlobalShowTimeout() {
        return config == null || config.inapp_global_show_timeout == null
                ? null : config.inapp_global_show_timeout;
    }

    @Nullable
    public Long getInappFetchTimeout() {
        if (config != null && config.inapp_fetch_timeout != null) {
            return config.inapp_fetch_timeout;
        }
        return null;
    }

    @Nullable
    public Long getInappForceFetchTimeout() {
        if (config != null && config.inapp_force_fetch_timeout != null) {
            return config.inapp_force_fetch_timeout;
        }
        return null;
    }

    @Nullable
    public Integer getNotifyContentTimeout() {
        return config == null ? null : config.notify_content_timeout;
    }

    @Nullable
    public Integer getGcmDelayAfterSignout() {
        return config == null ? null : config.gcm_delay_after_signout;
    }

    @Nullable
    public Boolean getSavePermanentEvents() {
        // A missing field stays null rather than false, and any value other than 1, such as 0 or
        // 2, becomes false.
        return config == null || config.save_permanent_events == null
                ? null : config.save_permanent_events == 1;
    }

    @Nullable
    public Boolean getUploadEvents() {
        return config == null || config.upload_events == null
                ? null : config.upload_events == 1;
    }

    @Nullable
    public Boolean getUseAggregation() {
        return config == null || config.use_aggregation == null
                ? null : config.use_aggregation == 1;
    }

    @Nullable
    public Boolean getUseInapp() {
        return config == null || config.use_inapp == null ? null : config.use_inapp == 1;
    }

    @Nullable
    public Boolean getUseBanner() {
        return config == null || config.use_banner == null ? null : config.use_banner == 1;
    }

    @Nullable
    public Boolean getUseKeepActivity() {
        return config == null || config.use_keep_activity == null
                ? null : config.use_keep_activity == 1;
    }

    @Nullable
    public Boolean getUseKeepToast() {
        return config == null || config.use_keep_toast == null
                ? null : config.use_keep_toast == 1;
    }

    @Nullable
    public Boolean getUseRestoreContent() {
        return config == null || config.use_restore_content == null
                ? null : config.use_restore_content == 1;
    }

    @Nullable
    public Boolean getRestrictBackgroundOptimization() {
        return config == null || config.restrict_background_optimization == null
                ? null : config.restrict_background_optimization == 1;
    }

    /**
     * Mirror of the config object in the response, where every field is a boxed nullable type so
     * an absent value is null rather than zero.
     */
    public static final class Config implements Gsonable {
        @Nullable
        public Long update_timeout;
        @Nullable
        public Integer refresh_push_token_timeout;
        @Nullable
        public Integer max_events_per_upload;
        @Nullable
        public Long events_split_interval;
        @Nullable
        public Long upload_events_timeout;
        @Nullable
        public Long inapp_global_show_timeout;
        @Nullable
        public Long inapp_fetch_timeout;
        @Nullable
        public Long inapp_force_fetch_timeout;
        @Nullable
        public Integer notify_content_timeout;
        @Nullable
        public Integer gcm_delay_after_signout;
        /**
         * Switch settings are stored as integers, and the Boolean getters above treat only 1 as
         * enabled.
         */
        @Nullable
        public Integer save_permanent_events;
        @Nullable
        public Integer upload_events;
        @Nullable
        public Integer use_aggregation;
        @Nullable
        public Integer use_inapp;
        @Nullable
        public Integer use_banner;
        @Nullable
        public Integer use_keep_activity;
        @Nullable
        public Integer use_keep_toast;
        @Nullable
        public Integer use_restore_content;
        @Nullable
        public Integer restrict_background_optimization;

        /**
         * Private, so code outside this response type cannot construct a Config directly.
         */
        private Config() {
        }
    }
}
