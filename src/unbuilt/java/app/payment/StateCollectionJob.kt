package app.payment

internal class StateCollectionJob(
    private val viewModel: PaymentViewModel,
) {

    /**
     * Returns Nothing because the state flow collection never completes.
     */
    suspend fun run(): Nothing {
        val sdkApi = viewModel.sdkApi as OrderScreenStateHolder

        // A state flow never completes, so collecting it does not return
        sdkApi.stateFlow.collect(
            PaymentStateCollector(
                viewModel = viewModel,
            ),
        )
    }
}
