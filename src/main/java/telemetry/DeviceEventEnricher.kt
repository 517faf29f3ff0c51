/*
 * Fills an event with device context: battery level, location, network type, carrier and IP
 * address. Each setter runs only when its provider returns a non-empty string or a non-null
 * location. When data is missing, the event's existing field is left as it was.
 */
package telemetry

import android.content.Context
import events.Event
import providers.BatteryProvider
import providers.LocationProvider
import providers.NetworkProvider

class DeviceEventEnricher(
    private val appContext: Context,
    private val batteryProvider: BatteryProvider,
    private val locationProvider: LocationProvider,
    private val networkProvider: NetworkProvider
) : EventEnricher {

    override fun enrich(event: Event) {
        batteryProvider.getBatteryLevel().takeIf { it.isNotEmpty() }?.let {
            event.setBatteryLevel(it)
        }

        // Latitude and longitude come from one location, are set together and are written as
        // decimal strings.
        locationProvider.getLocation(appContext)?.let {
            event.setLatitude(it.latitude.toString())
            event.setLongitude(it.longitude.toString())
        }

        networkProvider.getNetworkType().takeIf { it.isNotEmpty() }?.let {
            event.setNetworkType(it)
        }

        networkProvider.getCarrier().takeIf { it.isNotEmpty() }?.let {
            event.setCarrier(it)
        }

        networkProvider.getIpAddress().takeIf { it.isNotEmpty() }?.let {
            event.setIpAddress(it)
        }
    }
}
