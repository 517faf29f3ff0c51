/*
 * Hosts a themed search field and results list, and drives them from a SearchViewModel taken from
 * the view tree's ViewModelStoreOwner when the view is attached. Public calls made before attach
 * are queued on supportScope and wait on deferredViewModel, which initViewModel completes. The
 * view keeps its own callback list and pushes the whole list to the view model after each change,
 * and again on every attach. While the lifecycle owner is at least RESUMED, uiState is collected
 * to switch between the loader, the list and the query text. Detach cancels the collector and
 * supportScope and empties the view model's callbacks.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchAndSuggestLayoutBinding
import ru.alneria.sdk.ui.dp

class SearchLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        initOptions = SearchOptions()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initOptions = SearchOptions.fromAttributes(context, attrs)
    }
    constructor(context : Context, options: SearchOptions) : super(context) {
        initOptions = options
    }

    /**
     * Passed to SearchViewModel.Factory. The factory is used only if the ViewModelStore has no
     * SearchViewModel yet, so options given to a later instance may not take effect.
     */
    private val initOptions: SearchOptions
    internal lateinit var viewModel: SearchViewModel
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private var uiStateJob: Job? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Created eagerly so that calls made before the first attach can queue their work. It has no
     * dispatcher, so launched blocks run on Dispatchers.Default. It becomes null after detach and
     * is rebuilt on the next attach.
     */
    private var supportScope: CoroutineScope? = CoroutineScope(SupervisorJob())
    /**
     * Bridges the gap between construction and the first attach; awaiting code suspends until
     * initViewModel completes it.
     */
    private val deferredViewModel = CompletableDeferred<SearchViewModel>()

    /**
     * Inflated through contextWrapper so the children pick up the search theme rather than the
     * host theme.
     */
    internal val binding: DgisSearchAndSuggestLayoutBinding = DgisSearchAndSuggestLayoutBinding
        .inflate(LayoutInflater.from(contextWrapper(context)), this, true)

    internal val searchInputView: SearchInputView = binding.dgisSearchInputView
    internal val recyclerView: RecyclerView = binding.dgisSearchResultsView
    internal val searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
    internal val loadingIndicator: CircularProgressIndicator = binding.dgisSearchLoadingIndicator

    private val searchViewCallbacks = mutableListOf<SearchViewCallback>()

    private fun hideKeyboard() {
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun clearSearchViewCallbacksInVM() {
        supportScope?.launch {
            deferredViewModel.await().setSearchViewCallbacks(listOf())
        }
    }

    private fun initViewModel() {
        // Throws if no ViewModelStoreOwner is set on this view or its ancestors.
        val viewModelProvider = ViewModelProvider(
            findViewTreeViewModelStoreOwner()!!,
            SearchViewModel.Factory(initOptions)
        )
        viewModel = viewModelProvider[SearchViewModel::class.java]
        // Only the first call has an effect, so later awaits keep receiving the instance from the
        // first attach.
        deferredViewModel.complete(viewModel)
        searchInputView.viewModel = viewModel
        searchAndSuggestRVAdapter.addAdapterItemCallback(viewModel.adapterItemCallback)
    }

    private fun setSearchViewCallbacksInVM() {
        supportScope?.launch {
            deferredViewModel.await().setSearchViewCallbacks(searchViewCallbacks)
        }
    }

    /**
     * Добавляет колбэк [callback] и передаёт обновлённый список колбэков в [SearchViewModel].
     * @param callback [SearchViewCallback] — колбэк, который нужно добавить.
     */
    fun addSearchViewCallback(callback: SearchViewCallback) {
        searchViewCallbacks.add(callback)
        setSearchViewCallbacksInVM()
    }

    /**
     * Очищает список колбэков, в том числе в [SearchViewModel].
     */
    fun clearSearchViewCallbacks() {
        searchViewCallbacks.clear()
        clearSearchViewCallbacksInVM()
    }

    /**
     * Позволяет произвести настройку [SearchViewConfigurator].
     * @param block: функция с [SearchViewConfigurator] в качестве аргумента.
     */
    fun configureSearchEngine(block: (SearchViewConfigurator) -> Unit) {
        // The block runs off the main thread once the view model exists. It is silently dropped if
        // the view is detached, because supportScope is then null.
        supportScope?.launch {
            block.invoke(deferredViewModel.await())
        }
    }

    /** Скрывает клавиатуру и результаты поиска. */
    fun hideResults() {
        // Hiding the keyboard and clearing focus happen at once, while hiding the results waits
        // for the view model.
        hideKeyboard()
        supportScope?.launch {
            deferredViewModel.await().hideSearchResults()
        }
        binding.dgisSearchInputView.clearFocus()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A prior detach cancelled and nulled the scope, and a cancelled scope cannot launch
        // again.
        if (supportScope == null) {
            supportScope = CoroutineScope(SupervisorJob())
        }

        // Throws if no LifecycleOwner is set in the view tree.
        lifecycleOwner = findViewTreeLifecycleOwner()!!
        lifecycleScope = lifecycleOwner.lifecycleScope

        initViewModel()

        binding.dgisSearchCloseButton.setOnClickListener {
            viewModel.closeSearch()
        }

        val recyclerView = binding.dgisSearchResultsView
        val itemDecorator = MaterialDividerItemDecoration(recyclerView.context, MaterialDividerItemDecoration.VERTICAL)
        val typedValue = TypedValue()
        recyclerView.context.theme
            .resolveAttribute(R.attr.dgis_searchPrimaryBackgroundColor, typedValue, true)
        // Uses the resolved value of the theme attribute as the divider colour.
        itemDecorator.setDividerColor(typedValue.data)
        // Indent of 56 dp and thickness of 1 dp, converted with the dp helper.
        itemDecorator.setDividerInsetStart(recyclerView.context.dp(56))
        itemDecorator.setLastItemDecorated(false)
        itemDecorator.setDividerThickness(recyclerView.context.dp(1))
        // The decoration and scroll listener from a previous attach are replaced on each attach.
        itemDecoration?.let { recyclerView.removeItemDecoration(it) }
        itemDecoration = itemDecorator
        recyclerView.addItemDecoration(itemDecorator)
        recyclerView.adapter = searchAndSuggestRVAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a user drag hides the keyboard; flings and programmatic
                // scrolls do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        }
        scrollListener = listener
        recyclerView.addOnScrollListener(listener)

        // Cancelling first means a re-attach never leaves two collectors updating the same views.
        uiStateJob?.cancel()
        uiStateJob = lifecycleScope.launch {
            // Collection stops when the owner drops below RESUMED and restarts from the current
            // state on resume.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.uiState
                    .collect {
                        when (it) {
                            SearchUiState.Loading -> {
                                loadingIndicator.visibility = View.VISIBLE
                                recyclerView.visibility = View.GONE
                            }
                            is SearchUiState.Success -> {
                                // Visibility changes in the commit callback, after the list is
                                // applied, so the loader stays until the new rows are in place.
                                searchAndSuggestRVAdapter.submitList(it.value) {
                                    loadingIndicator.visibility = View.GONE
                                    recyclerView.visibility = View.VISIBLE
                                }
                            }
                            SearchUiState.NoResults -> {
                                loadingIndicator.visibility = View.GONE
                                recyclerView.visibility = View.GONE
                            }
                            is SearchUiState.UpdatedQueryFromSuggest -> {
                                // The list stays visible under the loader while the suggestion's
                                // text replaces the query.
                                loadingIndicator.visibility = View.VISIBLE
                                recyclerView.visibility = View.VISIBLE
                                searchInputView.updateQueryTextFromSuggest(
                                    it.text,
                                    it.shouldUpdateQuery)
                            }
                            SearchUiState.SearchClosed -> {
                                // Takes the inflated content out of this layout; the layout itself
                                // is not removed from its parent.
                                removeView(binding.root)
                            }
                        }

                    }
            }
        }
        // Pushes callbacks added while detached, now that the view model is available.
        setSearchViewCallbacksInVM()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        uiStateJob?.cancel()
        uiStateJob = null
        // Called directly instead of through supportScope, because that scope is cancelled on the
        // next line. This relies on onAttachedToWindow having set viewModel.
        viewModel.setSearchViewCallbacks(listOf())
        // Also drops any queued calls still waiting on deferredViewModel.
        supportScope?.cancel()
        supportScope = null
    }

    /**
     * Удаляет колбэк [callback] если он был ранее добавлен.
     */
    fun removeSearchViewCallback(callback: SearchViewCallback) {
        // Removes only the first matching entry, so a callback added twice stays registered once.
        searchViewCallbacks.remove(callback)
        setSearchViewCallbacksInVM()
    }

    /**
     * Устанавливает распознавание речи через [speechRecognizer].
     */
    fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer?) {
        binding.dgisSearchInputView.setupSpeechRecognition(speechRecognizer)
    }
}

fun contextWrapper(context: Context): Context {
    val typedValue = TypedValue()
    // A search theme set in the host theme wins; otherwise the built-in automatic search style is
    // used.
    return if (context.theme.resolveAttribute(R.attr.dgis_searchTheme, typedValue, true)) {
        ContextThemeWrapper(context, typedValue.data)
    } else {
        ContextThemeWrapper(context, R.style.DGisTheme_Search_Auto)
    }
}
