/*
 * Renders a slider section whose data comes from an ElkViewModel kept per section owner.
 * SliderSection starts loading, then chooses a shimmer placeholder or ShowContent from the loading
 * flag and whether the data is filled. ShowContent drives a HorizontalPager with Int.MAX_VALUE
 * pages and maps each page to a slide by modulo. It hands shared pager, pause and loop state to
 * the scroll, timer and auto-slide helpers, and adds a page indicator when there are several
 * slides.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import sid.sdk.ui.models.root.ELKData

@Composable
fun SliderSection(
    owner: ELKSliderSection,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = { },
) {
    // The view model key is the owner's hash code as text, so each owner hash resolves to its own
    // ElkViewModel within the store owner.
    val viewModelKey = owner.hashCode().toString()
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val composer = currentComposer
    val mcookFuzzyDateConflict = remember(viewModelKey, null) {
        resolveViewModelState(viewModelStoreOwner, ElkViewModel::class, viewModelKey, null, 2, null, composer)
    }.value as ElkViewModel
    val infoCardUiState = collectUiState(mcookFuzzyDateConflict.uiState)
    // Keyed on the view model, so loading starts once and again only if a different view model is
    // resolved.
    LaunchedEffect(mcookFuzzyDateConflict) {
        mcookFuzzyDateConflict.loadElk(owner)
    }
    val itemAmmountDu: ELKData? = infoCardUiState.value.elkData
    // Loaded data is used only when it is a slider section; otherwise the owner passed in is
    // shown.
    val itemValue = itemAmmountDu as? ELKSliderSection ?: owner

    // The shimmer shows only while loading with unfilled data, so filled data is drawn even during
    // a load.
    val isShimmer = infoCardUiState.value.loadLite && !itemValue.isFill()
    val elkDataTwo = !infoCardUiState.value.loadLite && !itemValue.isFill()
    val isAddressed = itemValue.isFill()
    val modTwo = remember(infoCardUiState.value.property) { mutableStateOf(infoCardUiState.value.property) }
    // Recomputed when dimensions change; a null horizontal padding falls back to the default, and
    // this value reaches ShowContent as its marginBottom.
    val spaceM: MutableState<Dp> = remember(modTwo.value.content.dimensions) {
        mutableStateOf(
            modTwo.value.content.dimensions.elkHorizontalPadding?.dp ?: Dimens.defaultPadding
        )
    }
    // Restarts whenever the fill flag, loaded data or loading flag changes, so SetLoadedFlagAction
    // always gets the latest values.
    LaunchedEffect(isAddressed, infoCardUiState.value.elkData, infoCardUiState.value.loadLite) {
        org.koin.generated.DefaultKy.SetLoadedFlagAction(
            isAddress = isAddressed,
            elk = itemValue,
            infoUiState = infoCardUiState
        )
    }
    when {
        isShimmer -> sliderSectionShimmer(
            modifier = modifier,
            style = InfoCardStyle.getStyle(modTwo.value)
        )

        isAddressed -> {
            ShowContent(itemValue, modifier, spaceM.value, content)
        }

        elkDataTwo -> {
        }

        else -> {
        }
    }
}

@Composable
fun ShowContent(
    currentOwner: ELKSliderSection,
    modifier: Modifier = Modifier,
    marginBottom: Dp = Dimens.defaultPadding,
    content: @Composable () -> Unit
) {
    val autoSlide = remember(currentOwner) { mutableStateOf(currentOwner.autoSlide ?: false) }
    val delay = remember(currentOwner) {
        // Fractional seconds are truncated before scaling: 2.5 becomes 2 and then 2000 ms, and a
        // missing interval gives 3000 ms.
        mutableLongStateOf((currentOwner.slideIntervalSeconds ?: 3f).toLong() * 1_000L)
    }
    val slides = remember(currentOwner.slides) {
        mutableStateOf(currentOwner.slides ?: emptyList())
    }

    val slidesSize = remember(slides.value) { mutableIntStateOf(slides.value.size) }
    // Start in the middle of the practically endless pager so it can be scrolled both ways
    val centerPage = remember(slidesSize.intValue) {
        (if (slidesSize.intValue % 2 == 0) slidesSize.intValue / 2 else 0) + Int.MAX_VALUE / 2
    }
    // The pager reports Int.MAX_VALUE pages, and pages map back to slides through the modulo in
    // currentSlide; with 3 slides the start page 1073741823 shows slide 0.
    val state = rememberPagerState(
        initialPage = centerPage,
        initialPageOffsetFraction = 0f,
        pageCount = { Int.MAX_VALUE }
    )
    // These are remembered without keys, so they keep their values across recomposition even when
    // currentOwner changes; currentSlidesSize is seeded only with the first slide count.
    val slideHeight = remember { mutableStateOf(Dimens.initialSlideHeight) }
    val currentSlidesSize = remember { mutableIntStateOf(slidesSize.intValue) }
    val logicalStartPage = remember { mutableIntStateOf(centerPage) }
    val stopLoop = remember { mutableStateOf(false) }
    val paused = remember { mutableStateOf(false) }
    val scrollAction =
        remember(logicalStartPage, state, stopLoop) {
            ScrollAction(
                state,
                logicalStartPage,
                stopLoop
            )
        }
    // Remembered without keys, so this TimerAction keeps the first pager state, logicalStartPage
    // and paused objects for the life of the composable.
    val timerAid = remember {
        mutableStateOf(
            TimerAction(
                state,
                logicalStartPage,
                paused
            )
        )
    }

    val scope = rememberCoroutineScope()

    // Any change in page, slide count, loop stop, pause or scroll activity cancels the running
    // effect and starts AutoSlideAction again with the same shared state objects.
    LaunchedEffect(state.currentPage, slidesSize.intValue, stopLoop.value, paused.value, state.isScrollInProgress) {
        AutoSlideAction(
            state,
            scope,
            stopLoop,
            currentSlidesSize,
            slidesSize,
            logicalStartPage,
            paused,
            autoSlide,
            delay
        )
    }

    val currentSlide = remember(state, slidesSize.intValue) {
        derivedStateOf {
            // With zero slides the result is 0, so the modulo never divides by zero.
            if (slidesSize.intValue > 0) state.currentPage % slidesSize.intValue else 0
        }
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // One neighbouring page is composed ahead only when there are several slides; user
        // scrolling is off while paused or with a single slide.
        HorizontalPager(
            state = state,
            modifier = Modifier.wrapContentHeight(),
            beyondViewportPageCount = if (slidesSize.intValue > 1) 1 else 0,
            userScrollEnabled = !paused.value && slidesSize.intValue > 1,
        ) { page ->
            PagerContent(
                page,
                marginBottom,
                slidesSize,
                slides,
                currentSlide,
                slideHeight,
                state,
                content,
                scrollAction,
                timerAid,
                delay
            )
        }
        // The indicator appears only for two or more slides, and it gets count and selection as
        // lambdas that read the current state.
        if (slidesSize.intValue > 1) {
            val pageCount = remember(slidesSize.intValue) {
                mutableStateOf({ slidesSize.intValue })
            }.value
            val selectedPage = remember(currentSlide) { { currentSlide.value } }
            PageIndicator(
                pageCount,
                selectedPage,
                Modifier
                    .fillMaxWidth()
                    .padding(top = Dimens.indicatorTopPadding)
            )
        }
    }
}
