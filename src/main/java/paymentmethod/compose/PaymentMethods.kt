/*
 * Renders the payment-methods screen from a PaymentMethodsUiModel and sends every user action to
 * callbacks supplied by the caller; no composable here holds state of its own.
 * PaymentMethodsScreen reads the model from top to bottom and decides which sections appear: the
 * loyalty block, the drive-bonuses row, the promocode row, the card list, the optional pay rows
 * and the add-card row. Private composables draw each row. The card list passes each CardItem to
 * PaymentMethodItem, which reports a selection as the card's id, source type and card type. The
 * top-level cards list and promoBanner are fixed sample values built from the same model types.
 */
package paymentmethod.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonSize
import button.ButtonStyle
import coil3.compose.AsyncImage
import app.ui.component.BlockingLoader
import payment.methods.model.CardItem
import payment.methods.model.PaymentMethodsUiModel
import payment.AvailablePaymentsMethods
import payment.LoyaltyFeature
import payment.LoyaltySettings
import payment.PaymentMethod
import dalrodex.today.R.drawable as AppIcons
import dalrodex.today.R.string as AppStrings
import syrovel.SyrovelLoyaltyBlock
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button
import app.compose.Switch
import kit.Text

/**
 * Three sample cards with ids "1" to "3" that cover the row variants: available with a checked
 * radio and the connect button, unavailable and unchecked, and available and checked without the
 * button.
 */
val cards = listOf(
    CardItem(
        imageUrl = "https://demo.example/static/cards/mir/ic_mir",
        number = "**** 1234",
        priority = true,
        id = "1",
        sourceType = PaymentMethod.SourceType.CARD,
        cardType = PaymentMethod.PaymentMethodType.OTHER,
        available = true,
        syrovelCardLoyaltyAvailable = true,
    ),
    CardItem(
        imageUrl = "https://demo.example/static/cards/mir/ic_mir",
        number = "**** 1234",
        priority = false,
        id = "2",
        sourceType = PaymentMethod.SourceType.CARD,
        cardType = PaymentMethod.PaymentMethodType.OTHER,
        available = false,
        syrovelCardLoyaltyAvailable = false,
    ),
    CardItem(
        imageUrl = "https://demo.example/static/cards/mir/ic_mir",
        number = "**** 1234",
        priority = true,
        id = "3",
        sourceType = PaymentMethod.SourceType.CARD,
        cardType = PaymentMethod.PaymentMethodType.OTHER,
        available = true,
        syrovelCardLoyaltyAvailable = false,
    ),
)

/**
 * Sample LoyaltyFeature with one REGULAR badge, state ON, and details whose button action is
 * DISABLE_PROMOCODE.
 */
val promoBanner = LoyaltyFeature(
    title = "title",
    benefits = listOf(
        LoyaltyFeature.Badge(
            kind = LoyaltyFeature.Badge.Kind.REGULAR,
            text = "text",
            link = "url"
        )
    ),
    iconUrl = "iconUrl",
    state = LoyaltyFeature.State.ON,
    details = LoyaltyFeature.LoyaltyDetails(
        imageUrl = "",
        title = "\u0421\u041f\u0410\u0421\u0418\u0411\u041e",
        subtitle = "\u041f\u041e\u0416\u0410\u041b\u0423\u0419\u0421\u0422\u0410",
        button = LoyaltyFeature.LoyaltyDetails.Button(title = "title", LoyaltyFeature.LoyaltyDetails.Button.ButtonAction.DISABLE_PROMOCODE)
    )
)

/**
 * Everything shown comes from uiModel, isSPayEnabled and isLoading, and every interaction goes out
 * through one of the callbacks. A toggle or selection therefore appears on screen only after the
 * caller supplies a new uiModel. Sections are laid out in a fixed order, and each optional section
 * has its own check below.
 */
