// Stand-in for the fraud-monitoring SDK's signal types (risk.SignalType), which no registry serves:
// the signals that the payment SDK's RiskSignalList asks it to collect. No signal is collected.
package risk

@Suppress("EnumEntryName")
enum class SignalType {
    UnknownSources, DeveloperTools, HoursSinceInstall, Emulator, TIMESTAMP, DeviceModel, DeviceSystemName,
    DeviceSystemVersion, Languages, ScreenSize, AppKey, SDK_VERSION, Compromised, MultitaskingSupported, OS_ID,
    GeoLocationInfo, Longitude, Latitude, Altitude, HorizontalAccuracy, AltitudeAccuracy, Heading, Speed, Status,
    Timestamp, RSA_ApplicationKey, AgentBrand, AgentBootTime, TimeZone, SupportedAPILevel, OSCodeName, AgentAppInfo,
    OSFontsNumber, OSFontsHash, ScreenColorDepth, TimeZoneDSTOffset, SimCard, AgentConnectionType, LocalIPv4,
    LocalIPv6, DnsIP, RdpConnection, RdpConnectionDuration, AccessibilityServices, AuthenticationInfo, ShareScreen,
    ShareScreenInfo, Debugger, VpnConnection, BootId, BootCount, LocationHash,
}
