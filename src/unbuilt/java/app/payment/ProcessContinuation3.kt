package app.payment

class ProcessContinuation3(private val useCase: ConfirmOtpUseCase) {
    suspend operator fun invoke(): Any? {
        // Processes the use case with a null argument.
        return useCase.process(null)
    }
}
