/*
 * Builds a stateless support screen: a title, a description, two action buttons, and a tappable
 * phone number held at the bottom of the screen. Every tap is passed out through the callback
 * parameters, so the caller decides what each action does. The phone number arrives as a plain
 * string and is both the link's tag and its visible text. The private SupportButton gives both
 * action buttons the same layout: a leading icon, a label, and a trailing arrow.
 */
package dalrodex.today.feature.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp

import kit.Text as AnnotatedText
import app.compose.TopAppBar as AppTopAppBar
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun SupportScreen(
    phoneNumber: String,
    onWriteAboutProblemButtonClicked: () -> Unit,
    onWriteToSupportButtonClicked: () -> Unit,
    onPhoneNumberClicked: () -> Unit,
    onBackButtonClicked: () -> Unit
) {
    // The Scaffold passes the space taken by the top bar as topBarPadding. The column applies it
    // before the 20dp side inset so that no content sits under the bar.
    Scaffold(
        topBar = { AppTopAppBar(null, onBackButtonClicked) },
        content = { topBarPadding ->
            Column(
                modifier = Modifier
                    .padding(topBarPadding)
                    .padding(horizontal = 20.dp)
            ) {
                Text(
                    text = stringResource(id = SupportStringIds.SUPPORT_COLUMN_LABEL),
                    style = AppTheme.typography.title1
                )

                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = stringResource(id = SupportStringIds.SUPPORT_COLUMN_DESCRIPTION)
                )

                Spacer(modifier = Modifier.height(24.dp))
                // painterResource has to be called inside composition, so each icon is loaded here
                // in the column scope just before the button that uses it.
                val sendIcon = painterResource(id = SupportDrawableIds.SEND_ICON)
                // A test finds this node by the exact testTag string, so changing the literal
                // changes what a test lookup must match.
                SupportButton(
                    icon = sendIcon,
                    text = stringResource(id = SupportStringIds.WRITE_ABOUT_PROBLEM_BUTTON_TEXT),
                    onClick = onWriteAboutProblemButtonClicked,
                    modifier = Modifier.testTag("SupportTestTags.WriteAboutProblem")
                )

                Spacer(modifier = Modifier.height(8.dp))

                val headsetIcon = painterResource(id = SupportDrawableIds.HEADSET_ICON)
                SupportButton(
                    icon = headsetIcon,
                    text = stringResource(id = SupportStringIds.WRITE_TO_SUPPORT_BUTTON_TEXT),
                    onClick = onWriteToSupportButtonClicked,
                    modifier = Modifier.testTag("SupportTestTags.WriteToSupport")
                )

                // A weight of 1f makes this spacer take all leftover height in the column, which
                // pushes the phone label and number to the bottom. If the content above already
                // fills the screen, the spacer shrinks to nothing.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )

                Text(
                    text = stringResource(id = SupportStringIds.SUPPORT_THE_PHONE_NUMBER_LABEL)
                )

                Spacer(modifier = Modifier.height(8.dp))

                // The click listener ignores the annotation it receives and calls
                // onPhoneNumberClicked with no arguments, so the caller has to know the number
                // already; the tag is not read back.
                AnnotatedText(
                    modifier = Modifier
                        .testTag("SupportTestTags.PhoneNumber"),
                    text = buildAnnotatedString {
                        // The phone number is a link that reports clicks
                        withLink(
                            LinkAnnotation.Clickable(
                                tag = phoneNumber,
                                styles = TextLinkStyles(
                                    style = SpanStyle(
                                        color = AppTheme.colors.text.link
                                    )
                                ),
                                linkInteractionListener = { onPhoneNumberClicked() }
                            )
                        ) {
                            append(phoneNumber)
                        }
                    }
                )
                // This fixed 40dp gap keeps the phone number off the bottom edge, since the
                // weighted spacer above takes all the other free space.
                Spacer(
                    modifier = Modifier.height(40.dp)
                )
            }
        }
    )
}

/**
 * Shows one full-width row-style button whose container color stays the same whether enabled or
 * disabled. No enabled flag is passed, so Button uses its default.
 */
@Composable
private fun SupportButton(
    icon: Painter,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Button(
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.background.secondary,
            disabledContainerColor = AppTheme.colors.background.secondary
        ),
        shape = RoundedCornerShape(12.dp),
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 18.dp),
        onClick = onClick,
        modifier = modifier,
        content = {
            Row(
                Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both icons have a null contentDescription, so accessibility services read only
                // the button's text label.
                Icon(
                    painter = icon,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = text
                )
                // This weighted spacer fills the row's remaining width, which pins the arrow icon
                // to the trailing edge whatever the label's length.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
                Icon(
                    painter = painterResource(SupportDrawableIds.ARROW_FORWARD_ICON),
                    contentDescription = null
                )
            }
        })
}
