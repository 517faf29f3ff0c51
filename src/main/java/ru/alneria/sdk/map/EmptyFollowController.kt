/*
 * Follow controller that supplies nothing: it ignores value requests and notifier registration,
 * and every value getter returns null; because it is open, subclasses can override single methods.
 */
package ru.alneria.sdk.map

import java.util.EnumSet

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Пустой контроллер следования.
 */
open class EmptyFollowController : CustomFollowController {
    override fun requestValues(values: EnumSet<FollowValue>) = Unit

    override fun setNewValuesNotifier(notifier: NewValuesNotifier?) = Unit

    /**
     * Returns an empty set rather than null, so no values are advertised.
     */
    override fun availableValues() = EnumSet.noneOf(FollowValue::class.java)

    override fun coordinates(): GeoPoint? = null

    override fun bearing(): Bearing? = null

    override fun styleZoom(): StyleZoom? = null

    override fun tilt(): Tilt? = null
}
