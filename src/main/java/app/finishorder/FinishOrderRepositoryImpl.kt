/*
 * Caches order-check details in a state flow and in a single-row check table, and writes a
 * car-location row when one applies. It clears these again and sends finish-order calls to the API
 * on the injected dispatcher. Detail rows are stored as a Gson JSON string and parsed back when
 * read.
 */
package app.finishorder

import app.api.order.OrderFinishApi
import app.errors.ErrorDispatcher
import app.inspection.data.OrderCheckDao
import lastorder.LastCarOrderDao
import app.order.DetailsRow
import app.order.OrderDetails
import carlocation.CarLocationResponse
import carlocation.data.CarLocationDao
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import dalrodex.today.api.response.FinishOrderResponse
import dalrodex.today.carlocation.data.db.CarLocationEntity
import dalrodex.today.inspection.data.db.OrderCheckEntity

internal class FinishOrderRepositoryImpl(
	private val service: OrderFinishApi,
	private val dispatcher: CoroutineDispatcher,
	private val orderCheckDao: OrderCheckDao,
	private val gson: Gson,
	private val carLocationDao: CarLocationDao,
	private val lastOrderDao: LastCarOrderDao,
	private val crashlytics: ErrorDispatcher,
) : FinishOrderRepository {
	private val _orderDetalizationFlow = MutableStateFlow<Pair<OrderDetails?, Boolean>?>(value = null)
	override val orderDetalizationFlow: StateFlow<Pair<OrderDetails?, Boolean>?> =
		_orderDetalizationFlow.asStateFlow()

	override fun saveOrderDetalization(
		orderDetalization: OrderDetails,
		carLocation: CarLocationResponse?,
		orderId: String?,
		isCarLocationAvailable: Boolean,
	) {
		// No dispatcher switch happens here, unlike in the suspend methods, and the flow is set
		// before the inserts.
		_orderDetalizationFlow.value = orderDetalization to isCarLocationAvailable
		// The fixed id 1 keeps one check row.
		orderCheckDao.insert(
			OrderCheckEntity(
				id = 1,
				title = orderDetalization.getTitle() ?: "",
				description = orderDetalization.getDescription() ?: "",
				rows = orderDetalization.getRows().toJsonString(),
				isActiveOrderStarted = orderDetalization.getMeta()?.getActiveOrderStarted() ?: false
			)
		)
		// A location row is written only if a location exists and either it is available or an
		// order id is given, so isAvailable false with orderId null skips it.
		if (
			carLocation != null &&
			(carLocation.isAvailable || orderId != null)
		) {
			// orderId can be null here only when isAvailable is true, and then it becomes an empty
			// string.
			carLocationDao.insert(
				CarLocationEntity(
					orderId = orderId.orEmpty(),
					title = carLocation.title,
					description = carLocation.description,
					// The answer carries no button texts or colours; the screen's own defaults apply.
					sendButtonText = "",
					sendButtonBackground = "",
					cancelButtonText = "",
					cancelButtonBackground = "",
				)
			)
		}
	}

	override suspend fun getOrderDetalization(): OrderDetails? {
		return withContext(dispatcher) {
			orderCheckDao.getOrderCheck().toOrderDetalization()
		}
	}

	/**
	 * bottomText is not stored, so it always comes back null.
	 */
	private fun OrderCheckEntity?.toOrderDetalization(): OrderDetails? {
		return this?.let {
			OrderDetails(
				title = this.title,
				description = this.description,
				rows = try {
					// A null column gives an empty list, and malformed JSON is reported and also
					// yields an empty list instead of failing the read.
					rows?.fromJsonString() ?: emptyList()
				} catch (e: Exception) {
					crashlytics.notifyHandlers(exception = e)
					emptyList()
				},
				meta = OrderDetails.Meta(
					activeOrderStarted = this.isActiveOrderStarted
				),
				bottomText = null,
			)
		}
	}

	/**
	 * The car-location table is not cleared here.
	 */
	override suspend fun cleanChecks() {
		_orderDetalizationFlow.value = null
		orderCheckDao.deleteAll()
		lastOrderDao.clear()
	}

	override suspend fun finishOrder(
		orderId: String,
		lat: Double,
		lon: Double,
		withConfirm: Int,
		version: Int,
		fromWeldaRel: Boolean,
	): FinishOrderResponse {
		return withContext(dispatcher) {
			service.finishOrder(
				orderId = orderId,
				body = FinishOrderRequest(fromWeldaRel = fromWeldaRel),
				lat = lat,
				lon = lon,
				withConfirm = withConfirm,
				version = version
			)
		}
	}

	/**
	 * The TypeToken subclass keeps List<DetailsRow> as a full generic type, so Gson builds
	 * DetailsRow elements.
	 */
	private class OrderCheckListType : TypeToken<List<DetailsRow>>()
	private fun List<DetailsRow>.toJsonString(): String {
		return gson.toJson(this)
	}

	private fun String.fromJsonString(): List<DetailsRow> {
		return gson.fromJson(this, OrderCheckListType().type)
	}
}
