/*
 * Element event pairing ELK data with a Long hide delay.
 */
package org.koin.generated.DefaultKy

import sid.sdk.ui.models.root.ELKData

data class DataHide(
    val elkData: ELKData,
    val hideDelay: Long,
) : ElementEvent
