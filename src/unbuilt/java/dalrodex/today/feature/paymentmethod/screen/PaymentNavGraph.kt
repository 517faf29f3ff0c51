package dalrodex.today.feature.paymentmethod.screen

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import bottomsheet.BottomSheetDestinationBuilder
import bottomsheet.BottomSheetNavigator

/**
 * Routes are registered by class, so the route type itself serves as the key; the empty map means
 * no custom argument types are declared.
 */
fun NavGraphBuilder.registerAcquiringRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), AcquiringRoute::class, emptyMap(), AcquiringFragment::class))

fun NavGraphBuilder.registerAddCardResultRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), AddCardResultRoute::class, emptyMap(), AddCardResultFragment::class))

fun NavGraphBuilder.registerPaymentMethodsRoute() = destination(FragmentNavigatorDestinationBuilder(provider.getNavigator(FragmentNavigator::class.java), PaymentMethodsRoute::class, emptyMap(), PaymentMethodsFragment::class))

/**
 * Unlike the others, this route goes through the bottom sheet navigator, so it shows as a sheet
 * and needs that navigator added to the provider.
 */
fun NavGraphBuilder.registerChoosePaymentMethodRoute() = destination(BottomSheetDestinationBuilder(provider.getNavigator(BottomSheetNavigator::class.java), ChoosePaymentMethodRoute::class, emptyMap(), ChoosePaymentMethodBottomSheet::class))
