package org.koin.generated.DefaultKy

/** The kind of a clickstream event, as the name that the event carries. */
interface EventTypeSource {
    fun getInternalType(): String
}
