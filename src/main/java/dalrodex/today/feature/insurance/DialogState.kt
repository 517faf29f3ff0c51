/*
 * The dialog can be loading, in error, dismissed with a flag, or showing content.
 */
package dalrodex.today.feature.insurance

sealed class DialogState {
    data object Loading: DialogState()
    data object Error : DialogState()
    data class Dismiss(private val isEnabled: Boolean): DialogState()
    data class ShowContent(val model: InsuranceDialogModel): DialogState()
}
