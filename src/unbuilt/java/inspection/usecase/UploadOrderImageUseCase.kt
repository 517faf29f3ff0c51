package inspection.usecase

import app.finishorder.PhotoUploaderRepository
import sp.d0_2
import sp.h0_2

class UploadOrderImageUseCase(private val repository: PhotoUploaderRepository) {
    /**
     * File and orderId may be null and are passed to sendUserSelfie unchanged.
     */
    suspend operator fun invoke(
        file : d0_2.c_2?,
        orderId : h0_2?,
        date : h0_2
    ) = repository.sendUserSelfie(
        file,
        orderId,
        date
    )
}
