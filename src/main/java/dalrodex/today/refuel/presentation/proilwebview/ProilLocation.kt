package dalrodex.today.refuel.presentation.proilwebview

/**
 * A location in the partner page's refuel payload; nothing in the app reads its fields, so none
 * are kept.
 */
internal class ProilLocation
