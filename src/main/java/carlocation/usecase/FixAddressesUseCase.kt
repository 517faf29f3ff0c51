/*
 * Forwards a no-argument suspend invoke to the repository's getHistory call.
 */
package carlocation.usecase

import mellevio.FixAddressesRepository

class FixAddressesUseCase(
    private val fixAddressesRepository: FixAddressesRepository
) {
    suspend operator fun invoke() = fixAddressesRepository.getHistory()
}
