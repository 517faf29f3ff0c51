package inspection.fileupload.di

import repository.ConfigRepository
import app.fileupload.UploadRequestFactory
import app.fileupload2.FileUploadService
import app.fileupload2.FileUploadServiceRepository
import upload.FileUploadRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Модуль загрузки файлов
 */
object FileUploadModule {

    /**
     * Провайдер обработчика данных файла
     * @return обработчик данных файла [UploadRequestFactory]
     */
    fun provideFileServiceDataMapper(): UploadRequestFactory {
        // This returns a new mapper on every call; the object holds no shared instance.
        return UploadRequestFactory()
    }

    /**
     * Провайдер сервиса загрузки файлов
     *
     * @return сервис загрузки файлов [FileUploadService]
     */
    fun provideInspectionFileUploader(
        configRepository: ConfigRepository,
        fileServiceDataMapper: UploadRequestFactory,
        dispatcher: CoroutineDispatcher,
        fileUploadRepository: FileUploadRepository,
    ): FileUploadService {
        // The constructor takes the repository before the mapper, which is not the order of this
        // provider's parameters. Arguments are positional, so keep this order.
        return FileUploadServiceRepository(
            configRepository,
            fileUploadRepository,
            fileServiceDataMapper,
            dispatcher
        )
    }

}
