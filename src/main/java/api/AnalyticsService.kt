package api

import analytics.model.AnalyticsRequestDto
import retrofit2.http.Body
import retrofit2.http.POST

/** The analytics events endpoint: one batch of stored events per call. */
internal interface AnalyticsService {
    @POST("api/v3/analytics/events")
    suspend fun send(@Body body: AnalyticsRequestDto): Result<Unit>
}
