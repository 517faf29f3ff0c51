package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a new OfferPayload downstream built from the current configuration and the incoming list.
 */
class SectionEmitter(
    private val delegate: FlowCollector<Any>,
    private val repository: BackgroundSyncer
) : FlowCollector<List<DBSubscriptionWidgetModel>> {

    /**
     * Each incoming list becomes exactly one payload downstream; offer target and identifiers are
     * read again on every emission.
     */
    override suspend fun emit(value: List<DBSubscriptionWidgetModel>) {
        // Retrieve the config holder
        val provider = repository.config as OfferHolder
        // Get current offer target from host provider
        val offerTarget = provider.host.offerTarget()
        // Resolve device identifier holder used in this project/module
        val deviceIdHolder = provider.state.deviceIds
        // Resolve or compute cached device identifier
        val cachedId: String = deviceIdHolder.cachedId.ifEmpty {
            // Double-checked under the holder's lock so that concurrent emitters compute and
            // persist the identifier only once; the inner ifEmpty sees a value written by the
            // thread that won the race.
            synchronized(deviceIdHolder) {
                deviceIdHolder.cachedId.ifEmpty {
                    val newId = deviceIdHolder.computeDeviceId()
                    deviceIdHolder.cachedId = newId
                    // Persisted right after caching, so later runs can start with the same
                    // identifier.
                    deviceIdHolder.storage.save(deviceIdHolder.context, newId)
                    newId
                }
            }
        }
        // Resolve or build and cache the screen label
        val textHolder = provider.state.text
        // Built lazily on first use and then reused; this check has no lock, so two callers may
        // both build the label, with the last write kept.
        if (textHolder.text.isEmpty()) {
            textHolder.text = "${DeviceLabel.prefix()} ${textHolder.owner.getDeviceId()}"
        }
        val screenLabel = textHolder.text
        // Grab platform identifier
        val platformId: String = provider.state.valueHolder.value
        val label: String? = provider.state.label
        // Build details; the remaining fields keep their defaults
        val details = OfferDetails(
            detail0 = cachedId,
            detail1 = platformId,
            detail3 = screenLabel,
            detail13 = label
        )
        // Create the payload combining offer target, details, and incoming list
        val payload = OfferPayload(
            offer = offerTarget,
            details = details,
            array = value
        )
        // Forward payload through delegate
        delegate.emit(payload)
    }
}
