/*
 * Shows an installment plan in a bottom sheet: a header with the plan amount and an optional pay
 * button, a chips progress bar, a scrolling list of scheduled payments, and a submit button pinned
 * to the bottom. Everything is read from one ScreenState, and while isShowShimmer is true the
 * amount and the payment rows are replaced by placeholders. User actions leave only through the
 * callbacks passed to InstallmentPlan: the header button reports the amount and plan id, a row tap
 * reports that row's schedule fields plus the plan id, and the bottom button calls onSubmit.
 */
package penalty.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes
import app.flow.InstallmentPlanViewModel
import app.ui.component.BottomSheetStyleButton
import app.ui.component.BottomSheetSurface
import app.ui.component.ShimmerBox
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.TextStyles

/**
 * Wraps the progress bar in full width with side and bottom spacing so it sits between the header
 * and the first payment row.
 */
@Composable
private fun ChipsProgressItem(state: InstallmentPlanViewModel.ScreenState) {
    ChipsProgressBar(
        state, Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
    )
}

/**
 * The title is always shown; below it comes either a placeholder or a row with the amount at the
 * start and the pay button at the end.
 */
@Composable
private fun Header(onSelect: () -> Unit, state: InstallmentPlanViewModel.ScreenState, isShowShimmer: Boolean,
                   modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(stringResource(AppResourceIds.installment_plan_title), style = TextStyles.title2)

        // While loading, the placeholder replaces the whole amount row and uses the same top
        // padding, so the title does not move when data arrives.
        if (isShowShimmer) {
            ShimmerBox(height = 32.dp, modifier =  Modifier.padding(top = 20.dp) , width = 247.dp)
        } else {
            Row(
                Modifier.padding(top = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(state.installmentData.amount, style = TextStyles.title2)
                // The weighted spacer takes all free width, pushing the button to the row's end.
                Spacer(Modifier.weight(1f))
                // When the installment cannot be paid, the row holds only the amount.
                if (state.installmentData.isInstallmentCanBePaid) {
                    Button(
                        onClick = onSelect,
                        shape = RoundedCornerShape(12.dp),
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(ColorRes.header_button_background)),
                        ) {
                        Text(
                            text = stringResource(AppResourceIds.btn_to_payment),
                            style = TextStyles.subtitle1,
                            color = colorResource(ColorRes.bottom_button_background)
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun HeaderItem(
    state: InstallmentPlanViewModel.ScreenState, onItemSelected: (title: String, subtitle: String) -> Unit
) {
    // Keyed on state and onItemSelected, so the lambda is rebuilt only when either changes. It
    // passes the amount as the title and installmentId as the subtitle.
    val onSelect = remember(state, onItemSelected) {
        { onItemSelected(state.installmentData.amount, state.installmentData.installmentId) }
    }

    Header(
        onSelect = onSelect, state = state,
        isShowShimmer = state.isShowShimmer,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 20.dp)
    )
}

@Composable
fun InstallmentPlan(
    onPlanFieldsChanged: (String, String, String, String) -> Unit,
    onSubmit: () -> Unit,
    onItemSelected: (title: String, subtitle: String) -> Unit,
    state: InstallmentPlanViewModel.ScreenState
) {
    // The interop connection forwards the list's nested scrolling to an enclosing View-based
    // parent.
    BottomSheetSurface(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            val shimmerCount = 3

            // The bottom padding keeps the last rows from ending under the button, which is drawn
            // over the Box's bottom edge.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().padding(bottom = 96.dp),
                state = rememberLazyListState(),
            ) {
                // Header and progress bar share one lazy item, so they scroll away together with
                // the list.
                item {
                    HeaderItem(state, onItemSelected)
                    ChipsProgressItem(state)
                }

                // This single modifier is reused by every row, placeholder or real.
                val horizontalPadding = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)

                if (state.isShowShimmer) {
                    // Three placeholder rows are shown whatever the real schedule length turns out
                    // to be.
                    items(shimmerCount) {
                        ShimmerPaymentItem(horizontalPadding)
                    }
                } else {
                    val items = state.installmentData.schedule
                    // Each tap sends scheduleId, amount, deadline and the plan's installmentId in
                    // that order. The shown number is index + 1, so the first row, at index 0, is
                    // labelled 1.
                    itemsIndexed(items) { index, item ->
                        PaymentItem(
                            onInstallmentClick = {
                                onPlanFieldsChanged(
                                    item.scheduleId, item.amount,
                                    item.deadline, state.installmentData.installmentId
                                )
                            },
                            index = index + 1, item = item, modifier = horizontalPadding
                        )
                    }
                }
            }

            // The button is always enabled, even while placeholders are shown, and calls onSubmit
            // with no data.
            BottomSheetStyleButton(
                text = stringResource(AppResourceIds.bottom_button_text),
                onClick = onSubmit,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                containerColor = colorResource(ColorRes.bottom_button_background),
                contentColor = colorResource(ColorRes.bottom_button_text),
                enabled = true
            )
        }
    }
}
