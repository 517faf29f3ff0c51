/*
 * Restart lambda that calls ELKContainer again with the captured modifier, content and parameters,
 * taking the Composer from its first argument.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import sid.sdk.elk.presentation.container.ELKContainer
import sid.sdk.elk.presentation.container.models.ELKContainerParameters

internal class ElkContainerContentLambda(
    val modifier: Modifier,
    val content: () -> Unit,
    val parameters: ELKContainerParameters,
    val changed: Int,
    val changedDefault: Int,
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {
    /**
     * ORs 1 into the saved changed flags before passing them through updateChangedFlags, and
     * ignores the incoming int p2.
     */
    override operator fun invoke(p1: Composer?, p2: Int) = ELKContainer(modifier, content, parameters, p1, updateChangedFlags(changed or 1), changedDefault)
}
