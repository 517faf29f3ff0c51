/*
 * Reads the loading flag from ViewState, for mapping state into LiveData.
 */
package dalrodex.today.orders.presentation.list

internal object LoadingSelector: Function1<OrderListViewModel.ViewState, Boolean> {

    override fun invoke(state: OrderListViewModel.ViewState): Boolean {
        return state.isLoading
    }

}
