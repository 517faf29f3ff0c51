package app.device.signals;

/** Stand-in for the device-signal SDK's probe kinds (its core is in no file): the kinds its probes name. */
public final class ProbeTypes {
    private ProbeTypes() {}

    public enum ProbeType {
        AgentAppInfo, BOARD, BOOTLOADER, BRAND, BSSID, BuildData, CellTowerId, Channel, DEVICE, DISPLAY,
        DeveloperTools, FINGERPRINT, GoogleServicesDeviceId, GoogleServicesParameters, HARDWARE, ID,
        InstallationSource, MANUFACTURER, PRODUCT, PhoneLastCall, RADIO, SDK_VERSION, SSID, ScreenshotCounter,
        ShareScreenInfo, SignalStrength, Status, TimeZoneDSTOffset, UnknownSources, WiFiNetworksData
    }

    /** How grave a probe's reported problem is. */
    public static final class Severity {
        private Severity() {}

        public enum Level { Warning }
    }
}
