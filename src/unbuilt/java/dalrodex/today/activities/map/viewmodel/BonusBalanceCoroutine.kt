package dalrodex.today.activities.map.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * Loads the bonus balance and subscribes the state handlers to the result.
 */
internal class BonusBalanceCoroutine(private val model: MapViewModel) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Returns whatever subscribe gives back, and load errors are ignored by the handler.
        return model.getConditionsUseCase().load().subscribe(
            BonusSuccessHandler(model),
            BonusIgnoreHandler
        )
    }
}
