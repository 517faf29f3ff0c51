/*
 * Portrait-locked web authorization activity that shows Compose content from
 * SIDWebAuthContentLambda once it has a launch string. onCreate initializes dependencies, starts
 * the SMS retriever when Google Play services are available, then reads the string extra and
 * finishes early without it. onStart starts SMS consent under the same check, and onDestroy marks
 * SmsRetrieverState released and hands its receiver to a_2.b(this).c.
 */
package sid.sdk.ui.screens.view.webview

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.d_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import e.j_2
import f8.a_2
import org.koin.generated.DefaultKy.DependencyResolver2
import org.koin.generated.DefaultKy.SIDWebAuthContentLambda
import org.koin.generated.DefaultKy.SecondaryService
import org.koin.generated.DefaultKy.SmsConsentStarter
import org.koin.generated.DefaultKy.SmsRetrieverState
import org.koin.generated.DefaultKy.StartSmsRetrieverAction
import org.koin.generated.DefaultKy.WebAuthDependencyProvider
import org.koin.generated.DefaultKy.WebAuthInitializer
import sid.sdk.global.utils.sms.SIDSMSBroadcastReceiver
import u3.i_2

private const val SID_WEB_AUTH_ACTIVITY_TAG = "SIDWebAuthActivity"
/**
 * Экран веб-авторизации.
 * Ожидает строку запуска в extra с ключом «SIDWebAuthActivity», иначе сразу закрывается.
 */
class SIDWebAuthActivity : d_2() {
    /**
     * ViewModel инициализируется только при первом обращении.
     */
    private val lazyViewModel: Lazy<SecondaryService> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver2.viewModel() }

    /**
     * Resolved by DependencyResolver2 only on first read, under a lock like the view model.
     */
    private val lazyDependency: Lazy<WebAuthDependencyProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyResolver2.dependency<WebAuthDependencyProvider>() }

    /**
     * Строка, переданная при запуске Activity
     * */
    var launchArgument: String = ""

    /**
     * This extension sits inside the class, so it can read the private lazy, and every call
     * returns one shared instance.
     */
    companion object {
        /**
         * ViewModel инициализируется только при первом обращении.
         */
        @JvmStatic
        fun SIDWebAuthActivity.getViewModel(): SecondaryService = lazyViewModel.value
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)

        // Инициализация зависимостей
        WebAuthInitializer.initialize(this)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Exceptions from the check or the retriever are swallowed here, and the Boolean result is
        // never read.
        runCatching {
            // The retriever starts before the launch string is checked, so it also runs for an
            // activity that then finishes at once.
            val startSmsRetrieverAction = StartSmsRetrieverAction(this)
            // Для Авторизации по СМС через Google Play
            val isGoogleServicePresent = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            if (isGoogleServicePresent == ConnectionResult.SUCCESS) {
                startSmsRetrieverAction()
                true
            } else {
                false
            }
        }

        // Получаем строку для запуска
        val st = intent.getStringExtra(SIDWebAuthActivity::class.simpleName)

        // The extra's key is the class's simple name, "SIDWebAuthActivity".
        if (st == null) {
            finish()
            Log.e(SID_WEB_AUTH_ACTIVITY_TAG, "Используйте SIDWebAuthActivity.newInstance() для открытия Activity.")
            // finish() does not stop onCreate, so this return is what skips setContent.
            return
        } else {
            launchArgument = st
        }

        // Устанавливаем Compose-содержимое экрана
        j_2.b(this, null, i_2.c(-1112474863, true, SIDWebAuthContentLambda(this)), 1, null)
    }

    override fun onDestroy() {
        super.onDestroy()

        runCatching {
            // Для Авторизации по СМС
            SmsRetrieverState.released = true
            // If smsReceiver's value is not a SIDSMSBroadcastReceiver, the cast throws and
            // runCatching swallows it, like any failure here.
            a_2.b(this).c(SmsRetrieverState.smsReceiver.value as SIDSMSBroadcastReceiver)
        }
    }

    override fun onStart() {
        super.onStart()

        runCatching {
            // Для Авторизации по СМС
            val startSmsConsentAction = SmsConsentStarter(this)
            val isGoogleServicePresent = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
            // Checked on every onStart, so consent starts again each time the activity becomes
            // visible.
            if (isGoogleServicePresent == ConnectionResult.SUCCESS) {
                startSmsConsentAction()
                true
            } else {
                false
            }
        }
    }
}
