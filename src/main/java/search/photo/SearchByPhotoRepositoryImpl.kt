/*
 * Asks ApiService for a car's latest photos and wraps each returned string as a CarPhoto whose url
 * is that string.
 */
package search.photo

import photos.CarPhoto
import app.photos.api.ApiService

class SearchByPhotoRepositoryImpl(
    private val searchByPhotoService: ApiService
) : SearchByPhotoRepository {

    override suspend fun getCarPhotos(carId: String): Result<List<CarPhoto>> {
        // Result.map converts only on success, so a failed call passes through unchanged.
        return searchByPhotoService.getCarLastPhotos(carId).map { response ->
            response.photos.map { it.mapToCarPhoto() }
        }
    }

    private fun String.mapToCarPhoto(): CarPhoto {
        return CarPhoto(url = this)
    }
}
