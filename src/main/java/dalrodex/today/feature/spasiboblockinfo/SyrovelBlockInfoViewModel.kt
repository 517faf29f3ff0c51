/*
 * Holds the UI state for an info block with one action button. The block is restored from the
 * SavedStateHandle, with a density suffix added to its image URL, or falls back to a built-in
 * default whose button closes the screen. The result is exposed as a read-only StateFlow. A button
 * click either flags dismissal at once or, for DISABLE_PROMOCODE, shows loading and calls
 * BenefitsApi in viewModelScope, choosing the call by a feature flag. It dismisses only on success
 * and clears loading in every case.
 */
package dalrodex.today.feature.spasiboblockinfo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import garrotor.BenefitsSource
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.image2.DensityImageSuffix
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import syrovel.block.SyrovelBlockInfo
import syrovel.block.SyrovelBlockInfo.SyrovelSource

internal class SyrovelBlockInfoViewModel(
    private val syrovelRepository: BenefitsApi,
    private val densitySuffixManager: DensityImageSuffix,
    private val configRepository: ConfigRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The handle is read once, and the first read happens while mutableUiState is being
     * initialized.
     */
    private val savedStateBlockInfo: Lazy<SyrovelBlockInfo?> = lazy {
        loadSavedState(savedStateHandle)
    }

    /**
     * This default is used when nothing was saved. It must stay above mutableUiState, because
     * property initializers run in declaration order.
     */
    private val initialBlockInfo = SyrovelBlockInfo(
        imageUrl = null,
        imageRes = SyrovelBlockInfoDrawableIds.icon,
        title = null,
        titleRes = SyrovelBlockInfoStringIds.titleString,
        subtitle = null,
        subtitleRes = SyrovelBlockInfoStringIds.messageString,
        actionButton = SyrovelBlockInfo.SyrovelButton(
            title = null,
            titleRes = SyrovelBlockInfoStringIds.buttonString,
            action = SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE,
        ),
        source = SyrovelBlockInfo.SyrovelSource.PROFILE,
    )

    /**
     * The screen starts neither loading nor dismissed. Only a saved block gets the density suffix,
     * and the default has no image URL anyway.
     */
    private val mutableUiState =
        MutableStateFlow(
            SyrovelBlockInfoUiState(
                syrovelBlockInfo = getSavedSyrovelState()?.withDensitySuffix() ?: initialBlockInfo,
                buttonLoading = false,
                dismiss = false,
            ),
        )
    val uiState: StateFlow<SyrovelBlockInfoUiState> = mutableUiState.asStateFlow()

    private fun loadSavedState(savedState: SavedStateHandle): SyrovelBlockInfo? {
        // Returns null when the key is absent, which selects initialBlockInfo.
        return savedState.get<SyrovelBlockInfo>("SYROVEL_BLOCK_INFO_KEY")
    }

    /**
     * A null URL stays null. For example, "a/img" with suffix "_x" becomes "a/img_x".
     */
    private fun SyrovelBlockInfo.withDensitySuffix(): SyrovelBlockInfo {
        return copy(imageUrl = imageUrl?.let { it + densitySuffixManager.suffix })
    }

    fun onActionButtonClick() {
        // The action is read from the current state at click time.
        when (mutableUiState.value.syrovelBlockInfo.actionButton.action) {
            SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.CLOSE -> {
                mutableUiState.update { state ->
                    state.copy(
                        dismiss = true,
                    )
                }
            }
            SyrovelBlockInfo.SyrovelButton.SyrovelButtonAction.DISABLE_PROMOCODE -> {
                // Loading is set synchronously, before the coroutine starts, so the button shows
                // progress at once.
                mutableUiState.update { state ->
                    state.copy(
                        buttonLoading = true,
                    )
                }
                viewModelScope.launch {
                    try {
                        if (configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)) {
                            // getOrThrow turns a failed result into an exception, which skips the
                            // dismiss below and lands in the catch.
                            syrovelRepository.setEnabled(enabled = true, source = mutableUiState.value.syrovelBlockInfo.source.toEntryPoint()).getOrThrow()
                        } else {
                            syrovelRepository.applyCode(code = null).getOrThrow()
                        }
                        // Reached only when the chosen call succeeded.
                        mutableUiState.update { state ->
                            state.copy(
                                dismiss = true,
                            )
                        }
                    } catch (e: Exception) {
                        // a failure only ends the loading state below
                    }
                    // Runs after both the success and the failure path, so the button never stays
                    // loading.
                    mutableUiState.update { state ->
                        state.copy(
                            buttonLoading = false,
                        )
                    }
                }
            }
        }
    }

    /**
     * The when is an expression over the enum, so any new SyrovelSource value needs a branch here.
     */
    private fun SyrovelSource.toEntryPoint(): BenefitsSource {
        return when (this) {
            SyrovelSource.PROFILE -> BenefitsSource.PROFILE
            SyrovelSource.CAR_PREVIEW -> BenefitsSource.CAR_PREVIEW
            SyrovelSource.LOYALTY -> BenefitsSource.LOYALTY
        }
    }

    private fun getSavedSyrovelState(): SyrovelBlockInfo? = savedStateBlockInfo.value
}
