/*
 * Loads an image vector from an XML resource. loadVectorResource reads the resource's
 * changing-configuration flags, opens its parser at the first start tag and passes both to
 * parseVectorXml. parseVectorXml builds the vector node by node and returns it with the merged
 * flags. rememberVectorResource caches the result in composition.
 */
package resources

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.TypedValue
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException
import vector.IconResources
import vectorparsing.XmlVectorParser
import vectorparsing.XmlVectorParsing

@Throws(XmlPullParserException::class, IOException::class)
fun parseVectorXml(
    theme: Resources.Theme?,
    res: Resources,
    parser: XmlResourceParser,
    changingConfigurations: Int,
): Badge.BookingRequest {
    val attrs = Xml.asAttributeSet(parser)
    val xmlParser = XmlVectorParser(parser)
    val root = XmlVectorParsing.createImageVectorBuilder(xmlParser, res, theme, attrs)

    // Each node call receives the previous call's return value, starting from 0.
    var event = 0
    while (!XmlVectorParsing.isAtEnd(parser)) {
        event = XmlVectorParsing.parseCurrentVectorNode(xmlParser, res, attrs, theme, root, event)
        // Advancing after every node lets isAtEnd eventually stop the loop.
        parser.next()
    }

    return Badge.BookingRequest(
        root.build(),
        // Include the changing configurations flags from the parser
        xmlParser.config or changingConfigurations,
    )
}

@Composable
fun IconResources.Companion.rememberVectorResource(resId: Int): IconResources {
    val context = LocalContext.current
// The resources from which the vector will be loaded.
    val resources = LocalResources.current
// The theme, against which the vector drawable will be inflated.
    val theme = context.getTheme()
// Part of the remember keys, so a configuration change reloads the vector.
    val configuration = resources.getConfiguration()
    // A change in any of these keys discards the cached vector and parses the resource again.
    return remember(resId, resources, theme, configuration) {
        loadVectorResource(theme, resources, resId)
    }
}

@Throws(XmlPullParserException::class, IOException::class)
fun IconResources.Companion.loadVectorResource(theme: Resources.Theme?, res: Resources, resId: Int): IconResources {
    val value = TypedValue()
    // Resolving references fills value.changingConfigurations, which is later merged into the
    // result's flags.
    res.getValue(resId, value, true)

    val xml = res.getXml(resId)
    try {
        XmlVectorParsing.seekToStartTag(xml)

        return parseVectorXml(theme, res, xml, value.changingConfigurations).imageVector
    } finally {
        xml.close()
    }
}
