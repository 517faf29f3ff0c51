/*
 * Contract for producing a SystemInfo description of the running device.
 */
package telemetry

import events.SystemInfo

interface SystemInfoProvider {
    fun getSystemInfo(): SystemInfo
}
