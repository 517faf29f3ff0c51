package f70

import retrofit2.http.GET
import retrofit2.http.POST
import kotlin.Result

/**
 * Both endpoints share the api/v3/app-review prefix, and each response comes wrapped in Result.
 */
interface ReviewService {

    /**
     * Использовано для фиксации события — приложение оценено
     */
    @POST("api/v3/app-review/reviewed")
    suspend fun postAppReviewed(): Result<Unit>

    /**
     * Метод проверки возможности запроса оценки приложения.
     *
     * Если true - можно запрашивать оценку, если false - нельзя.
     */
    @GET("api/v3/app-review/can-request")
    suspend fun getReviewAvailability(): Result<GetReviewAvailabilityResponse>
}
