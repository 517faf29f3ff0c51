package app.payment

import kotlinx.coroutines.flow.Flow

import spay.ui.LifecycleOwner

/**
 * Forwards each collected action to the listener through CardListCollector.
 */
private suspend fun collectUpdates(source: Flow<FragmentAction?>, listener: LifecycleOwner) =
    source.collect(CardListCollector(listener))
