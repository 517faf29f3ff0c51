package supportphone

import repository.ConfigRepository

/**
 * The support phone number from the remote config (the config's default until it has loaded).
 */
class GetSupportPhoneUseCase(
    private val configRepository: ConfigRepository,
) {
    operator fun invoke(): String? = configRepository.getSupportPhoneNumber()
}
