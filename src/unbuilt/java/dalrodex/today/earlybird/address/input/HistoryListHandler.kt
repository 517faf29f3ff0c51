/*
 * Turns loaded history addresses into history items and sends them to the view model as one
 * HistoryLoaded action.
 */
package dalrodex.today.earlybird.address.input

import places.AddressItem

internal class HistoryListHandler(val model: EarlyBirdInputAddressViewModel) : (List<AddressItem>) -> Unit {
    public override fun invoke(history: List<AddressItem>) {
        model.sendAction(EarlyBirdInputAddressViewModel.ViewAction.HistoryLoaded(model.toHistoryItems(history)))
    }
}
