package inspection.usecase

import app.finishorder.PhotoUploaderRepository
import sp.d0_2
import sp.h0_2

class UploadOrderImagesUseCase(private val repository: PhotoUploaderRepository) {
     /**
      * Sends all images in one repository call under a single order and date.
      */
     suspend operator fun invoke(
        images : List<d0_2.c_2>,
        order : String,
        date : h0_2
     ) = repository.sendDamagePhotos(
         images,
         order,
         date
     )
}