@Composable
fun PaymentMethodsScreen(
    uiModel: PaymentMethodsUiModel,
    isSPayEnabled: Boolean,
    isLoading: Boolean,
    onDriveBonusesToggle: (Boolean) -> Unit,
    onPromocodeClick: () -> Unit,
    onCardSelect: (String, PaymentMethod.SourceType, PaymentMethod.PaymentMethodType) -> Unit,
    onSPayClick: () -> Unit,
    onSyrovelClick: () -> Unit,
    onLinkAction: (String, String) -> Unit,
    onSyrovelClose: () -> Unit,
    onCardAdd: () -> Unit,
    onSyrovelToggle: (Boolean) -> Unit,
    onSyrovelDetailsClick: () -> Unit,
    onLoyaltyDetailsClick: (LoyaltyFeature.LoyaltyDetails) -> Unit,
) {
    // The loader is emitted before the Column in the same Box, and the Column is composed whether
    // or not isLoading is true.
    Box(modifier = Modifier) {
        if (isLoading) {
            BlockingLoader()
        }
        Column(
            modifier = Modifier
        ) {
            // The loyalty block appears only when syrovelBonuses is non-null and its available
            // flag is true. Inside apply, available, loyalty and blockState are read from
            // syrovelBonuses.
            uiModel.syrovelBonuses?.apply {
                // Link taps inside the benefits text reach onLinkAction, and orEmpty turns a null
                // target into an empty string. The hint flag is true only when loyalty.details is
                // non-null, and the hint click passes those same details on, so with null details
                // the click does nothing. The block's own click goes to onSyrovelClose.
                if (available) SyrovelLoyaltyBlock(
                    title = loyalty.title,
                    syrovelText = loyalty.benefits.text { link, target -> onLinkAction(link, target.orEmpty()) },
                    imageUrl = loyalty.iconUrl,
                    switcherState = loyaltyUiBlockState,
                    showSberFeeHintDialog = loyalty.details != null,
                    onClickHintDialog = {
                        loyalty.details?.let { onLoyaltyDetailsClick(it) }
                    },
                    onClick = onSyrovelClose,
                    onSyrovelSwitchChanged = onSyrovelToggle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.dp
                        )
                )
            }

            // Both conditions are needed: a model with driveBonuses set but another loyalty
            // program type shows no drive-bonuses row, and DRIVE_BONUSES with null driveBonuses
            // shows none either.
            if (uiModel.loyaltyProgram == AvailablePaymentsMethods.LoyaltyProgramType.DRIVE_BONUSES && uiModel.driveBonuses != null) {
                DriveBonuses(
                    bonuses = uiModel.driveBonuses,
                    onToggle = onDriveBonusesToggle
                )
            }

            // The promocode row is always shown, even when uiModel.promocode is null;
            // PromocodeItem then falls back to the default title and the secondary tint.
            PromocodeItem(
                promocode = uiModel.promocode,
                onClick = onPromocodeClick
            )

            // The two 2 dp dividers frame the card list above and below.
            HorizontalDivider(thickness = 2.dp, color = AppTheme.colors.stroke.secondary)

            // Cards appear in cardsList order, with no sorting or filtering here; unavailable
            // cards stay in the list and are only dimmed and disabled by PaymentMethodItem.
            AvailablePaymentMethodsList(
                items = uiModel.cardsList,
                onSyrovelConnectClick = onSyrovelDetailsClick,
                onSelect = onCardSelect
            )
            HorizontalDivider(thickness = 2.dp, color = AppTheme.colors.stroke.secondary)
            Spacer(modifier = Modifier.size(16.dp))

            // Both flags must be true: sPayAvailable true with isSPayEnabled false hides the row.
            if (uiModel.sPayAvailable && isSPayEnabled) {
                SPayItem(onClick = onSPayClick)
            }

            // A null syrovelBonuses compares unequal to true, so the row is hidden when there is
            // no bonus data.
            if (uiModel.syrovelBonuses?.payAvailable == true) {
                SyrovelItem(onClick = onSyrovelClick)
            }

            // The add-card row has no condition and always ends the column.
            AddCardItem(onClick = onCardAdd)
        }
    }
}

