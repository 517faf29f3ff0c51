/*
 * Gathers the application's configuration sections, mostly types nested in AppConfig2 and imported
 * under local aliases, into one mutable holder.
 */
package app.config2

import app.config2.AppConfig2.Features
import app.config2.AppConfig2.Feedback
import app.config2.AppConfig2.Marker as MarkerType
import app.config2.AppConfig2.Refuel
import app.config2.AppConfig2.SPay as SPayConfig
import app.config2.AppConfig2.FileService as UploadConfig
import app.config2.AppConfig2.ViewPort

/**
 * All properties are vars and most default to null; viewPort and supportPhone are non-null and
 * have built-in defaults.
 */
class AppConfig(
    var features: Features? = null,
    var markerTypeList: List<MarkerType>? = null,
    var uploadConfig: UploadConfig? = null,
    var feedback: Feedback? = null,
    var paymentStatusTexts: Map<String, String>? = null,
    var sPay: SPayConfig? = null,
    var viewPort: ViewPort = ViewPort(1000, 5),
    var insuranceLinksConfig: InsuranceLinksConfig? = null,
    var supportPhone: String = "+7 (555) 010-00-00",
    var loginHint: LoginHint? = null,
    var refuel: Refuel? = null,
    var supportWebViewUrl: String? = null
)
