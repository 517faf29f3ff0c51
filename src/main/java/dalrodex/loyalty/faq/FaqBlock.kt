/*
 * Renders an FAQ card: a rounded, tinted panel with an optional title followed by the questions,
 * each drawn by Question. A click on a question is only reported back through onQuestionClick, so
 * whether a question is open depends on the expanded flag in the model the caller passes in. Link
 * taps inside answers pass their link string straight up through onLinkClick.
 */
package dalrodex.loyalty.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import kit.Text
import app.syrovel.ui.FaqUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun FaqBlock(
    model: FaqUiModel,
    onLinkClick: (String) -> Unit,
    onQuestionClick: (FaqUiModel.Question) -> Unit,
) {
    // The first padding before clip insets the card from the screen edges, and the padding after
    // background keeps content inside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.secondary)
            .padding(horizontal = 16.dp, vertical = 20.dp),
    ) {
        model.title?.let {
            Text(
                it,
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2,
            )
            Spacer(Modifier.height(32.dp))
        }
        // A null list draws nothing beyond the title.
        model.questions?.forEachIndexed { i, question ->
            Question(
                question = question,
                onClick = {
                    onQuestionClick(question)
                },
                onLinkClick = onLinkClick,
            )

            // Gaps go only between items: with three questions, spacers follow indices 0 and 1 but
            // not 2.
            if (i != model.questions.lastIndex) {
                Spacer(Modifier.height(20.dp))
            }
        }
    }
}
