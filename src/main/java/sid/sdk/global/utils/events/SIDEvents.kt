package sid.sdk.global.utils.events

/** An event that the ID SDK hands to the app through SID.Events.subscribeForEvents. */
interface SIDEvents
