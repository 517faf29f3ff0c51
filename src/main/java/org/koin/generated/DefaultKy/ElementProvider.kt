/*
 * Wraps an ELKCustomElement as a no-argument function that returns that same element on every
 * call.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import sid.sdk.ui.models.root.ELKCustomElement

internal class ElementProvider(val element: ELKCustomElement<*>) : Lambda<ELKCustomElement<*>>(0), Function0<ELKCustomElement<*>> {
	override fun invoke(): ELKCustomElement<*> = element
}
