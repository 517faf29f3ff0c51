/*
 * Builds a refuel receipt from a submission and the stored user data, then uploads it.
 * createRequest gathers the user id, name, phone and last known coordinates, and wraps the
 * submission's order and car details in nested RefuelReceipt types. invoke then sends the result
 * through RefuelRepository.
 */
package dalrodex.today.refuel.domain.useCase

import app.api4.LastLocationRepository
import app.user.data.UserRepository
import kotlinx.coroutines.flow.first
import receipt.ReceiptSubmission
import refuel.RefuelReceipt
import refuel.repository.RefuelRepository
import userid.UserIdRepository

class PutRefuelReceiptUseCase(
    private val refuelRepository: RefuelRepository,
    private val userRepository: UserRepository,
    private val lastLocationRepository: LastLocationRepository,
    private val userIdRepository: UserIdRepository,
) {
    private suspend fun createRequest(params: ReceiptSubmission): RefuelReceipt {
        val userId = userIdRepository.getUserId().orEmpty()
        // Each profile value is read with first(), which takes the current emission of its flow,
        // so this suspends until each one has emitted.
        val firstName = userRepository.firstName.first()
        val lastName = userRepository.lastName.first()
        val name = "$firstName $lastName"
        val phone = userRepository.phone.first().orEmpty()
        val orderId = params.orderId.orEmpty()
        // A missing car or car info yields empty strings, and a missing fuel type becomes
        // "unspecified".
        val number = params.car?.info?.number.orEmpty()
        val carId = params.car?.info?.carId.orEmpty()
        val fuelType = params.car?.fuelInfo?.fuelType ?: "unspecified"

        val order = RefuelReceipt.User.Order(
            orderId = orderId,
            carLicenseNumber = number,
            carId = carId,
            carFuelType = fuelType
        )
        val coordinates = RefuelReceipt.User.Coordinates(
            latitude = lastLocationRepository.getLatitude(),
            longitude = lastLocationRepository.getLongitude()
        )

        val user = RefuelReceipt.User(
            userId = userId,
            userName = name,
            phone = phone,
            order = order,
            userCoordinates = coordinates
        )

        return RefuelReceipt(
            metaInfo = user,
            photoUrl = params.photoUrl,
            qrCode = params.qrCode,
        )
    }

    /**
     * Returns the repository's upload Result directly, and this class adds no retry or error
     * mapping.
     */
    suspend operator fun invoke(params: ReceiptSubmission): Result<Unit> {
        val request = createRequest(params)
        return refuelRepository.uploadReceipt(request)
    }
}
