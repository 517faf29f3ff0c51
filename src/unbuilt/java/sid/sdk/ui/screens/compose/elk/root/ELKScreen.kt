/*
 * Renders a configurable container screen that waits for a user id, then shows a loader, an error
 * screen or a list of widgets according to the visibility state of a view model. ELKScreen reads
 * the user id from the injected app state holder. It builds a placeholder root model from the
 * parameters that is used until the view model delivers data, and derives colors and padding from
 * the state's property. It also launches effects that collect state, notify on error and react to
 * data changes. ShowContent walks the widget list, sends each widget type to its own composable
 * and adds spacing between neighbours that are not spacers.
 */
package sid.sdk.ui.screens.compose.elk.root

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity

import org.koin.androidx.compose.koinViewModel
import org.koin.generated.DefaultKy.AppStateHolder
import org.koin.generated.DefaultKy.BottomSheetLoader
import org.koin.generated.DefaultKy.ColorTokens
import org.koin.generated.DefaultKy.ClearSessionAction
import org.koin.generated.DefaultKy.Click
import org.koin.generated.DefaultKy.CollectStateCoroutine
import org.koin.generated.DefaultKy.ContainerVersionKt
import org.koin.generated.DefaultKy.DelayedNotifyCoroutine
import org.koin.generated.DefaultKy.ElementClickLambda
import org.koin.generated.DefaultKy.ElkDataModel
import org.koin.generated.DefaultKy.clickableEffect
import org.koin.generated.DefaultKy.CustomElement
import org.koin.generated.DefaultKy.DimensionConstants
import org.koin.generated.DefaultKy.ELKInfoCardLong
import org.koin.generated.DefaultKy.ELKListSection
import org.koin.generated.DefaultKy.ELKNoScrollSection
import org.koin.generated.DefaultKy.ELKSpacer
import org.koin.generated.DefaultKy.ELKUserInfo
import org.koin.generated.DefaultKy.ELKUserInfoMini
import org.koin.generated.DefaultKy.ElkViewModel
import org.koin.generated.DefaultKy.ErrorScreen
import org.koin.generated.DefaultKy.InfoCardLong
import org.koin.generated.DefaultKy.ListSection
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.NoScrollSection
import org.koin.generated.DefaultKy.PhoneBlock
import org.koin.generated.DefaultKy.PhoneBlockElement
import org.koin.generated.DefaultKy.ResolutionResult
import org.koin.generated.DefaultKy.ScreenTypeResolver
import org.koin.generated.DefaultKy.ScrollSection
import org.koin.generated.DefaultKy.ELKScrollSection
import org.koin.generated.DefaultKy.SliderSection
import org.koin.generated.DefaultKy.ELKSliderSection
import org.koin.generated.DefaultKy.SpacerELK
import org.koin.generated.DefaultKy.UserInfo
import org.koin.generated.DefaultKy.UserInfoMini
import org.koin.java.KoinJavaComponent

import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

/**
 * Nothing but an empty fixed-height box is drawn until the user id flow emits a non-empty value;
 * fragmentProvider is used only to build the click handler.
 */
