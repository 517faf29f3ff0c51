package dalrodex.today.orders.presentation.list

import app.order.Order
import com.google.gson.Gson
import core.Either
import dalrodex.today.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import usecase.GetOrdersUseCase

/**
 * The order list's view model (no screen or binding reaches it): a reload while the orders are shown shows the
 * server's orders once, or the empty list when none are left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OrderListViewModelTest {
    private fun order(id: String) = Gson().fromJson("""{"order_id":"$id"}""", Order::class.java)

    @Test
    fun aReloadShowsEachOrderOnce() {
        val orders = listOf(order("o-1"), order("o-2"))
        var calls = 0
        val viewModel = OrderListViewModel(object : GetOrdersUseCase {
            override suspend fun invoke() = Either.Right(orders).also { calls++ }
        })

        viewModel.refreshIfEmpty()
        idleUntil { calls == 1 && viewModel.state.value?.isLoading == false }
        viewModel.reload()
        idleUntil { calls == 2 && viewModel.state.value?.isLoading == false }
        assertEquals(orders, viewModel.state.value?.orders)
    }

    /** A reload that finds no orders left shows the empty list, not the orders shown before. */
    @Test
    fun aReloadWithNoOrdersLeftShowsTheEmptyList() {
        var orders = listOf(order("o-1"))
        val viewModel = OrderListViewModel(object : GetOrdersUseCase {
            override suspend fun invoke() = Either.Right(orders)
        })
        viewModel.refreshIfEmpty()
        idleUntil { viewModel.state.value?.orders?.size == 1 }

        orders = emptyList()
        viewModel.reload()
        idleUntil { viewModel.state.value?.isLoading == false }
        assertEquals(emptyList<Order>(), viewModel.state.value?.orders)
        assertEquals(true, viewModel.state.value?.isEmptyShowed)
    }
}
