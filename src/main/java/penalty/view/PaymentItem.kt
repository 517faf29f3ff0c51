/*
 * Renders one row of a payment schedule: a numbered circular badge, a column with the amount, the
 * date and an optional debt label, then either an installment button or a status text. PaymentItem
 * reads its flags, text and color resource ids from PaymentScheduleItem. InstallmentButton is a
 * RowScope extension, so it can center itself vertically inside the row. PaymentOrderBadge draws
 * the index that the caller passes in. The caller also supplies the click callback.
 */
package penalty.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.fines2.PaymentScheduleItem
import app.designsystem.ColorRes
import dalrodex.today.composecore.TextStyles
import dalrodex.today.AppResourceIds

@Composable
internal fun PaymentItem(
    onInstallmentClick: () -> Unit,
    index: Int,
    item: PaymentScheduleItem,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
    ) {
        // The index is shown as given, so the caller decides whether numbering starts at 0 or 1.
        // In badgeColors, the first id is the circle color and the second is the digit color.
        PaymentOrderBadge(
            text = index.toString(),
            colors = item.badgeColors,
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically),
        )

        // Because the column and the spacer both have weight 1f, they split the leftover width
        // equally. For example, with 200dp left after the badge and the end item, each gets 100dp,
        // and the column's 16dp end padding falls inside its share.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
        ) {
            Text(
                text = item.amount,
                modifier = Modifier.padding(bottom = 4.dp),
                color = colorResource(ColorRes.primaryText),
                style = TextStyles.subtitle1,
            )
            // Falls back to the payment time when no deadline is set
            Text(
                text = item.deadline.ifEmpty { item.paymentTime },
                color = colorResource(ColorRes.secondaryText),
                style = TextStyles.caption1,
            )

            // The debt label sits below the date and appears only for entries flagged isDebt.
            if (item.isDebt) {
                Text(
                    text = stringResource(AppResourceIds.debtLabel),
                    modifier = Modifier.padding(bottom = 4.dp),
                    color = colorResource(ColorRes.debtText),
                    style = TextStyles.caption1,
                )
            }
        }

        // The column shares the remaining width with this spacer, so the button or status keeps
        // its own width at the end of the row.
        Spacer(modifier = Modifier.weight(1f))

        // The button passes no item data to onInstallmentClick, so the caller must bind the
        // callback to this entry.
        if (item.isCanBePaid) {
            InstallmentButton(
                onClick = onInstallmentClick,
            )
        }

        // A paid or processing point shows its status instead of the button.
        if (item.isProcessingOrPaid) {
            // paymentStatusTextAndColor pairs a string resource id (first) with a color resource
            // id (second). Both are resolved here.
            Text(
                text = stringResource(item.paymentStatusTextAndColor.first),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = colorResource(item.paymentStatusTextAndColor.second),
                style = TextStyles.caption1,
            )
        }
    }
}

@Composable
private fun RowScope.InstallmentButton(
    onClick: () -> Unit,
) {
    // The fixed test tag is the same on every payable row, so a UI test matching it finds one
    // button per such row.
    Button(
        onClick = onClick,
        modifier = Modifier
            .align(Alignment.CenterVertically)
            .testTag("PenaltyTestTags.InstallmentButton"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = colorResource(ColorRes.buttonBackground),
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
    ) {
        Text(
            text = stringResource(AppResourceIds.title_installment),
        )
    }
}

@Composable
private fun PaymentOrderBadge(
    text: String,
    colors: Pair<Int, Int>,
    modifier: Modifier = Modifier,
) {
    // The caller's padding is applied before the background, so the 16dp end gap stays outside the
    // 32dp circle.
    Box(
        modifier = modifier
            .background(
                color = colorResource(colors.first),
                shape = CircleShape,
            )
            .size(32.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The explicit 16sp font size takes precedence over the size in the subtitle1 style.
        Text(
            text = text,
            color = colorResource(colors.second),
            textAlign = TextAlign.Center,
            fontSize = 16.sp,
            style = TextStyles.subtitle1,
        )
    }
}
