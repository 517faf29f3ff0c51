package ru.alneria.sdk.directory

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Default implementation of SpeechRecognizer using Android's built-in speech recognition service.
 *
 * This implementation uses composition and takes a ComponentActivity in the constructor for
 * auto-initialization.
 *
 * ## Usage Examples:
 * ```kotlin
 * // Simple usage with default settings
 * val speechRecognizer = DefaultSpeechRecognizer(requireActivity())
 *
 * // With custom prompt
 * val speechRecognizer = DefaultSpeechRecognizer(
 *     activity = requireActivity(),
 *     prompt = "Please speak your search query"
 * )
 *
 * speechRecognizer.recognize(
 *      onResult = { searchText ->
 *          // Handle the search text
 *          Log.d("Search", "Found text: $searchText")
 *      },
 *      onError = { exception ->
 *          // Handle any errors
 *          Log.e("Search", "Error: ${exception.message}")
 *      }
 * )
 * ```
 *
 * @param activity The ComponentActivity for the speech recognition intent
 * @param prompt The prompt text shown to the user during speech recognition (default: "Speak Now")
 */
public class DefaultSpeechRecognizer(
    activity: ComponentActivity,
    private val prompt: String? = "Speak Now",
) : SpeechRecognizer {

    private var currentCallback: ((String) -> Unit)? = null
    private var errorCallback: ((Exception) -> Unit)? = null

    /**
     * Registered at construction, so the recognizer must be created before the activity reaches
     * STARTED, or registration throws.
     */
    private val speechRecognitionLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Any result other than RESULT_OK, including the user cancelling, invokes neither
            // callback.
            if (it.resultCode == RESULT_OK) {
                val spokenText =
                    it.data
                        ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                        ?.firstOrNull()
                        ?: ""

                currentCallback?.invoke(spokenText)
            }
        }

    override fun recognize(onResult: (String) -> Unit, onError: (Exception) -> Unit) {
        // Only the latest pair of callbacks is kept; a second recognize call before the result
        // arrives redirects it to the new handlers.
        this.currentCallback = onResult
        this.errorCallback = onError

        val intent =
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM,
                )
                putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
            }

        try {
            // Launch failures, such as no activity handling the speech intent, go to onError
            // instead of being thrown.
            speechRecognitionLauncher.launch(intent)
        } catch (e: Exception) {
            errorCallback?.invoke(e)
        }
    }
}
