package app.payment

import spay.ui.ShakeFragment

/** Holds the screen that ShakeDetector tells of a shake (its listener). */
class SdkClientHolder(@JvmField val client: ShakeFragment)
