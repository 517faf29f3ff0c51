/*
 * Casts the untyped model to the input address view model and passes it the history load
 * exception.
 */
package dalrodex.today.earlybird.address.input

internal class HistoryErrorHandler(val model: Any) : 
    Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        handleHistoryLoadError(e)
    }

    fun handleHistoryLoadError(e: Exception) {
        (model as EarlyBirdInputAddressViewModel).onGetHistoryLoadError(e)
    }
}
