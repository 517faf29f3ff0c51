/*
 * Drives an address-picking screen: typed text either starts a location-aware address search or
 * shows saved history, and each outcome becomes a MapState action that reduce folds into the view
 * state. Text arrives through observeTextChanges and the two collector classes, which call back
 * into the view model to validate input, toggle the clear button and search. The default
 * addresses, cached history, last query and first-search flag live here, while subclasses supply
 * selectAddress and showHistory. Each new search cancels the previous one, and history reloads
 * when the query changes or the benefits API emits an error.
 */
package chooseaddress

import android.annotation.SuppressLint
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import tariff.fixaddress.model.FixCarModel
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.mellevio.EmptyResponse
import app.mellevio.ResponseMarker
import app.mellevio.SearchResponse
import app.mellevio.UnavailableResponse
import fixanalytics.FixAnalyticsTracker
import app.mellevio.domain.GetAddressesUseCase
import app.viewmodel.BaseViewModel
import mellevio.FixAddressesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import location.LocationProvider
import tariff.fixaddress.ui.AddressModel
import tariff.fixaddress.ui.FixAddressMapper
import tariff.fixaddress.ui.SavedAddressItem

abstract class BaseChooseAddressViewModel<ViewState : ChooseAddressState>(
    initialState: ViewState,
    private val fixAddressesRepository: FixAddressesRepository,
    private val fixAddressesMapper: FixAddressMapper,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val syrovelRepository: BenefitsApi,
    private val configRepository: ConfigRepository,
    private val locationClient: LocationProvider,
    protected val melleVioAnalyticsTracker: FixAnalyticsTracker,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ViewState, MapState>(
    initialState,
) {

    /**
     * Адреса по умолчанию
     */
    protected var addresses: MutableList<AddressModel> = ArrayList()

    /**
     * Минимальная длина адреса для поиска.
     */
    private val minAddressLength = 3

    /**
     * Prefers the plain EXTRA_CAR_ID string and falls back to the id inside the saved car model;
     * it is null when neither is present, and it is passed as-is to search analytics.
     */
    protected val carId =
        savedStateHandle.get<String>("EXTRA_CAR_ID")
            ?: savedStateHandle.get<FixCarModel>("EXTRA_CAR_MODEL")?.car?.info?.carId

    /**
     * Поисковая история
     */
    private var history: List<AddressModel> = ArrayList()

    /**
     * Последний запрос, по которому история загружается заново.
     */
    private var lastSearchQuery: String = ""

    private var selectedAddress: String = ""

    abstract fun selectAddress(
        currentAddress: String,
        addressModel: AddressModel,
    )

    abstract fun showHistory(historyList: List<AddressModel>)

    /**
     * Runs in declaration order, after history and lastSearchQuery are initialised above, so a
     * reload fired by this observer finds them set.
     */
    init {
        observeSyrovelLoyaltyAccept()
    }

    private var firstSearch = true

    private var searchJob: Job? = null

    /** Read by [FilteredAddressCollector]: typed text is dropped while the history loads. */
    fun isHistoryLoading(): Boolean = currentState.isHistoryLoading()

    /**
     * @see [GetAddressesUseCase.search]
     */
    @SuppressLint("MissingPermission")
    fun onSearchAddress(
        query: String,
    ) = viewModelScope.launch {
        // Cancelling the previous launch also cancels the collection it started with launchIn.
        searchJob?.cancel()
        // Stores this launch's own Job so the next call can cancel it.
        searchJob = coroutineContext[Job]
        try {
            val location = locationClient.fetchLocation()
            val results = getAddressesUseCase.search(
                flowOf(query),
                location,
            )

            // Each call collects as a child of this coroutine, and a new search cancels the
            // previous one, so only the latest search delivers responses.
            results
                .onEach { handleSearchResponse(it) }
                .launchIn(this)
        } catch (ex: Exception) {
            // Cancellation by a newer search must propagate rather than be reported through
            // onError.
            if (ex is CancellationException) throw ex
            onError(ex)
        }
    }

    /**
     * При каждом событии лояльности «Спасибо» историю загружаем заново.
     */
    private fun observeSyrovelLoyaltyAccept() = viewModelScope.launch {
        // Each value emitted by observeErrors triggers a reload for the query last passed to
        // onSearchQueryChanged; the value itself is ignored.
        syrovelRepository.observeErrors().collect {
            loadHistory(lastSearchQuery)
        }
    }

    fun observeTextChanges(textChangesWatcherFlow: Flow<CharSequence>) {
        // The collector object serves as the coroutine body, so collection lasts until
        // viewModelScope is cancelled.
        viewModelScope.launch(block = SearchAddressCollector(textChangesWatcherFlow, this))
    }

    /**
     * На каждое изменение текста обновляем кнопку очистки и проверяем адрес.
     */
    internal class SearchTextChangedCollector(
        private val viewModel: BaseChooseAddressViewModel<*>,
    ) : suspend (CharSequence) -> Unit {
        /**
         * Order matters: Dismissed sets loading and clears the flags, then validateAddress may
         * override them. For "ab" with history not loading, Dismissed sets loading, Empty shows
         * the clear icon, and Failure ends loading and marks the address too short.
         */
        override suspend fun invoke(value: CharSequence) {
            viewModel.sendAction(MapState.Dismissed)
            viewModel.updateClearButtonVisibility(value)
            viewModel.validateAddress(value)
        }
    }

    /**
     * Непустой текст ищем, при пустом показываем историю.
     */
    internal class TextChangeFlowCollector(
        private val viewModel: BaseChooseAddressViewModel<*>,
    ) : FlowCollector<CharSequence?> {
        /**
         * Null or whitespace-only text such as "  " shows cached history instead of searching; the
         * analytics event fires once per view model, on the first non-blank text.
         */
        override suspend fun emit(value: CharSequence?) {
            if (value != null && !value.toString().isBlank()) {
                if (viewModel.firstSearch) {
                    viewModel.melleVioAnalyticsTracker.trackSearch(viewModel.carId)
                    viewModel.firstSearch = false
                }

                viewModel.onSearchAddress(value.toString())
            } else {
                viewModel.showHistoryIfAvailable()
            }
        }
    }

    /**
     * Remembering the query lets later reloads from the benefits observer reuse it.
     */
    fun onSearchQueryChanged(address: String) {
        lastSearchQuery = address
        loadHistory(address)
    }

    /**
     * Показываем историю, если она не пустая.
     */
    fun showHistoryIfAvailable() {
        // history is filled only by loads for a non-blank query, so this shows what the latest
        // such load cached.
        if (history.isNotEmpty()) {
            showHistory(history)
        }
    }

    /**
     * Content shows the default list and ends loading; Loading then clears the history-loading
     * flag.
     */
    protected fun showDefaultAddresses() {
        sendAction(MapState.Content(addresses))
        sendAction(MapState.Loading)
    }

    /**
     * The throwable is ignored; any failure falls back to the default addresses.
     */
    protected fun handleError(t: Throwable) {
        showDefaultAddresses()
    }

    /**
     * UnavailableResponse maps to Failure, which reduce shows as a too-short address, while
     * EmptyResponse maps to Completed, which sets the search error flag; both clear the list.
     */
    private fun handleSearchResponse(response: ResponseMarker) {
        when (response) {
            is SearchResponse -> sendAction(MapState.Content(mapSearchResults(response)))
            is UnavailableResponse -> sendAction(MapState.Failure)
            is EmptyResponse -> sendAction(MapState.Completed)
        }
    }

    /**
     * - Фильтрация адресов, которые не содержат строки.
     */
    private fun mapSearchResults(searchResponse: SearchResponse): List<SavedAddressItem> {
        // A location is kept if either field has text: address "" with name "Home" stays, address
        // "" with name null is dropped.
        val validResults = searchResponse.locations.filter { searchLocation ->
            searchLocation.address.isNotBlank() || !searchLocation.name.isNullOrBlank()
        }
        return fixAddressesMapper.map(validResults)
    }

    /**
     * Показываем или скрываем кнопку очистки адреса.
     */
    private fun updateClearButtonVisibility(address: CharSequence?) {
        // Uses isNullOrEmpty, so a single space still shows the clear icon.
        if (address.isNullOrEmpty()) {
            sendAction(MapState.Idle)
        } else {
            sendAction(MapState.Empty)
        }
    }

    /**
     * Для адреса короче [minAddressLength]: пустой адрес – показываем адреса по умолчанию,
     * иначе – состояние ошибки.
     */
    private fun validateAddress(address: CharSequence?) {
        // Too short means null or under 3 characters, and nothing is sent while history is
        // loading. "  " is blank and restores the default addresses, "ab" sends Failure, and "abc"
        // or "   " sends nothing.
        val isAddressTooShort = address == null || address.length < minAddressLength
        if (!currentState.isHistoryLoading() && isAddressTooShort) {
            if (address.isNullOrBlank()) {
                sendAction(MapState.Content(addresses))
            } else {
                sendAction(MapState.Failure)
            }
        }
    }

    /**
     * Загружаем историю; для пустого запроса сразу её показываем.
     */
    private fun loadHistory(query: String) = viewModelScope.launch {
        // Offline marks history as loading; this also stops validateAddress from acting until
        // Loading clears it.
        sendAction(MapState.Offline)
        try {
            val isSyrovelEnabled = configRepository.isFeatureEnabled(
                FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED
            )
            val historyItems = fixAddressesRepository.getHistory()

            // A blank query shows history at once without caching it; a non-blank query only
            // caches it for showHistoryIfAvailable.
            if (query.isBlank()) {
                showHistory(fixAddressesMapper.mapHistory(historyItems, isSyrovelEnabled))
            } else {
                history = fixAddressesMapper.mapHistory(historyItems, isSyrovelEnabled)
            }
        } catch (ex: Exception) {
            /**
             * Не показываем ошибку, если не смогли загрузить историю поиска.
             */
        }

        // Runs after both success and a swallowed failure, so the history-loading flag is always
        // cleared.
        sendAction(MapState.Loading)
    }

    fun onAddressSelected(
        addressModel: AddressModel
    ) {
        // Passes the stored selectedAddress together with the picked model to the subclass.
        val currentAddress = selectedAddress
        selectAddress(currentAddress, addressModel)
    }

    override fun reduce(viewAction: MapState): ViewState {
        // apply mutates the current state object in place and returns that same instance rather
        // than a copy.
        val updatedViewState = currentState.apply {
            when (viewAction) {
                is MapState.Dismissed -> {
                    setLoading(true)
                    setAddressTooShort(false)
                    setSearchError(false)
                }

                is MapState.Content -> {
                    setItems(viewAction.items)
                    setHistoryLoading(false)
                    setLoading(false)
                    setAddressTooShort(false)
                    setSearchError(false)
                }

                is MapState.Loading -> {
                    setHistoryLoading(false)
                }

                is MapState.Offline -> {
                    setHistoryLoading(true)
                }

                is MapState.Idle -> setClearIconVisible(false)
                is MapState.Empty -> setClearIconVisible(true)

                is MapState.Failure -> {
                    setLoading(false)
                    setAddressTooShort(true)
                    setSearchError(false)
                    setItems(emptyList())
                }

                is MapState.Completed -> {
                    setLoading(false)
                    setAddressTooShort(false)
                    setSearchError(true)
                    setItems(emptyList())
                }
            }
        }

        return updatedViewState
    }

}
