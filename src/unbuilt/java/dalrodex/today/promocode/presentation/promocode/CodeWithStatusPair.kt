/*
 * Maps a tickets view state to a pair: its code, then its isActive flag.
 */
package dalrodex.today.promocode.presentation.promocode

internal object CodeWithStatusPair : (PromocodeTicketsViewModel.ViewState) -> Pair<String, Boolean> {
    override fun invoke(state: PromocodeTicketsViewModel.ViewState): Pair<String, Boolean> = Pair(state.code, state.isActive)
}
