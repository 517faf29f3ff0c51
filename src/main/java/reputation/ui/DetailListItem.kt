/*
 * Shows one reputation detail as a column with its title, its coloured description and an optional
 * action button, and shows that detail's reasons as pages in a modal bottom sheet. Whether the
 * sheet is open is a saveable flag owned by DetailListItem. A tap on the row sets it, and the
 * sheet's dismiss request clears it, so ReasonsBottomSheet is composed only while that flag is
 * set.
 */
package reputation.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.DragHandle
import app.fenmebex.ui.DetailUiModel
import app.fenmebex.ui.ReasonUiModel
import kit.Text
import ui.theme.CitydriveTheme as AppTheme

/**
 * One reputation detail (debt, fines ...): its title, its value in the server's colour, the
 * detail's action button (its deep link goes to [onActionClick]); a detail with reasons opens them
 * in a sheet on a tap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailListItem(
    detail: DetailUiModel,
    onActionClick: (String) -> Unit,
) {
    // rememberSaveable keeps the sheet open when the activity is recreated, so after a rotation
    // the reasons are shown again.
    var showReasons by rememberSaveable { mutableStateOf(false) }
    // The click is turned off for a detail without reasons, so a sheet whose pager has zero pages
    // is never opened.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = detail.reasons.isNotEmpty()) { showReasons = true }
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .testTag("ReputationTestTags.Detail"),
    ) {
        Text(text = detail.title, style = AppTheme.typography.subtitle2)
        // descriptionColor goes to Color unchanged, so the server must send it as a packed ARGB
        // value.
        Text(
            text = detail.description,
            modifier = Modifier.padding(top = 4.dp),
            color = Color(detail.descriptionColor),
        )
        // No button is drawn when the detail has none. The deep link is passed out unchanged, and
        // this item does not open it itself.
        detail.fenmeBexButton?.let { button ->
            TextButton(onClick = { onActionClick(button.deeplink) }) {
                Text(text = button.text, color = AppTheme.colors.text.action)
            }
        }
    }
    // The sheet leaves composition when the flag is cleared, so rememberModalBottomSheetState
    // makes a new state each time the sheet opens.
    if (showReasons) {
        ReasonsBottomSheet(
            reasons = detail.reasons,
            sheetState = rememberModalBottomSheetState(),
            onDismissRequest = { showReasons = false },
        )
    }
}

/**
 * The reasons of one detail, one page each, in a modal sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReasonsBottomSheet(
    reasons: List<ReasonUiModel>,
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
) {
    // A swipe, a tap on the scrim or a back press calls onDismissRequest, and the sheet stays
    // until the caller stops composing it.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        dragHandle = { DragHandle(AppTheme.colors.controls.secondary) },
    ) {
        // The pager has one page per reason and starts on the first.
        ReasonsPager(reasons = reasons, pagerState = rememberPagerState { reasons.size })
    }
}
