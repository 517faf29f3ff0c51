package dalrodex.today.feature.faq

import kotlinx.serialization.Serializable

/**
 * The FAQ screen's destination; url is the FAQ page it shows.
 */
@Serializable
class FaqRoute(val url: String)
