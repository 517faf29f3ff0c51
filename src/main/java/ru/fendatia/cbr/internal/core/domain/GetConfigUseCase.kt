/*
 * Loads the app config from the dynamic data repository as a BaseUseCase. The value is wrapped in
 * Result2.Success, and any thrown Exception is passed through handleError into Result2.Failure.
 */
package ru.fendatia.cbr.internal.core.domain

import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.data.model.AppConfig
import ru.fendatia.cbr.internal.core.domain.base.BaseUseCase
import ru.fendatia.cbr.internal.core.domain.model.Result2

internal class GetConfigUseCase(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicDataRepository,
) : BaseUseCase<AppConfig, GetConfigUseCase.Params>(commonRepository) {

    /**
     * Secondary constructor that takes both repositories from the service locator.
     */
    constructor(serviceLocator: ServiceLocator) : this(
        serviceLocator.commonRepository(),
        serviceLocator.dataRepository()
    )

    /**
     * Carries no data and only fills the use case's params type parameter.
     */
    class Params

    override suspend fun run(params: Params): Result2<Exception, AppConfig> {
        return try {
            Result2.Success(dataRepository.getConfig())
        } catch (e: Exception) {
            Result2.Failure(handleError(e))
        }
    }
}
