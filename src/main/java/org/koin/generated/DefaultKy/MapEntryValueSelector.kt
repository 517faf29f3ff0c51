package org.koin.generated.DefaultKy

/** Selector that retrieves [ElkDataModel] value from each [Map.Entry]. */
object MapEntryValueSelector :
    Function1<Map.Entry<*, *>, ElkDataModel?> {
    /** Returns entry value as [ElkDataModel] or `null` if type mismatches. */
    override fun invoke(entry: Map.Entry<*, *>): ElkDataModel? {
        val value = entry.value

        // Values of any other type, and null, are turned into null so callers can drop them.
        return if (value is ElkDataModel) value else null
    }
}
