/*
 * Supplies an AnalyticsService built by ServiceProviders.Companion.createService from the given
 * x_2 and returned through i_2.e.
 */
package app.model;

import analytics.AnalyticsService;
import fj.d_2;
import fj.i_2;
import nr.x_2;

public final class ModelProvider implements d_2<AnalyticsService> {

    public static AnalyticsService provideModel(x_2 retrofit) {
        return i_2.e(ServiceProviders.Companion.createService(retrofit));
    }
}
