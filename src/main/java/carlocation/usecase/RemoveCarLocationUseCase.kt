/*
 * Delegates to the repository's clearCarLocations, discarding any result so invoke returns Unit.
 */
package carlocation.usecase

import carlocation.CarLocationRepository

/**
 * Удаление данных о местоположении авто
 */
class RemoveCarLocationUseCase(private val repository: CarLocationRepository) {
    suspend operator fun invoke() {
        repository.clearCarLocations()
    }
}
