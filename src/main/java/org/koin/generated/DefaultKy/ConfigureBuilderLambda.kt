package org.koin.generated.DefaultKy

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

/**
 * A stateless singleton, so one instance serves every builder passed in: marks the node as a
 * button.
 */
object ConfigureBuilderLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(builder: SemanticsPropertyReceiver) {
        builder.role = Role.Button
    }
}
