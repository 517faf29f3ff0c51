/*
 * Validates a plate typed by the user, searches for it through the repository and turns each
 * outcome into an immutable ViewState through reduce. Public methods only call sendAction; reduce
 * copies currentState, so fields an action leaves out carry over. onTextInput gives a light live
 * check while typing, while onSearchAction runs the full validateNumber check and only then shows
 * loading, queries the repository, reports to analytics and emits CarFound or ErrorMessage.
 */
package dalrodex.today.searchcarplate.presentation

import analytics.AnalyticsLogsTracker
import analyticsdata.CarInfo
import androidx.lifecycle.viewModelScope
import norrelio.MeltaTecModel as Car
import norrelio.MeltaTecRepository
import app.errormapping.ErrorMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.viewmodel.BaseViewModel

class SearchCarPlateViewModel(
    private val meltaTecRepository: MeltaTecRepository,
    private val errorHandler: ErrorMapper,
    private var analyticsLogsTracker: AnalyticsLogsTracker,
) : BaseViewModel<SearchCarPlateViewModel.ViewState, SearchCarPlateViewModel.ViewAction>(ViewState()) {

    /**
     * VALID is also set by CarFound and ErrorMessage, so the input hint clears once a search
     * finishes.
     */
    enum class ValidationType { VALID, LENGTH, CHARS, FORMAT }

    /**
     * Null fields mean nothing has happened yet; incorrectString is set only by InputValidation
     * and survives Loading, CarFound and ErrorMessage.
     */
    data class ViewState(
        val isLoading: Boolean? = null,
        val validType: ValidationType? = null,
        val incorrectString: String? = null,
        val carInfo: Car? = null,
        val serverMessage: String? = null,
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class Loading(val isLoading: Boolean) : ViewAction()
        class CarFound(val carInfo: Car) : ViewAction()
        class InputValidation(
            val validType: ValidationType,
            val incorrectString: String?,
        ) : ViewAction()

        class ErrorMessage(val message: String) : ViewAction()
    }

    override fun reduce(viewAction: ViewAction): ViewState = when (viewAction) {
        is ViewAction.Loading -> {
            // Starting a load wipes the previous result, error and validation, so only the spinner
            // shows.
            currentState.copy(
                isLoading = viewAction.isLoading,
                validType = null,
                carInfo = null,
                serverMessage = null,
            )
        }
        is ViewAction.InputValidation -> {
            // A validation result also stops loading and drops any earlier car or server message.
            currentState.copy(
                isLoading = false,
                validType = viewAction.validType,
                incorrectString = viewAction.incorrectString,
                carInfo = null,
                serverMessage = null,
            )
        }
        is ViewAction.CarFound -> {
            currentState.copy(
                isLoading = false,
                validType = ValidationType.VALID,
                carInfo = viewAction.carInfo,
                serverMessage = null,
            )
        }
        is ViewAction.ErrorMessage -> {
            currentState.copy(
                isLoading = false,
                validType = ValidationType.VALID,
                carInfo = null,
                serverMessage = viewAction.message,
            )
        }
    }

    /**
     * Returns the launched Job. validateNumber has already emitted its InputValidation, so an
     * invalid plate stops here with no request.
     */
    fun onSearchAction(x: String) = viewModelScope.launch {
        if (!validateNumber(x)) return@launch

        // Loading is sent inside runCatching, and getOrThrow unwraps the repository Result so its
        // failure reaches onFailure.
        runCatching {
            sendAction(ViewAction.Loading(true))
            meltaTecRepository.getCarByPlate(x).getOrThrow()
        }.mapCatching {
            analyticsLogsTracker.trackSearchSuccess(x, it.toMeltaTecUiModel())
            sendAction(ViewAction.CarFound(it))
        }.onFailure {
            analyticsLogsTracker.trackSearchFailure(x)
            // A mapped error without text still sends ErrorMessage, with an empty string, which
            // clears loading.
            errorHandler
                .toErrorResponse(it)
                .text
                .orEmpty()
                .run { sendAction(ViewAction.ErrorMessage(this)) }
        }
    }

    /**
     * Checks each emission only for length and spaces. A null value becomes the four-character
     * string "null", so it fails the length check. The Job collects until viewModelScope is
     * cancelled.
     */
    fun onTextInput(textChangesWatcherFlow: Flow<CharSequence?>) =
        textChangesWatcherFlow
            .onEach {
                if (!isLengthValid(it.toString()) || it == null || it.contains(' ')) {
                    sendAction(
                        ViewAction.InputValidation(
                            validType = ValidationType.LENGTH,
                            incorrectString = null,
                        ),
                    )
                } else {
                    sendAction(
                        ViewAction.InputValidation(
                            validType = ValidationType.VALID,
                            incorrectString = null,
                        ),
                    )
                }
            }
            .launchIn(viewModelScope)

    /**
     * Only the letter/digit pattern and the lengths of these templates are used; lengths 8 and 9
     * bound isLengthValid.
     */
    private val fullPlateFormat = "X777XX777"
    private val shortPlateFormat = "X777XX77"
    /**
     * Cyrillic and Latin letters plus the ten digits; anything else, lower-case letters included,
     * counts as disallowed.
     */
    private val allowedPlateChars =
        setOf('А', 'В', 'Е', 'К', 'М', 'Н', 'О', 'Р', 'С', 'Т', 'У', 'Х', 'A', 'B', 'E', 'K', 'M', 'H', 'O', 'P', 'C', 'T', 'Y', 'X', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9')

    private fun validateNumber(number: String): Boolean {

        val filteredString = filterAllowedChars(number)
        val noterror = filteredString.isEmpty() || filteredString == "null"
        // Letters become "X" and everything else "7" so the input can be matched against the plate templates
        val formatCode =
            number.map { char -> if (char.isLetter()) "X" else "7" }.joinToString("")

        // The mapped input must equal one of the templates exactly, so "X777XX77" and "X777XX777"
        // are the only codes that pass
        val matchFormat =
            fullPlateFormat == formatCode || shortPlateFormat == formatCode
        val enough = isLengthValid(number)

        // Exactly one action is sent and the first failed check wins: length, then characters,
        // then template. "A123BC7Z" is long enough but Z is disallowed, so CHARS with "Z";
        // "1234567X" maps to "7777777X", so FORMAT.
        when {
            !enough -> sendAction(
                ViewAction.InputValidation(
                    validType = ValidationType.LENGTH,
                    incorrectString = null,
                ),
            )
            !noterror -> sendAction(
                ViewAction.InputValidation(
                    validType = ValidationType.CHARS,
                    incorrectString = filteredString,
                ),
            )
            !matchFormat -> sendAction(
                ViewAction.InputValidation(
                    validType = ValidationType.FORMAT,
                    incorrectString = null,
                ),
            )
            else -> sendAction(
                ViewAction.InputValidation(
                    validType = ValidationType.VALID,
                    incorrectString = null,
                ),
            )
        }

        // True only when the else branch sent VALID.
        return (enough && matchFormat && noterror)
    }

    // Collects the characters that are not allowed on a plate, separated by commas
    private fun filterAllowedChars(inputString: String): String {
        var outstring = ""
        var counter = 0
        for (char in inputString) {
            if (!allowedPlateChars.contains(char)) {
                outstring = "$outstring$char"
                // A comma follows each collected character unless it is the input's last, so
                // "A123BZ77" yields "Z," while "A123BC7Z" yields "Z".
                if (inputString.lastIndex != counter) {
                    outstring = "$outstring,"
                }
            }
            counter++
        }
        return outstring
    }

    /**
     * True for 8 or 9 characters inclusive.
     */
    private fun isLengthValid(number: String) =
        shortPlateFormat.length <= number.length && number.length <= fullPlateFormat.length

    /**
     * Only the model name from info reaches analytics, as brand.
     */
    private fun Car.toMeltaTecUiModel() = CarInfo(
        brand = this.info.model,
    )
}
