package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

// Content of the front side: a layer filled with the background color and the text above it
fun frontSideContent(
    backgroundColor: Color,
    text: String,
    textColor: Color
): @Composable ColumnScope.() -> Unit = {
    Box {
        // Drawn first so it sits beneath the text; matchParentSize makes the fill cover the Box, whose
        // size comes from the text content.
        Spacer(Modifier.matchParentSize().background(backgroundColor))
        // The padding keeps the text off the edges of the colored layer.
        ThemedText(
            text = text,
            modifier = Modifier.padding(Token.spacing),
            color = textColor
        )
    }
}
