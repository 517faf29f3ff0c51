package search.photo

import photomodel.CarPhoto

/**
 * Loads photo links for one car.
 */
interface SearchByPhotoRepository {
    suspend fun getCarPhotos(carId: String): Result<List<CarPhoto>>
}
