package app.payment

class PresenterContinuation(private val useCase: ConfirmOtpUseCase) {
    suspend operator fun invoke(): Any? {
        // Submits through the use case with a null argument.
        return useCase.submit(null)
    }
}
