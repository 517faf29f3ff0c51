package inspection.selfie.presentation

/**
 * [SelfiePassportSendData] - Класс для параметров отправки фото пасспорта
 *
 * @property isPhotoSendSuccessfully - фото успешно отпралено?
 * @property photoSendError - ошибка при отпраке фото
 */
class SelfiePassportSendData(
        val isPhotoSendSuccessfully: Boolean,
        val photoSendError: String?
)
