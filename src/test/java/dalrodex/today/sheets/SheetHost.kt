package dalrodex.today.sheets

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import androidx.compose.ui.semantics.getOrNull
import javax.inject.Provider

/**
 * The Hilt application side that Hilt fragments read a flag from, for rule tests that hand a screen a test-written
 * graph (tests of a job take the app's own graph: `dalrodex.today.MainScreenRule`).
 */
class SheetsTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    override fun generatedComponent(): Any = component
}

/**
 * Hosts the sheets as MainActivity does, with a fragment component the way the app's graph writes one:
 * [component] is the sheet's injector, and [viewModels] the view-models that the sheet's factory builds.
 */
class SheetHost : FragmentActivity(), GeneratedComponentManagerHolder {
    private val activityComponent = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = component
        }
    }

    override fun componentManager() = GeneratedComponentManager<Any> { activityComponent }

    override fun generatedComponent(): Any = activityComponent

    /** A fragment component: the test's own injector type, which also makes the view-model factory. */
    abstract class Component(private val viewModels: Map<Class<*>, (SavedStateHandle) -> ViewModel>) :
        FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint {
        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                viewModels.keys.associateWith { true },
                object : ViewModelComponentBuilder {
                    private var handle: SavedStateHandle? = null
                    override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
                    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle) = this
                    override fun build(): ViewModelComponent = ViewModels(handle!!)
                },
            )

        private inner class ViewModels(private val handle: SavedStateHandle) :
            ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                viewModels.mapValues { (_, create) -> Provider { create(handle) } }

            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    companion object {
        /** The fragment component that the next sheet shown gets. */
        lateinit var component: Component
    }
}

/** Taps what shows [text] in the compose content under [root], as a user's tap does (the node's click action). */
fun tapText(root: android.view.View, text: String) {
    tap(shownNode(root, text))
}

/** Whether what shows [text] in the compose content under [root] takes taps. */
fun isEnabled(root: android.view.View, text: String): Boolean =
    androidx.compose.ui.semantics.SemanticsProperties.Disabled !in shownNode(root, text).config

/** Taps the first toggle (switch, checkbox) in the compose content under [root]. */
fun tapToggle(root: android.view.View) {
    tap(composeRoots(root).flatMap { it.semanticsOwner.rootSemanticsNode.withDescendants() }
        .first { androidx.compose.ui.semantics.SemanticsProperties.ToggleableState in it.config })
}

/** The states of the toggles (switches, checkboxes) in the compose content under [root], in the tree's order. */
fun toggleStates(root: android.view.View): List<androidx.compose.ui.state.ToggleableState> =
    composeRoots(root).flatMap { it.semanticsOwner.rootSemanticsNode.withDescendants() }
        .mapNotNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ToggleableState) }

/** The nodes tagged [tag] in the compose content under [root] (the unmerged tree), in the tree's order. */
fun taggedNodes(root: android.view.View, tag: String): List<androidx.compose.ui.semantics.SemanticsNode> =
    composeRoots(root).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.withDescendants() }
        .filter { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.TestTag) == tag }

/** The nodes that have [key] (a tap, a scroll ...) in the compose content under [root] (the merged tree), in the tree's order. */
fun nodesWith(root: android.view.View, key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): List<androidx.compose.ui.semantics.SemanticsNode> =
    composeRoots(root).flatMap { it.semanticsOwner.rootSemanticsNode.withDescendants() }.filter { key in it.config }

/** Taps [node], as a user's tap does (its click action). */
fun tap(node: androidx.compose.ui.semantics.SemanticsNode) {
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}

/** Types [text] into the first text field in the compose content under [root], as the keyboard does (throws if there is none); the field's answer. */
fun typeText(root: android.view.View, text: String): Boolean = composeRoots(root)
    .flatMap { it.semanticsOwner.rootSemanticsNode.withDescendants() }
    .first { androidx.compose.ui.semantics.SemanticsActions.SetText in it.config }
    .config[androidx.compose.ui.semantics.SemanticsActions.SetText].action!!.invoke(androidx.compose.ui.text.AnnotatedString(text))

private fun shownNode(root: android.view.View, text: String) =
    composeRoots(root).flatMap { it.semanticsOwner.rootSemanticsNode.withDescendants() }.first { node ->
        node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true
    }

/** The texts of the text views under [root]. */
fun viewTexts(root: android.view.View): List<String> = when (root) {
    is android.widget.TextView -> listOf(root.text.toString())
    is android.view.ViewGroup -> (0 until root.childCount).flatMap { viewTexts(root.getChildAt(it)) }
    else -> emptyList()
}

/** The texts that the compose content under [root] shows. */
fun shownTexts(root: android.view.View): List<String> =
    composeRoots(root).flatMap { it.semanticsOwner.unmergedRootSemanticsNode.withDescendants() }
        .flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty() }
        .map { it.text }

private fun composeRoots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> = when (view) {
    is androidx.compose.ui.node.RootForTest -> listOf(view)
    is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The node and every node under it, in the tree's order. */
internal fun androidx.compose.ui.semantics.SemanticsNode.withDescendants(): List<androidx.compose.ui.semantics.SemanticsNode> =
    listOf(this) + children.flatMap { it.withDescendants() }
