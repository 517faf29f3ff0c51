/*
 * Loads before-book info into the view state each time loadBeforeBookInfo is called. The use case
 * result is mapped through BeforeBookInfoMapper. A successful model is dispatched as
 * ModelReceived, which reduce copies into the state, and errors go to ErrorReporter.
 */
package dalrodex.today.meltatec.presentation.beforebook

import Qh.e_2
import base.BaseViewModel
import lr.d_2
import models.BeforeBookInfoModel
import usecases.GetBeforeBookInfoUseCase

internal class BeforeBookInfoViewModel(
    private val getBeforeBookInfoUseCase: GetBeforeBookInfoUseCase
) : BaseViewModel<BeforeBookInfoViewModel.ViewState, BeforeBookInfoViewModel.ViewAction>(ViewState()) {

    fun loadBeforeBookInfo() {
        // Keeps the subscription in the view model's disposables
        d_2.e(
            disposables(),
            getBeforeBookInfoUseCase
                .execute()
                .g0(Ei.a_2.b())
                .Q(Oh.a_2.a())
                .O(BeforeBookInfoMapper)
                .d0(e_2 { dispatch(ViewAction.ModelReceived(it)) }) {
                    ErrorReporter(it)
                }
        )
    }

    /**
     * ModelReceived replaces the whole model in a copy of the current state. The when is
     * exhaustive over the sealed ViewAction, so any new action needs a branch here.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ModelReceived -> currentState().copy(model = viewAction.model)
        }
    }

    internal sealed class ViewAction : mvi.ViewAction {

        class ModelReceived(val model: BeforeBookInfoModel) : ViewAction()
    }

    /**
     * Holds a default BeforeBookInfoModel until the first model arrives.
     */
    internal data class ViewState(
        val model: BeforeBookInfoModel = BeforeBookInfoModel()
    ) : mvi.ViewState
}
