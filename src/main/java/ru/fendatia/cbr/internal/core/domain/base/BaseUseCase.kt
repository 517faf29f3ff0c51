package ru.fendatia.cbr.internal.core.domain.base

import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.domain.model.Result2

/**
 * Базовый UseCase - обеспечивает единообразную обработку ошибок для всех UseCase.
 */
abstract class BaseUseCase<out Type, in Params>(
    protected val repository: CommonRepository,
) {
    /**
     * Exceptions thrown by run are turned into Failure after passing through handleError; Errors
     * that are not Exception still propagate.
     */
    suspend fun execute(params: Params): Result2<Exception, Type> =
        try {
            run(params)
        } catch (e: Exception) {
            Result2.Failure(handleError(e))
        }

    /**
     * Subclasses may return Failure themselves; such results bypass handleError and leave the SDK
     * state untouched.
     */
    abstract suspend fun run(params: Params): Result2<Exception, Type>

    /**
     * Обрабатывает ошибку с помощью обработчика ошибок и обновляет [CBRSDKState].
     */
    protected suspend fun handleError(exception: Exception): Exception = repository.handleException(exception)
}
