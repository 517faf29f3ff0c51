package app.insurance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

/**
 * Draws a fixed loading placeholder: a full-width column of ShimmerBox bars with spacers between
 * them, and no inputs. A 30x228 header, then six groups of a 26x170 title and two lines of 16
 * (230 and 127 wide); the second group is preceded by a 40 gap, every other one by 20.
 * (Written back from its compiled form.)
 */
@Composable
fun InsuranceShimmer() {
    Column(modifier = Modifier.fillMaxWidth()) {
        ShimmerBox(height = 30.dp, width = 228.dp, background = false)
        repeat(6) { group ->
            Spacer(modifier = Modifier.height(if (group == 1) 40.dp else 20.dp))
            ShimmerBox(height = 26.dp, width = 170.dp, background = false)
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerBox(height = 16.dp, width = 230.dp, background = false)
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerBox(height = 16.dp, width = 127.dp, background = false)
        }
    }
}