/**
 * Row with an icon, a state title and subtitle, and a switch that reports the new checked value
 * through onToggle.
 */
@Composable
private fun DriveBonuses(
    bonuses: PaymentMethodsUiModel.DriveBonuses,
    onToggle: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row {
            // The icon follows the enabled flag, not the state, so a DISABLED state with enabled
            // true still shows the driveBonusesOn icon.
            Image(
                painter = painterResource(id = if (bonuses.enabled) AppIcons.driveBonusesOn else AppIcons.driveBonusesOff),
                contentDescription = null,
                modifier = Modifier.padding(start = 6.dp, top = 8.dp)
            )
            Spacer(modifier = Modifier.size(8.dp))
            Column(modifier = Modifier.padding(vertical = 8.dp)) {
                // Any state other than DISABLED or AVAILABLE falls into the else branch and shows
                // the not-enough text, so a new enum value would show that text too.
                val stringId =  when (bonuses.state) {
                    LoyaltySettings.SpendingBonuses.SpendingBonusesState.DISABLED -> AppStrings.driveBonusesDisabled
                    LoyaltySettings.SpendingBonuses.SpendingBonusesState.AVAILABLE -> AppStrings.driveBonusesAvailable
                    else -> AppStrings.driveBonusesNotEnough
                }
                Text(text = stringResource(id = stringId), style = AppTheme.typography.subtitle1)
                Spacer(Modifier.height(4.dp))
                Text(text = bonuses.subtitle, style = AppTheme.typography.caption1)
            }
        }
        // The switch can be flipped only in the AVAILABLE state; in any other state it still shows
        // bonuses.enabled but ignores taps.
        Switch(
            onCheckedChange = onToggle,
            checked = bonuses.enabled,
            enabled = bonuses.state == LoyaltySettings.SpendingBonuses.SpendingBonusesState.AVAILABLE
        )
    }
}

/**
 * Clickable promocode row; with a null promocode it shows the default title, no subtitle and a
 * secondary-tinted icon.
 */
@Composable
private fun PromocodeItem(
    promocode: PaymentMethodsUiModel.Promocode?,
    onClick: () -> Unit
) {
    // The test tag is a literal string, so UI tests must match this exact text.
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .testTag("PaymentMethodTestTags.ButtonPromoCode")
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The tint is accent only when promocode is non-null and enabled; a null promocode
                // and a disabled one both get the secondary tint.
                Icon(
                    painter = painterResource(id = AppIcons.promocode),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 6.dp),
                    tint = if (promocode != null && promocode.enabled) {
                        AppTheme.colors.icon.accent
                    } else AppTheme.colors.icon.secondary
                )
                Spacer(modifier = Modifier.size(8.dp))
                Column(
                    modifier = Modifier.padding(vertical = 8.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The default title is used whenever promocode?.title evaluates to null.
                    Text(
                        text = promocode?.title ?: stringResource(AppStrings.promocode),
                        style = AppTheme.typography.subtitle1
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // The subtitle is drawn only when it is non-null and non-empty, but the 2 dp
                    // spacer above it stays in either case.
                    val subtitle = promocode?.subtitle
                    if (!subtitle.isNullOrEmpty()) {
                        Text(text = subtitle, style = AppTheme.typography.caption1)
                    }
                }
            }
            Image(
                painter = painterResource(id = AppIcons.arrowRight),
                contentDescription = null
            )
        }
    }
}

/**
 * Lazy list of cards. Every row gets the same connect callback with no card id, so that handler
 * cannot tell which card's button was pressed.
 */
