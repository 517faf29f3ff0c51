/*
 * Exposes the generated binding's inflate as a plain three-argument function object through
 * delegation.
 */
package app.payment

import android.view.LayoutInflater
import android.view.ViewGroup

private object CardSelectionHeaderInflater : (LayoutInflater, ViewGroup?, Boolean) -> SpayRvItemCardSelectionHeaderBinding
		by SpayRvItemCardSelectionHeaderBinding::inflate
