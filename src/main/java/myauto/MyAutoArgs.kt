package myauto

import kotlinx.serialization.Serializable

/** The My Auto page: its address, and whether it opens full screen with its own top bar. */
@Serializable
data class MyAutoArgs(val webUrl: String, val isTopBarEnabled: Boolean)
