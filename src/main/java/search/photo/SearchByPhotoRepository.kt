/*
 * Loads a car's photos by id, as a Result holding either the list or the failure.
 */
package search.photo

import photos.CarPhoto

interface SearchByPhotoRepository {
    suspend fun getCarPhotos(carId: String): Result<List<CarPhoto>>
}