@Composable
private fun AvailablePaymentMethodsList(
    items: List<CardItem>,
    onSyrovelConnectClick: () -> Unit,
    onSelect: (String, PaymentMethod.SourceType, PaymentMethod.PaymentMethodType) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 14.dp)
            .testTag("PaymentMethodTestTags.ListCard")
    ) {
        // Keys come from CardItem.id, so ids must be unique within cardsList, because LazyColumn
        // rejects a repeated key at runtime. With these keys, a row's state follows its card when
        // the list order changes.
        items(
            items = items,
            key = { it.id }
        ) { item ->
            PaymentMethodItem(
                item = item,
                onClick = onSyrovelConnectClick,
                onSelect = onSelect,
                modifier = Modifier
            )
        }
    }
}

/**
 * Row for one card: the left side shows the image and number, and the right side holds the
 * optional connect button and the radio button that reports selection.
 */
@Composable
private fun PaymentMethodItem(
    item: CardItem,
    onClick: () -> Unit,
    onSelect: (String, PaymentMethod.SourceType, PaymentMethod.PaymentMethodType) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier.padding(vertical = 8.dp).fillMaxWidth()
    ) {
        // For an unavailable card, only the image and number are faded to half opacity; the
        // controls on the right keep full opacity.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = if (!item.available) {
            Modifier.alpha(0.5f)
        } else Modifier) {
            AsyncImage(
                model = item.imageUrl.iconWithDensity(),
                contentDescription = null,
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = item.number,
                modifier = Modifier.testTag("PaymentMethodTestTags.CardNumber")
            )
        }

        Row {
            // The connect button depends only on syrovelCardLoyaltyAvailable. It stays clickable
            // even on a card whose available flag is false.
            if (item.syrovelCardLoyaltyAvailable) {
                Button(
                    text = stringResource(AppStrings.syrovelConnect),
                    style = ButtonStyle.SECONDARY,
                    size = ButtonSize.MINI,
                    onClick = onClick
                )
            }
            // Selection sends the card's id, sourceType and cardType. The button is disabled when
            // available is false, so an unavailable card cannot be chosen here.
            IconButton(
                onClick = { onSelect(item.id, item.sourceType, item.cardType) },
                modifier = Modifier.testTag("PaymentMethodTestTags.CardAction"),
                enabled = item.available
            ) {
                // The radio shows the priority flag, not any local selection state, so it changes
                // only after the caller supplies a new model. Color.Unspecified keeps the
                // drawable's own colours.
                val iconId = if (item.priority) AppIcons.radioChecked else AppIcons.radioUnchecked
                Icon(
                    painter = painterResource(id = iconId),
                    contentDescription = null,
                    tint = Color.Unspecified
                )
            }
        }
    }
}

/**
 * Full-width clickable row that calls onClick and takes no card data.
 */
@Composable
private fun AddCardItem(
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clickable(onClick = onClick)
            .testTag("PaymentMethodTestTags.AddCard")
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .fillMaxWidth()) {

            Image(
                painter = painterResource(id = AppIcons.addCard),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text =  stringResource(AppStrings.addCard)
            )
        }
    }
}

/**
 * Clickable row with a fixed icon and label; PaymentMethodsScreen decides whether it appears.
 */
@Composable
private fun SPayItem(
    onClick: () -> Unit
) {
    Box(modifier = Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .fillMaxWidth()) {

            Image(
                painter = painterResource(AppIcons.sPay),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(text =  stringResource(AppStrings.sPay))
        }
    }
}

/**
 * Same layout as SPayItem with its own icon and text; PaymentMethodsScreen shows it only when
 * syrovelBonuses.payAvailable is true.
 */
@Composable
private fun SyrovelItem(
    onClick: () -> Unit
) {
    Box(modifier = Modifier.clickable(onClick = onClick)) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .fillMaxWidth()) {

            Image(
                painter = painterResource(AppIcons.syrovel),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))

            Text(text =  stringResource(AppStrings.syrovel))
        }
    }
}
