/*
 * Lists the installed map apps that can build the route and hands the route to the one tapped. The
 * destination and mode come from the arguments written by newInstance; the start comes from
 * LocationProvider's last value, read again each time route is read. Each RouteApp entry writes
 * the route as its own link and wraps it in a VIEW intent held to its package; an app is listed
 * only when that intent resolves. A tap starts the intent and dismisses the sheet; with no app
 * found only the no-apps title is shown.
 */
package dalrodex.today.meltatec.presentation.preview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.compose.content
import app.compose.Button
import androidx.compose.material3.Text
import button.ButtonStyle
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import location.LocationProvider
import ru.alneria.sdk.coordinates.GeoPoint
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.BottomSheetSurface

/**
 * Offers the installed map apps that can build a route from the user's last known location to the
 * destination (the car); a tap hands the route to that app and closes the sheet.
 */
@AndroidEntryPoint
class OpenOtherAppToBuildRouteToCarBottomSheet : Hilt_OpenOtherAppToBuildRouteToCarBottomSheet() {

    /** The device location, the route's start when one is known. */
    lateinit var resources: LocationProvider

    /**
     * Built anew on each read, so a tap may use a newer location than the one present when the
     * list was made; with no location, from is null.
     */
    private val route: Route
        get() {
            val args = requireArguments()
            val from = resources.locations.value?.let { GeoPoint(it.latitude, it.longitude) }
            val to = GeoPoint(args.getDouble(DESTINATION_LATITUDE), args.getDouble(DESTINATION_LONGITUDE))
            // Throws when the arguments lack the mode or hold a name with no Mode constant; a
            // missing coordinate reads as 0.0.
            return Route(from, to, Route.Mode.valueOf(args.getString(MODE)!!))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        // Filtered once when the view is made; an entry whose intent no activity in its package
        // handles is left out.
        val apps = RouteApp.entries.filter { app -> app.intent(route).resolveActivity(requireContext().packageManager) != null }
        return content {
            AppTheme {
                BottomSheetSurface {
                    Column(Modifier.padding(start = 20.dp, end = 20.dp, bottom = 20.dp)) {
                        Text(
                            text = stringResource(if (apps.isEmpty()) R.string.route_to_car_no_apps else R.string.route_to_car_title),
                            modifier = Modifier.padding(vertical = 16.dp),
                            style = AppTheme.typography.title2,
                        )
                        apps.forEach { app ->
                            Button(
                                onClick = { openApp(app) },
                                text = stringResource(app.title),
                                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                                style = ButtonStyle.SECONDARY,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The intent is built again here with the route as of the tap.
     */
    private fun openApp(app: RouteApp) {
        startActivity(app.intent(route))
        dismiss()
    }

    /** A map app that builds a route from a link, and how it writes the link. */
    private enum class RouteApp(val packageName: String, val title: Int) {
        YANDEX_MAPS("ru.yandex.yandexmaps", R.string.route_to_car_yandex_maps) {
            // With no start, from is empty and the link reads "rtext=~lat,lon", leaving the start
            // to the app; from (55.75, 37.61) to (55.76, 37.62) gives
            // "rtext=55.75,37.61~55.76,37.62&rtt=pd".
            override fun uri(route: Route): String {
                val from = route.from?.let { "${it.latitude.value},${it.longitude.value}" } ?: ""
                // This when is an expression over every Mode, so a new mode will not compile until
                // each entry maps it.
                val type = when (route.mode) { Route.Mode.PEDESTRIAN -> "pd" }
                return "yandexmaps://maps.yandex.ru/?rtext=$from~${route.to.latitude.value},${route.to.longitude.value}&rtt=$type"
            }
        },
        GOOGLE_MAPS("com.google.android.apps.maps", R.string.route_to_car_google_maps) {
            // Ignores the start; the app routes from its own position, so a destination of (55.76,
            // 37.62) gives "google.navigation:q=55.76,37.62&mode=w".
            override fun uri(route: Route): String {
                val type = when (route.mode) { Route.Mode.PEDESTRIAN -> "w" }
                return "google.navigation:q=${route.to.latitude.value},${route.to.longitude.value}&mode=$type"
            }
        };

        abstract fun uri(route: Route): String

        /**
         * The package keeps both the resolve check and the start to this one app.
         */
        fun intent(route: Route): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri(route))).setPackage(packageName)
    }

    companion object {
        private const val DESTINATION_LATITUDE = "DESTINATION_LATITUDE"
        private const val DESTINATION_LONGITUDE = "DESTINATION_LONGITUDE"
        private const val MODE = "MODE"

        /**
         * Stores the destination as two doubles and the mode by name; route reads them back.
         */
        fun newInstance(destination: GeoPoint, mode: Route.Mode) = OpenOtherAppToBuildRouteToCarBottomSheet().apply {
            arguments = bundleOf(
                DESTINATION_LATITUDE to destination.latitude.value,
                DESTINATION_LONGITUDE to destination.longitude.value,
                MODE to mode.name,
            )
        }

        /** A route from [from] (unknown when null: the app starts at its own location) to [to]. */
        class Route(val from: GeoPoint?, val to: GeoPoint, val mode: Mode) {
            enum class Mode { PEDESTRIAN }
        }
    }
}
