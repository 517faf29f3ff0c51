package navigation

/** A message shown instead of going on: why the fix-tariff card can't be booked now. */
data class NavigationEvent(val title: String?, val body: String?)
