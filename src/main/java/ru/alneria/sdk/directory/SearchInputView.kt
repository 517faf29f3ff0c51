/*
 * Search text field with a clear button and an optional voice button, which passes typed text,
 * search actions and focus to a SearchViewModel. The viewModel is lateinit and set from outside.
 * Text changes and focus check that it is initialized, but the IME search action and a speech
 * result call it directly, so it must be assigned before those can fire. Voice input turns on only
 * when setupSpeechRecognition receives a non-null recognizer. The shouldUpdateQuery flag lets text
 * set by code skip being passed to the view model.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ru.alneria.sdk.Logger
import ru.alneria.sdk.databinding.DgisSearchInputControlBinding

internal class SearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    internal lateinit var viewModel: SearchViewModel

    private val binding: DgisSearchInputControlBinding

    private var speechRecognizer: SpeechRecognizer? = null

    /**
     * The setter redraws the buttons only when the value actually changes.
     */
    internal var isVoiceInputEnabled = false
        set(value) {
            if (field != value) {
                field = value
                setupButtonsVisibility()
            }
        }

    /**
     * This flag is false only while updateQueryTextFromSuggest calls setText. The TextWatcher runs
     * synchronously inside setText, so it sees the flag that is set at that moment.
     */
    private var shouldUpdateQuery = true

    init {
        val inflater = LayoutInflater.from(context)
        // Passing true for the last argument attaches the layout to this view. This must run
        // before setupButtonsVisibility reads the binding.
        binding = DgisSearchInputControlBinding.inflate(inflater, this, true)

        setupButtonsVisibility()

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (shouldUpdateQuery) {
                    updateQueryText(s.toString())
                }
                // The buttons are updated on every text change, including changes whose query
                // update is skipped.
                setupButtonsVisibility()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Returning true consumes the search action, and other actions return false so the default
        // handling still runs.
        binding.searchEditText.setOnEditorActionListener { view, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    viewModel.performSearch()
                    true
                }
                else -> false
            }
        }

        binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && this::viewModel.isInitialized) {
                viewModel.showSearchResults()
            }
        }

        binding.voiceButtonImageButton.setOnClickListener { runSpeechRecognition() }
        // Clearing with setText("") goes through the TextWatcher, so the view model receives an
        // empty query and the buttons swap.
        binding.cancelButtonImageView.setOnClickListener { binding.searchEditText.setText("") }
    }

    internal fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer?) {
        this.speechRecognizer = speechRecognizer
        isVoiceInputEnabled = speechRecognizer != null
    }

    /**
     * Passing false sets the text without sending it to the view model. The flag is reset to true
     * afterwards either way, and the cursor moves to the end of the new text.
     */
    fun updateQueryTextFromSuggest(newQuery: String, shouldUpdateQuery: Boolean) {
        this.shouldUpdateQuery = shouldUpdateQuery
        binding.searchEditText.setText(newQuery)
        binding.searchEditText.setSelection(newQuery.length)
        this.shouldUpdateQuery = true
    }

    private fun runSpeechRecognition() {
        // With no recognizer this does nothing. On success, setText runs the TextWatcher with
        // shouldUpdateQuery true, so the query reaches the view model before performSearch is
        // called.
        speechRecognizer?.recognize(
            { query: String ->
                binding.searchEditText.setText(query)
                viewModel.performSearch()
            },
            { exception: Exception ->
                Logger.w("SearchLayout: Failed to process speech recognizer result:\n${exception.message}")
            }
        )
    }

    // Кнопка очистки видна при непустом запросе, кнопка голосового ввода — при пустом
    private fun setupButtonsVisibility() {
        // Null text counts as empty. With empty text and voice enabled, only the voice button
        // shows. With "a", only the clear button shows. With empty text and voice disabled,
        // neither shows.
        val isQueryEmpty = binding.searchEditText.text?.isEmpty() ?: true
        binding.cancelButtonImageView.isVisible = !isQueryEmpty
        binding.voiceButtonImageButton.isVisible = isQueryEmpty && isVoiceInputEnabled
    }

    private fun updateQueryText(newQuery: String) {
        if (this::viewModel.isInitialized) {
            viewModel.setQuery(newQuery)
        }
    }

}
