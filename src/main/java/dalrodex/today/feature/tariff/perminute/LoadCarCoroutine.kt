package dalrodex.today.feature.tariff.perminute

/** The per-minute sheet's car (written where `LoadDataCoroutine` calls it). */
internal class LoadCarCoroutine(private val viewModel: PerMinuteTariffViewModel) {
    suspend operator fun invoke() = viewModel.meltaTecRepository.getCarById(carId = viewModel.getCarId())
}
