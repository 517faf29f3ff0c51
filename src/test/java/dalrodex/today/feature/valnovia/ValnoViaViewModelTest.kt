package dalrodex.today.feature.valnovia

import android.app.Application
import android.location.Location
import location.LocationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import valnovia.ValnoViaRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValnoViaViewModelTest {

    @Test
    fun nightParkingHoursAreAskedForWhereTheUserIs() {
        val asked = mutableListOf<Pair<Double, Double>>()
        val here = Location("gps").apply { latitude = 55.75; longitude = 37.62 }
        val viewModel = ValnoViaViewModel(object : ValnoViaRepository {
            override suspend fun getValnoViaRange(latitude: Double, longitude: Double): Result<String> {
                asked += latitude to longitude
                return Result.success("23:00 – 07:00")
            }
        }, object : LocationProvider() {
            override fun onStart() = Unit
            override suspend fun fetchLocation() = here
        })

        assertEquals(listOf(55.75 to 37.62), asked)
        assertEquals(ValnoViaUiState.Content("23:00 – 07:00"), viewModel.uiState.value)
    }
}
