/*
 * Defines a view model with no members of its own that hands both repositories to the base class
 * and uses its plain UiState.
 */
package ru.fendatia.cbr.internal.presentation.dialogs.bottomsheet

import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.presentation.base.StateBaseViewModel as BaseViewModel

/**
 * The fragment's ViewModelFactory builds this and supplies both repositories from the fragment's
 * dependencies.
 */
internal class TermsAndConditionsViewModel(
    commonRepository: CommonRepository,
    dataRepository: DynamicDataRepository,
) : BaseViewModel<BaseViewModel.UiState>(commonRepository, dataRepository)
