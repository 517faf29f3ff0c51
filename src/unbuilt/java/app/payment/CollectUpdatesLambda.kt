package app.payment

import kotlinx.coroutines.flow.Flow

import spay.ui.ResultSinkImpl

/**
 * Forwards each collected action to the listener through CardListEmitter.
 */
private suspend fun collectUpdates(source: Flow<FragmentAction?>, listener: ResultSinkImpl) =
    source.collect(CardListEmitter(listener))
