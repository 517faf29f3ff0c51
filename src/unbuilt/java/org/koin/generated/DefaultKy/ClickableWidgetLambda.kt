/*
 * Holds the arguments of one ShowContent call so Compose can run that call again when its scope
 * recomposes. The composer passed in replaces the original one, and the incoming changed value is
 * not used.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Повторно вызывает [ShowContent] с сохранёнными аргументами и обновлёнными флагами изменений.
 */
internal class ClickableWidgetLambda(
    val widgetParams: WidgetParams,
    val modifier: Modifier,
    val flags: Long,
    val content: Function2<*, *, *>,
    val changedBits: Int,
    val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Setting bit 0 marks the call as forced, so it is not skipped.
        ShowContent(
            widgetParams,
            modifier,
            flags,
            content,
            composer,
            updateChangedFlags(changedBits or 0b1),
            defaultBits,
        )
    }
}
