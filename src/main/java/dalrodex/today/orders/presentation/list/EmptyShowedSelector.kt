/*
 * Reads the empty-placeholder flag from ViewState, for mapping state into LiveData.
 */
package dalrodex.today.orders.presentation.list

internal object EmptyShowedSelector: Function1<OrderListViewModel.ViewState, Boolean> {

    override fun invoke(state: OrderListViewModel.ViewState): Boolean {
       return state.isEmptyShowed
    }

}
