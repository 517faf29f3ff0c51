/*
 * Reads the stored car location entity from the repository, which yields null when it has none.
 */
package carlocation.usecase

import carlocation.CarLocationRepository
import dalrodex.today.carlocation.data.db.CarLocationEntity

/**
 * Получение последних координат авто
 */
class GetLastCarLocationUseCase(private val repository: CarLocationRepository) {
    suspend operator fun invoke(): CarLocationEntity? = repository.getCarLocation()
}
