package dalrodex.today.activities.map.viewmodel

/**
 * Ignores errors during bonus load.
 */
internal object BonusIgnoreHandler : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        // Bonus load errors are dropped, so the page state stays as it was.
        Unit
    }
}
