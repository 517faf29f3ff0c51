/*
 * Draws a full-screen error layout: a centred column holding a fixed message and a retry bubble,
 * with an optional back arrow pinned to the top-left corner. The outer Box paints a white
 * background through resolveColor, while the backgroundColor parameter goes only to the retry
 * bubble. onRetryClick is wired to the bubble and onArrowClick to the arrow, which is drawn only
 * when showBackArrow is true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sid.sdk.auth.R

@Composable
internal fun WebViewAuthErrorScreen(
    backgroundColor: Long,
    onArrowClick: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    showBackArrow: Boolean = true
) {
    // A Box is used so the arrow can overlay the centred column through align(TopStart) without
    // shifting it.
    Box(
        modifier = modifier
            .background(
                color = Color.White.resolveColor()
            )
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // Fixed two-line message split by a newline; it and the bubble use the same horizontal
            // padding token, so their edges line up.
            webViewRepeatDescriptionText(
                text = "\u0414\u0430\u0432\u0430\u0439\u0442\u0435 \u043d\u0430\u0447\u043d\u0451\u043c \u0441 \u0441\u0430\u043c\u043e\u0433\u043e \u043d\u0430\u0447\u0430\u043b\u0430?\n\u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u043f\u0440\u043e\u0441\u0442\u043e \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0441\u043b\u0435\u0442\u0435\u043b",
                modifier = Modifier.padding(
                    horizontal = ColorTokens.horizontalPadding
                )
            )
            // Keeps a fixed vertical gap between the message and the retry bubble.
            Spacer(modifier = Modifier.height(ColorTokens.spacerHeight))
            ErrorScreenBubble(
                onClick = onRetryClick,
                modifier = Modifier.padding(
                    horizontal = ColorTokens.horizontalPadding
                ),
                backgroundColor = backgroundColor
            )
        }
        if (showBackArrow) {
            ArrowIcon(
                modifier = Modifier.align(
                    Alignment.TopStart
                ).padding(
                    start = ColorTokens.arrowStartPadding,
                    top = ColorTokens.horizontalPadding
                ),
                rotation = 180f,
                res = R.drawable.ic_sid_arrow_right,
                onClick = onArrowClick,
            )
        }
    }
}
