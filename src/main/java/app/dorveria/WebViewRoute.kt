package app.dorveria

import po.SerialName
import po.Serializable

@Serializable
@SerialName("dalrodex.today.feature.zalvalor.MyAutoRoute")
class WebViewRoute(
    val url: String,
    val showTopAppBar: Boolean
)
