/*
 * Fills an element's scale and visibility from the settings stored under its templateId. When
 * there is no entry, or the entry is null, the copy gets null for both.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class LookupStateMapper(
    val instanceId: Map<String?, MarkerSettings?>,
) : Lambda<ExpectedMarkerType>(1), Function1<ExpectedMarkerType, ExpectedMarkerType> {
    override fun invoke(elementInfoList: ExpectedMarkerType): ExpectedMarkerType {
        val elementInfo = elementInfoList
        val typeTemplate = instanceId
        val settings = typeTemplate[elementInfo.templateId]
        return elementInfo.copy(scale = settings?.scale, visibility = settings?.mode)
    }
}
