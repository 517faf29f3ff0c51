/*
 * Groups the Android context with preference, API client and log sink dependencies, storing each
 * constructor argument directly in its matching final field.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

public final class AppDependencies implements DependencyHolderContract {
    public final Context context;
    public final PreferencesStore preferences;
    public final ApiClient apiClient;
    public final LogSink logger;

    public AppDependencies(
            Context context,
            PreferencesSource preferences,
            ApiClientFactory apiClientFactory,
            LogSinkFactory loggerFactory) {
        this.context = context;
        this.preferences = preferences;
        this.apiClient = apiClientFactory;
        this.logger = loggerFactory;
    }
}
