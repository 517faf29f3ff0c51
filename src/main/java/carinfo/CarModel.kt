/*
 * Draws a car's header row from a car-model state. When the state carries content, the car's
 * number and model text sit in a fixed-width column beside a remotely loaded image. Every other
 * state shows CarInfoShimmer in place of the row. Text colours and styles come from the app theme.
 */
package carinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import evmeno.MeltaTecUiState.CarModelState
import coil3.compose.AsyncImage
import dalrodex.today.R
import app.meltatec.shimmer.CarInfoShimmer
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun CarModel(carModel: CarModelState) {
    // Only CarModelContent carries data here; any other subtype falls through to the else branch,
    // so a new state that carries data needs its own branch.
    when (carModel) {
        is CarModelState.CarModelContent -> {
            val model = carModel.carModel

            // The row's 80dp height equals the image height, so the image fills it vertically and
            // the text column is centred against it.
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .height(80.dp)
            ) {
                // The column takes 168dp plus 16dp of end padding; the image gets the space left
                // after the row's 20dp side padding.
                Column(
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .width(168.dp)
                ) {
                    TextString(
                        text = model.number,
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.title3
                    )

                    TextString(
                        text = model.model,
                        modifier = Modifier.padding(top = 8.dp),
                        color = AppTheme.colors.text.primary,
                        style = AppTheme.typography.body
                    )
                }

                // Coil loads the URL asynchronously; if loading fails, the bundled error drawable
                // is drawn in the same 158 by 80dp box.
                AsyncImage(
                    model = model.imageUrl,
                    modifier = Modifier.size(width = 158.dp, height = 80.dp),
                    contentDescription = null,
                    error = painterResource(R.drawable.car_image_error)
                )
            }
        }

        else -> {
            CarInfoShimmer()
        }
    }
}
