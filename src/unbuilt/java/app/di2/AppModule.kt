/*
 * Constructs app-wide helpers: theme, colors and fonts, JSON parsing, connectivity and secure
 * storage, the deeplink router, the push data source and the header interceptor. Most providers
 * only call a constructor with the context or dependencies they are given. Some interfaces are
 * bound to concrete classes here, such as DeeplinkNavigator to DeeplinkRouter and
 * LastLocationRepository to DataStoreLastLocationRepository. Theme creation needs the colors and
 * fonts values, so those must exist before provideAppTheme is called. No provider keeps its
 * result, so each call builds a new object.
 */
package app.di2

import android.content.Context
import androidx.datastore.core.DataStore
import app.api4.LastLocationRepository
import app.api4.MapCenterHolder
import app.deeplink.DeeplinkRouter
import app.deeplinks.DeeplinkNavigator
import ui.theme.CitydriveTheme as AppTheme
import app.designsystem.DebtInfo
import app.designsystem.DesignFonts
import app.designsystem.SnackbarHelper
import app.helpers.ConnectivityChecker
import app.helpers.SecureStorage
import app.location.DataStoreLastLocationRepository
import com.google.gson.Gson
import repository.ConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import map.state.CenterHolder
import network.HeaderInterceptor
import network.SessionIdInterceptor
import push.PushRepository
import push.RemoteApi
import push.RemoteDataSourceImpl
import retrofit2.Retrofit
import session.SessionState
import dalrodex.today.core.ui.legacy.DesignColors
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.fragments.map.OrderDetailsMapper

object AppModule {

    fun provideResourceHelper(): SnackbarHelper = SnackbarHelper()

    fun provideOrderDetailsHandler(
        topSnackBar: TopSnackBar,
        orderDetailsResponseMapper: OrderDetailsMapper,
        configRepository: ConfigRepository,
    ): DeeplinkNavigator = DeeplinkRouter(topSnackBar, orderDetailsResponseMapper, configRepository)

    fun provideDesignColors(
        context: Context,
    ): DesignColors = DesignColors(context)

    fun provideDesignFonts(): DesignFonts = DesignFonts()

    fun provideAppTheme(
        designColors: DesignColors,
        designFonts: DesignFonts,
    ): AppTheme = AppTheme(designColors, designFonts)

    fun provideGson(): Gson = Gson()

    fun provideConnectivityChecker(
        context: Context,
    ): ConnectivityChecker = ConnectivityChecker(context)

    /**
     * The repository is backed by a DataStore of SessionState and receives the caller's
     * CoroutineScope instead of creating its own.
     */
    fun provideDataStoreRepository(
        dataStore: DataStore<SessionState>,
        scope: CoroutineScope,
    ): LastLocationRepository =
        DataStoreLastLocationRepository(dataStore, scope)

    fun provideClock(): MapCenterHolder = CenterHolder()

    fun provideSecureStorage(
        context: Context,
    ): SecureStorage = SecureStorage(context)

    /**
     * As with the finish-order repository, a Retrofit service for RemoteApi is created on each
     * call and paired with the given dispatcher.
     */
    fun provideRemoteDataSource(
        retrofit: Retrofit,
        dispatcher: CoroutineDispatcher,
    ): PushRepository = RemoteDataSourceImpl(retrofit.create(RemoteApi::class.java), dispatcher)

    fun provideNotificationHelper(
        context: Context,
    ): DebtInfo = DebtInfo(context)

    fun provideHeaderInterceptor(
        interceptor: SessionIdInterceptor,
    ): HeaderInterceptor = HeaderInterceptor(interceptor)
}
