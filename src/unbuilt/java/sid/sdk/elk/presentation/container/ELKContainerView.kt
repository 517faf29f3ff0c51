/*
 * Android view that hosts the ELK Compose screen inside a FrameLayout, so it can be placed in XML
 * layouts or built in code. Construction reads the name, version and loader height from XML
 * attributes into Compose state holders. It then calls rebuildContent, which swaps in a new
 * ComposeView whose content is ContainerWrapper. ContainerWrapper gets an activity from
 * FragmentProvider, packs the values into ELKContainerParameters and shows ELKContainer only while
 * the visible flag is set. Each setter that changes a value rebuilds the ComposeView, and window
 * visibility changes toggle the flag.
 */
package sid.sdk.elk.presentation.container

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import org.koin.generated.DefaultKy.FragmentProvider
import sid.sdk.auth.R
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.global.models.SIDErrorTypes

class ELKContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Public state holders read by ContainerWrapper; null means the value was not given, and
     * errorType starts as NONE.
     */
    val containerName = mutableStateOf<String?>(null)
    val containerVersion = mutableStateOf<Int?>(null)
    val loaderMinimalHeight = mutableStateOf<Int?>(null)
    val errorType = mutableStateOf(SIDErrorTypes.NONE)

    @Composable
    private fun ContainerWrapper(
        containerName: MutableState<String?>,
        containerVersion: MutableState<Int?>,
        loaderMinimalHeight: MutableState<Int?>,
        visible: MutableState<Boolean>
    ) {
        // If FragmentProvider returns no FragmentActivity, nothing is composed.
        val fragment = org.koin.generated.DefaultKy.FragmentProvider()
        if (fragment != null) {
            // remember is keyed on the holder objects themselves, which stay the same for this
            // view's lifetime; the setters instead rebuild the ComposeView, which composes this
            // block anew with current values.
            val parameters by remember(
                containerName,
                containerVersion,
                loaderMinimalHeight,
                errorType
            ) {
                mutableStateOf(
                    ELKContainerParameters(
                        containerName = containerName.value,
                        containerVersion = containerVersion.value,
                        elkLoaderContainerMinimalHeight = loaderMinimalHeight.value
                    )
                )
            }
            // Set to false by onWindowVisibilityChanged when the window becomes GONE, which drops
            // ELKContainer from composition.
            if (visible.value) {
                ELKContainer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    fragment = { fragment },
                    parameters = parameters
                )
            }
        }
    }

    /**
     * Declared before the init block so it is already initialized when init writes to it.
     */
    private val visible = mutableStateOf(true)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        visible.value = visibility == VISIBLE || visibility == INVISIBLE
    }

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.ELKContainerView)

        containerName.value =
            attributes.getString(R.styleable.ELKContainerView_containerName)
        // A missing attribute and an explicit 0 both become null.
        containerVersion.value =
            attributes.getInt(R.styleable.ELKContainerView_containerVersion, 0).takeIf { it != 0 }
        loaderMinimalHeight.value =
            attributes.getInt(R.styleable.ELKContainerView_elkLoaderContainerMinimalHeight, 0)
                .takeIf { it != 0 }

        // Starts false if the view was inflated INVISIBLE or GONE, until a window visibility
        // change sets it.
        visible.value = visibility == VISIBLE

        attributes.recycle()

        rebuildContent()
    }

    fun setContainerName(name: String) {
        // An unchanged value returns early without rebuilding.
        if (containerName.value == name) return

        containerName.value = name
        rebuildContent()
    }

    fun setContainerVersion(version: Int) {
        if (containerVersion.value == version) return

        containerVersion.value = version
        rebuildContent()
    }

    fun setLoaderMinimalHeights(height: Int) {
        if (loaderMinimalHeight.value == height) return

        loaderMinimalHeight.value = height
        rebuildContent()
    }

    private fun rebuildContent() {
        // Only one ComposeView is kept: the old one is removed before the new one is added.
        removeAllViews()

        addView(
            ComposeView(context).apply {
                setContent {
                    ContainerWrapper(
                        containerName = containerName,
                        containerVersion = containerVersion,
                        loaderMinimalHeight = loaderMinimalHeight,
                        visible = visible
                    )
                }
            }
        )
    }
}
