/*
 * Builds placeholder layouts from fixed-size ShimmerBox blocks, arranged with Column, Row and
 * Spacer so each block sits where a content section's parts would be. None of the functions take
 * parameters or hold state, so each one draws the same layout on every call. CarInfoShimmer is the
 * only one that reuses another: it places CarOptionsShimmer below its header row.
 */
package app.meltatec.shimmer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

// Shimmer for additional info section
@Composable
fun AdditionalInfoShimmer() {
    // The 20dp bottom padding keeps space below the row even though the column holds nothing else.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ){
            ShimmerBox(
                height = 44.dp,
                width = 44.dp,
                cornerRadius = 24.dp

            )
            // A 12dp gap separates the 44dp square block from the 163dp-wide bar beside it.
            Spacer(Modifier.width(12.dp))
            ShimmerBox(
                height = 20.dp,
                width = 163.dp,
            )
        }
    }
}

// Shimmer for CarInfo section
@Composable
fun CarInfoShimmer() {
    // The 20dp start and end padding also applies to CarOptionsShimmer, because it is drawn inside
    // this column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween puts the text column at the start and the 157dp block at the end, leaving
        // whatever width remains between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top

        ) {
            // This column is 18 + 8 + 30 = 56dp tall, shorter than the 80dp block beside it, so
            // Top alignment lines up their top edges rather than their centres.
            Column {
                ShimmerBox(width = 106.dp, height = 18.dp)
                Spacer(Modifier.height(8.dp))
                ShimmerBox(width = 163.dp, height = 30.dp)
            }
            ShimmerBox(width = 157.dp, height = 80.dp)
        }
        Spacer(Modifier.height(15.dp))
        CarOptionsShimmer()
    }
}

// Shimmer for car options section
@Composable
fun CarOptionsShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShimmerBox(width = 106.dp, height = 18.dp)
        // The trailing 27dp spacer adds space below the bar inside this section, so the gap goes
        // wherever the section is placed.
        Spacer(Modifier.height(27.dp))
    }
}

@Composable
fun TatiffPackageShimmer() {
    // Two rows of three 134 by 116dp tiles, 10dp apart within a row and 8dp apart between rows,
    // give a total height of 116 + 8 + 116 = 240dp.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(
                width = 134.dp,
                height = 116.dp,
            )
            Spacer(Modifier.width(10.dp))
            ShimmerBox(width = 134.dp,
                height = 116.dp
            )
            Spacer(Modifier.width(10.dp))
            ShimmerBox(width = 134.dp,
                height = 116.dp
            )
        }
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ShimmerBox(width = 134.dp,
                height = 116.dp
            )
            Spacer(Modifier.width(10.dp))
            ShimmerBox(width = 134.dp,
                height = 116.dp
            )
            Spacer(Modifier.width(10.dp))
            ShimmerBox(width = 134.dp,
                height = 116.dp
            )
        }
    }
}

@Composable
fun TatiffsShimmer() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The fixed 160dp-wide block takes its width first, and the column beside it stretches
            // its bars to fill the width that is left.
            ShimmerBox(width = 160.dp, height = 148.dp)
            Spacer(Modifier.width(10.dp))
            // The column is 70 + 8 + 70 = 148dp tall, the same as the 148dp block beside it, so
            // both end on the same line.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ShimmerBox(modifier = Modifier.fillMaxWidth(), height = 70.dp)
                Spacer(Modifier.height(8.dp))
                ShimmerBox(modifier = Modifier.fillMaxWidth(), height = 70.dp)
            }
        }

        Spacer(Modifier.height(8.dp))
        // The full-width 70dp bar sits 8dp below the block and column above it.
        ShimmerBox(modifier = Modifier.fillMaxWidth(), height = 70.dp)
    }
}
