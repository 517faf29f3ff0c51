/*
 * Picks a map cluster's icon. The paid image is used if any object in the cluster carries PinData
 * of type PAID, and the default image is used otherwise.
 */
package map

import app.map.models.PinData
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.ZIndex

class PaidClusterRenderer(
    private val paidClusterImage: Image,
    private val defaultClusterImage: Image,
) : SimpleClusterRenderer {
    override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {
        // Objects whose userData is not PinData count as not paid, so a cluster made up only of
        // such objects gets the default icon.
        val clusterImage = if (cluster.objects.any { (it.userData as? PinData)?.type == PinData.PinType.PAID }) {
            paidClusterImage
        } else {
            defaultClusterImage
        }

        return SimpleClusterOptions(
            icon = clusterImage,
            iconWidth = LogicalPixel(24f),
            zIndex = ZIndex(Int.MAX_VALUE),
            animatedAppearance = false,
        )
    }
}
