package app.device.signals;

/** Stand-in for the device-signal SDK's probe kinds (its core is in no file): the kinds its probes name. */
public final class ProbeTypes {
    private ProbeTypes() {}

    public enum ProbeType {
        BOARD, BOOTLOADER, BRAND, BuildData, DEVICE, DISPLAY, DeveloperTools, FINGERPRINT, HARDWARE, ID,
        InstallationSource, MANUFACTURER, PRODUCT, PhoneLastCall, RADIO, SDK_VERSION, ScreenshotCounter, Status,
        TimeZoneDSTOffset, UnknownSources
    }

    /** How grave a probe's reported problem is. */
    public static final class Severity {
        private Severity() {}

        public enum Level { Warning }
    }
}
