/*
 * Builds the photo-upload repository by having Retrofit create the PhotoUploadApi client and
 * pairing it with the given dispatcher.
 */
package di

import app.api.order.PhotoUploadApi
import app.finishorder.PhotoUploaderRepository
import app.finishorder.PhotoUploaderRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

internal object ApiModule {
    fun provideApi(retrofit: Retrofit, dispatcher: CoroutineDispatcher): PhotoUploaderRepository {
        return PhotoUploaderRepositoryImpl(retrofit.create(PhotoUploadApi::class.java), dispatcher)
    }
}
