/*
 * Builds the placeholder screen shown while loyalty data loads. loyaltyLoading stacks
 * loadingHeader, which reuses header with no image and a shimmering switchBlock, over content,
 * which lays out shimmer bars and two three-page pagers. switchBlock and buildDarkShimmerColors
 * are internal, so other files in the module can reuse them.
 */
package loyalty.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
/**
 * The fixed heights add up to 614dp (4+30+20+84+42+330+56+48). The weighted spacer takes whatever
 * height is left, pushing the 56dp bar down to 48dp above the bottom.
 */
@Composable
private fun content() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(4.dp))
        ShimmerBox(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 80.dp), height = 30.dp)
        Spacer(modifier = Modifier.height(20.dp))
        shimmerPager(84.dp)
        Spacer(modifier = Modifier.height(42.dp))
        shimmerPager(330.dp)
        // If the fixed items fill or exceed the column, this spacer gets no height and the bar
        // follows the second pager directly.
        Spacer(modifier = Modifier.weight(1f))
        ShimmerBox(modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 30.dp), height = 56.dp)
        Spacer(modifier = Modifier.height(48.dp))
    }
}

@Composable
private fun loadingHeader() {
    header(bgUrl = null) {
        switchBlock()
    }
}

/**
 * The clip rounds the top 16dp corners of both the header and the body together.
 */
@Composable
fun loyaltyLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        loadingHeader()
        content()
    }
}

@Composable
private fun shimmerPager(height: Dp) {
    // Each call remembers its own state, so the two pagers scroll independently over three pages.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // Page width is the pager width minus 50dp of padding. On a 360dp screen that gives 310dp
    // pages, so 30dp of the next page shows past the 8dp gap.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 20.dp, end = 30.dp),
        pageSpacing = 8.dp
    ) {
        ShimmerBox(modifier = Modifier.fillMaxWidth(), height = height, shape = RoundedCornerShape(20.dp))
    }
}

@Composable
internal fun switchBlock() {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read once per composition and shared by all three shimmer boxes in the row.
        val shimmerColors = buildDarkShimmerColors()
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            ShimmerBox(modifier = Modifier.fillMaxWidth().padding(end = 40.dp), height = 20.dp, colors = shimmerColors)
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerBox(modifier = Modifier.fillMaxWidth().padding(end = 90.dp), height = 18.dp, colors = shimmerColors)
        }
        // A fixed 52x32dp pill sits at the right, and the weighted column takes the remaining
        // width.
        ShimmerBox(height = 32.dp, width = 52.dp, shape = RoundedCornerShape(20.dp), colors = shimmerColors)
    }
}

/**
 * Returns a three-stop list with the same colour at both ends and the tetriary opposite colour in
 * the middle.
 */
@Composable
internal fun buildDarkShimmerColors(): List<Color> {
    return listOf(
        AppTheme.colors.background.secondaryOpposite,
        AppTheme.colors.background.tetriaryOpposite,
        AppTheme.colors.background.secondaryOpposite
    )
}
