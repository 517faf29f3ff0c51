/*
 * Exposes one fixed, ordered list of SignalType constants through a static field, plus a shared
 * INSTANCE.
 */
package app.payment;

import java.util.List;

import kotlin.collections.CollectionsKt;

import risk.SignalType;

public final class RiskSignalList {
    public static final RiskSignalList INSTANCE = new RiskSignalList();
    /**
     * Built once when the class loads, it keeps the order written here. TIMESTAMP and Timestamp
     * are separate constants, so both appear. The entries cover install and developer settings,
     * device and OS details, location fields, network addresses, screen sharing, debugger and boot
     * data. The list is raw-typed, so readers must cast each element to SignalType.
     */
    public static final List signals = CollectionsKt.listOf(new SignalType[]{SignalType.UnknownSources, SignalType.DeveloperTools, SignalType.HoursSinceInstall, SignalType.Emulator, SignalType.TIMESTAMP, SignalType.DeviceModel, SignalType.DeviceSystemName, SignalType.DeviceSystemVersion, SignalType.Languages, SignalType.ScreenSize, SignalType.AppKey, SignalType.SDK_VERSION, SignalType.Compromised, SignalType.MultitaskingSupported, SignalType.OS_ID, SignalType.GeoLocationInfo, SignalType.Longitude, SignalType.Latitude, SignalType.Altitude, SignalType.HorizontalAccuracy, SignalType.AltitudeAccuracy, SignalType.Heading, SignalType.Speed, SignalType.Status, SignalType.Timestamp, SignalType.RSA_ApplicationKey, SignalType.AgentBrand, SignalType.AgentBootTime, SignalType.TimeZone, SignalType.SupportedAPILevel, SignalType.OSCodeName, SignalType.AgentAppInfo, SignalType.OSFontsNumber, SignalType.OSFontsHash, SignalType.ScreenColorDepth, SignalType.TimeZoneDSTOffset, SignalType.SimCard, SignalType.AgentConnectionType, SignalType.LocalIPv4, SignalType.LocalIPv6, SignalType.DnsIP, SignalType.RdpConnection, SignalType.RdpConnectionDuration, SignalType.AccessibilityServices, SignalType.AuthenticationInfo, SignalType.ShareScreen, SignalType.ShareScreenInfo, SignalType.Debugger, SignalType.VpnConnection, SignalType.BootId, SignalType.BootCount, SignalType.LocationHash});
}