@Composable
fun ELKScreen(
    modifier: Modifier = Modifier,
    fragmentProvider: () -> FragmentActivity,
    parameters: ELKContainerParameters = ELKContainerParameters()
) {

    // Holds the last non-empty user id seen; it feeds the view model key, so a change of user
    // yields a different view model instance.
    val userIdState = remember { mutableStateOf("") }

    // The lazy delegate is local to one composition pass, so the Koin lookup is repeated on each
    // recomposition.
    val elkContext: AppStateHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        KoinJavaComponent.get(AppStateHolder::class.java)
    }
    // The cast requires the registered holder to also implement ResolutionResult, or a
    // ClassCastException is thrown here; collectAsState recomposes the screen on every new id.
    val userId by (elkContext as ResolutionResult).userIdFlow.collectAsState()

    // Only the empty string counts as a missing id; the early return skips view model creation and
    // all effects below.
    if(userId == "") {
        Box(
            modifier = Modifier
                .height(DimensionConstants.emptyContainerHeight)
        )

        Logger.log("ELK", "\u041d\u0435\u043e\u0431\u0445\u043e\u0434\u0438\u043c\u043e \u0443\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u044c userID")
        return
    }

    // Written only on change, so recompositions with the same id do not cause a state write.
    if(userId != userIdState.value) {
        userIdState.value = userId
    }

    // данные корневого экрана до того, как придёт ответ от viewModel
    val rootScreenState = remember(parameters) {
        // Rebuilt only when parameters are no longer equal; with a null containerName the fallback
        // string becomes the load value, while resolve still receives null.
        val containerName = parameters.containerName ?: "!ITS_ELK_ROOT_SCREEN!"
        mutableStateOf(
            ElkDataModel(
                versionPart = ContainerVersionKt.formatVersion(parameters),
                load = containerName,
                rootType = ScreenTypeResolver.resolve(parameters.containerName)
            )
        )
    }

    // With a parameters hash of 42 and user "u1" the key is "42u1", and switching to "u2" gives
    // "42u2", so koinViewModel returns a separate instance and the previous user's state is not
    // reused.
    val viewModel = koinViewModel<ElkViewModel>(key = parameters.hashCode().toString() + userIdState.value)

    // The State object itself is kept because clickableEffect takes the holder rather than a
    // snapshot value.
    val elkStateHolder = viewModel.visibilityState.collectAsState()
    val elkState by elkStateHolder

    // Keyed on the view model, so collection restarts only when the key above produces a new
    // instance; the placeholder state is handed over as well.
    LaunchedEffect(viewModel) {
        CollectStateCoroutine(viewModel, rootScreenState).invoke(this)
    }

    // Recreated only when elkState.property changes by equality, so the color and padding lookups
    // below read one consistent property value.
    val elkProperty = remember(elkState.property) { mutableStateOf(elkState.property) }

    val containerColor = ColorTokens.containerColor(elkProperty.value)
    val titleColor = ColorTokens.titleColor(elkProperty.value)
    val subtitleColor = ColorTokens.subtitleColor(elkProperty.value)
    val accentColor = ColorTokens.accentColor(elkProperty.value)
    val iconColor = ColorTokens.iconColor(elkProperty.value)

    // elkHorizontalPadding is read as a dp count, so 20 gives 20.dp and null falls back to
    // DimensionConstants.horizontalPadding.
    var paddingHorizontal = remember(elkProperty.value.elkHorizontalPadding) {
        mutableStateOf (
            elkProperty.value.elkHorizontalPadding?.dp ?: DimensionConstants.horizontalPadding
        )
    }

    // Every widget receives this handler, which closes over the view model and the fragment
    // provider.
    val onElementClick: (ELKData, Click?) -> Unit = ElementClickLambda(viewModel, fragmentProvider)

    // Until the view model's elkData is an ElkDataModel, for example while it is null, the
    // placeholder from rootScreenState is rendered.
    val elkData = (elkState.elkData as? ElkDataModel) ?: rootScreenState.value

    // Error overrides both other flags, and the loader comes before data: with isLoading true,
    // isFill true and isError false, only the loader is drawn.
    val showLoader = elkState.isLoading && !elkState.isError
    val showData = elkData.isFill && !elkState.isError
    val showError = elkState.isError

    // Restarts on every flip of showError, including back to false, so both transitions reach
    // DelayedNotifyCoroutine.
    LaunchedEffect(showError) {
        DelayedNotifyCoroutine(showError, viewModel, elkData).invoke(this)
    }

    // Runs again when any of the four keys changes; it receives the placeholder root model, not
    // the resolved elkData.
    LaunchedEffect(showData, elkState.elkData, elkState.isLoading, elkState.isAnyChildWasLoaded) {
        clickableEffect(showData, viewModel, rootScreenState.value, elkStateHolder)
    }

    when {
        // Minimal height comes from the parameters in dp, or from the default when that value is
        // null.
        showLoader -> BottomSheetLoader(
            minimalHeight = parameters.elkLoaderContainerMinimalHeight?.dp ?: DimensionConstants.loaderMinimalHeight,
            color = containerColor
        )
        showError -> {
            // Only a root container (null containerName) whose property flag is exactly true shows
            // the error; a null flag counts as false, and this branch then draws nothing.
            if(elkProperty.value.isShowErrorOnMain == true && parameters.containerName == null) {
                // Both the error types and the texts are read from the current auth state's error.
                ErrorScreen(
                    types = viewModel.dependencies.authState().error.elkErrorType,
                    texts = viewModel.dependencies.authState().error,
                    modifier = modifier.padding(horizontal = paddingHorizontal.value),
                    onButtonClick = ClearSessionAction(viewModel, elkData)
                )
            }
        }
        showData -> ShowContent(
            modifier,
            elkData,
            containerColor,
            titleColor,
            subtitleColor,
            accentColor,
            iconColor,
            paddingHorizontal.value,
            onElementClick
        )
    }
}

