/*
 * Keeps the address field's placeholder text and leading icon as composable lambdas in an object,
 * so each is created once and every caller passes the same instance.
 */
package dalrodex.today.carlocation.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import designsystem.R as DesignR

import dalrodex.today.R

internal object AddressFieldSingletons {
    val placeholder: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.address_field_placeholder)
        )
    }

    /**
     * The null contentDescription marks this fixed 24 by 24 dp icon as decorative, so
     * accessibility services skip it.
     */
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.ic_address_field),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp, 24.dp)
        )
    }
}
