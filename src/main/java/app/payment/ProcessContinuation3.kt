package app.payment

class ProcessContinuation3(private val useCase: ConfirmOtpUseCase) {
    suspend operator fun invoke(): Any? {
        // Runs the use case with a null argument.
        return useCase.execute(null)
    }
}
