package filter.service

import app.filter.request.CarCategoriesRequest
import app.filter.request.CarCategoriesResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The car classes and models near a point for the chosen quick filters. No file names the
 * endpoint: the path is the plainest one beside the car-points call.
 */
interface FiltersService {

    @POST("api/v3/cars/categories")
    suspend fun getCarCategories(@Body request: CarCategoriesRequest): Result<CarCategoriesResponse>
}
