/*
 * Extension functions that register four payment destinations on a navigation graph builder, each
 * tying a serializable route class to the fragment shown for it. Each fetches its navigator from
 * the builder's provider, so that navigator must already be present there.
 */
package dalrodex.today.feature.paymentmethod.screen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder

/**
 * The empty map supplies no custom argument types, so route fields must use types that navigation
 * handles by default.
 */
fun NavGraphBuilder.registerAcquiringRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), AcquringRoute::class, emptyMap(), AcquiringFragment::class))

fun NavGraphBuilder.registerAddCardResultRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), AddCardResultRoute::class, emptyMap(), AddCardResultFragment::class))

/**
 * This route's fields have no defaults, so navigating here needs both of them.
 */
fun NavGraphBuilder.registerPaymentMethodsRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), PaymentMethodsRoute::class, emptyMap(), PaymentMethodsFragment::class))

/**
 * Unlike the others, this route shows as a sheet: the bottom sheet is a dialog fragment, so it goes
 * through the dialog navigator.
 */
fun NavGraphBuilder.registerChoosePaymentMethodRoute() = destination(DialogFragmentNavigatorDestinationBuilder(provider.getNavigator(DialogFragmentNavigator::class.java), ChoosePaymentMethodRoute::class, emptyMap(), ChoosePaymentMethodBottomSheet::class))
