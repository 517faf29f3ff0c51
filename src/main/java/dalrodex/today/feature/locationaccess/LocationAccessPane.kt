/*
 * Draws the location access sheet as a stateless column with a title, a message, an optional allow
 * button and a settings button. One permissionGranted flag controls all of them. It picks the
 * message, decides whether the allow button exists, and chooses which settings callback the
 * secondary button calls. The caller owns all state and actions.
 */
package dalrodex.today.feature.locationaccess

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.compose.Button
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppStyles
import app.ui.component.BottomSheetSurface
import dalrodex.today.R

@Composable
fun LocationAccessPane(
    permissionGranted: Boolean,
    onRequestPermission: () -> Unit,
    onAppSettings: () -> Unit,
    onLocationSettings: () -> Unit,
) {
    BottomSheetSurface {
        // navigationBarsPadding keeps the buttons above the system navigation bar, and the 16dp
        // padding is added inside it.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextString(
                text = stringResource(R.string.location_access_title),
                style = AppStyles.typography.title1,
            )
            Spacer(modifier = Modifier.height(16.dp))
            TextString(
                text = stringResource(
                    if (permissionGranted) {
                        R.string.location_access_service_disabled
                    } else {
                        R.string.location_access_permission_required
                    },
                ),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Hidden once the permission is granted, since nothing is left to request.
            if (!permissionGranted) {
                Button(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onRequestPermission,
                    text = stringResource(R.string.location_access_allow),
                )
            }
            // This 8dp gap stays even when the allow button is hidden, so the settings button then
            // sits 24dp below the message.
            Spacer(modifier = Modifier.height(8.dp))
            // Location settings once the permission is granted, app settings otherwise
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = if (permissionGranted) onLocationSettings else onAppSettings,
                text = stringResource(R.string.location_access_settings),
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}