/**
 * Draws the widgets in list order inside one full-width column whose height wraps its content.
 */
@Composable
fun ShowContent(
    modifier: Modifier,
    elkData: ElkDataModel,
    containerColor: Color,
    titleColor: Color,
    subtitleColor: Color,
    accentColor: Color,
    iconColor: Color,
    padding: Dp,
    onElementClick: (ELKData, Click?) -> Unit
) {
    // Cached until elkData.widgets changes by equality.
    val infoCards = remember(elkData.widgets) { mutableStateOf(elkData.widgets) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The index drives the spacer checks; nested ElkDataModel and unknown items draw nothing
        // but still take part in the spacing rule below.
        infoCards.value.forEachIndexed { index, item ->
            when (item) {
                is ElkDataModel -> {}

                is ELKUserInfo -> UserInfo(
                    item,
                    Modifier.padding(horizontal = padding),
                    containerColor,
                    onElementClick
                )

                is ELKInfoCardLong -> InfoCardLong(
                    item,
                    onElementClick,
                    titleColor = titleColor,
                    subtitleColor = subtitleColor,
                    iconColor = iconColor,
                    accentColor = accentColor
                )

                is ELKUserInfoMini -> UserInfoMini(
                    item,
                    Modifier.padding(horizontal = padding),
                    onElementClick
                )

                is PhoneBlockElement -> PhoneBlock(
                    item,
                    Modifier.padding(horizontal = padding),
                    containerColor,
                    onElementClick
                )

                is ELKListSection -> ListSection(
                    item,
                    Modifier.padding(horizontal = padding),
                    containerColor,
                    titleColor,
                    subtitleColor,
                    iconColor,
                    accentColor,
                    onElementClick
                )

                is ELKNoScrollSection -> NoScrollSection(
                    item,
                    Modifier.padding(horizontal = padding),
                    containerColor,
                    onElementClick
                )

                is ELKScrollSection -> ScrollSection(item, Modifier, onElementClick)

                is ELKSliderSection -> SliderSection(item, Modifier, onElementClick)

                is ELKSpacer -> {
                    // True only when the preceding widget is also an ELKSpacer; index 0 has no
                    // predecessor.
                    val previousIsSpacer = if (index - 1 >= 0) {
                        (infoCards.value[index - 1] as? ELKSpacer) != null
                    } else {
                        false
                    }
                    SpacerELK(
                        item,
                        isFirst = index == 0,
                        isLast = infoCards.value.lastIndex == index,
                        isAfterSpacer = previousIsSpacer
                    )
                }

                is ELKCustomElement<*> -> CustomElement(item, Modifier, onElementClick)

                else -> {}
            }
            // отступ между соседними элементами, если ни текущий, ни следующий не ELKSpacer
            val next = infoCards.value.getOrNull(index +1)
            // For [UserInfo, ListSection, Spacer, PhoneBlock], only UserInfo gets a gap:
            // ListSection is followed by a spacer, the spacer itself is skipped, and PhoneBlock is
            // last.
            if(infoCards.value.lastIndex != index && item !is ELKSpacer && next !is ELKSpacer){
                // Padding on an empty Spacer applies to every side, so the gap is twice
                // elementSpacing in height.
                Spacer(modifier = Modifier.padding(DimensionConstants.elementSpacing))
            }
        }
    }
}
