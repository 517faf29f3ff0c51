package dalrodex.today.activities.map.viewmodel

/**
 * Does nothing on success.
 */
internal object IgnoreUnitHandler : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The success value carries no data, so there is nothing to handle.
        Unit
    }
}
