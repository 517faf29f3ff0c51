/*
 * Adapter delegate for MerchantItem rows. It claims only MerchantItem values and loads the logo
 * through the SDK's image loader when a component exists. It then sets the title and subtitle
 * texts and a click listener.
 */
package app.payment

import androidx.viewbinding.ViewBinding
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref
import spay.sdk.SPaySdkApp

// Binds a merchant item: logo, title, subtitle and a debounced click.
internal class MerchantAdapter(
    val callback: CardActionHandler
) : DelegateItem(MerchantItemInflater) {
    override fun getItemId(item: Any): Int = (item as MerchantItem).hashCode()

    override fun bind(holder: ViewBinding, item: Any) {
        val h = holder as MerchantViewHolder
        val i = item as MerchantItem
        val component = SPaySdkApp.Companion.getInstance().getSdkComponent()
        // Without an SDK component the logo request is skipped, but the texts and the click
        // listener are still bound.
        if (component != null) {
            val sdk = (component as SdkComponentImpl2).imageLoader()
            val builder = ImageRequest.Builder(sdk.context).data(i.logoUrl).target(h.logoView)
            val req = builder.build()
            sdk.loader.enqueue(req)
        }
        h.title.text = i.title
        h.subtitle.text = i.subtitle

        // A new LongRef is made on each bind call, so any state kept in it starts over whenever a
        // row is rebound.
        val ref = Ref.LongRef()
        h.root.setOnClickListener(DebouncedClickListener4(ref, this, i))
    }

    override fun isForItem(item: Any): Boolean = item is MerchantItem
}
