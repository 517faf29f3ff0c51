package dalrodex.today.registration.presentation.email

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import dalrodex.today.LocalServer
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.keptSession
import dalrodex.today.sheets.shownTexts
import dalrodex.today.writePreferences
import dalrodex.today.registration.presentation.cbr.CbrFragment
import dalrodex.today.registration.presentation.citizenship.CitizenshipListFragment
import dalrodex.today.registration.presentation.main.NewRegistrationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import registration.RegistrationStep
import signup.SignUpTokenRepositoryImpl

/**
 * The registration's e-mail step as the app opens it (`NewRegistrationActivity` at EMAIL, the app's graph, the
 * server on this machine): it shows the server's agreements; once the required one is ticked the e-mail and the
 * accepted agreement go to the server, and the answered step (the citizenship list) opens.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationEmailStepTest {
    @get:Rule val server = LocalServer()

    /**
     * Opens the e-mail step against the server (its e-mail answer [emailAnswer], with [emailStatus]), types the e-mail,
     * ticks the required agreement and sends; then runs [check] on the screen and its view model.
     */
    private fun sendEmail(emailStatus: Int, emailAnswer: String, check: (NewRegistrationActivity, RegistrationEmailViewModel) -> Unit) {
        val app = RuntimeEnvironment.getApplication()
        server.statuses["/signup/email"] = emailStatus
        server.startForTheApp { _, path, _ ->
            when (path) {
                "/api/v3/agreements/template" -> """{"checks":[{"textStyles":[{"style":"TEXT","text":"I accept"},
                    {"style":"LINK","text":"the rules","link":"https://docs.example/rules","agreementId":"ag-1"}],
                    "isRequired":true}]}"""
                "/signup/email" -> emailAnswer
                else -> null
            }
        }
        writePreferences("signup_token") { SignUpTokenRepositoryImpl(it).saveToken("t-1") }
        NewRegistrationActivity.start(app, RegistrationStep.EMAIL)
        val intent = shadowOf(app).nextStartedActivity
        val controller = Robolectric.buildActivity(NewRegistrationActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val fragment = activity.supportFragmentManager.fragments.filterIsInstance<RegistrationEmailFragment>().single()
            val viewModel = ViewModelProvider(fragment)[RegistrationEmailViewModel::class.java]

            awaitUntil(idle) { viewModel.uiState.value.agreements.isNotEmpty() }
            val agreement = viewModel.uiState.value.agreements.single()
            assertEquals(listOf("I accept", "the rules"), agreement.title.map { it.text })
            assertEquals("https://docs.example/rules", agreement.title[1].link)

            viewModel.emailChanged("ann@example.com")
            assertFalse(viewModel.uiState.value.canSend)
            viewModel.toggle(0)
            assertTrue(viewModel.uiState.value.canSend)

            viewModel.sendEmailBtnClicked()
            check(activity, viewModel)
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private val idle = { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun sendsTheEmailWithTheAcceptedAgreementAndOpensTheNextStep() =
        sendEmail(200, """{"step":"PASSPORT_DATA","user_id":"u-1","session_id":"s-1"}""") { activity, _ ->
            fun next() = activity.supportFragmentManager.fragments.filterIsInstance<CitizenshipListFragment>().firstOrNull()
            awaitUntil(idle) { next() != null }
            assertTrue(activity.supportFragmentManager.fragments.toString(), next() != null)
            val sent = server.requests.single { it.startsWith("POST /signup/email") }
            assertTrue(sent, sent.startsWith("POST /signup/email?version=23 {\"email\":\"ann@example.com\",\"token\":\"t-1\""))
            assertTrue(sent, sent.contains("\"agreements\":[{\"id\":\"ag-1\"}]"))
            // the answer's session is kept for the next steps
            assertEquals("s-1", keptSession())
        }

    /** An e-mail the server refuses (code 102) shows the server's reason under the field and blocks sending it again. */
    @Test
    fun anEmailTheServerRefusesShowsItsReasonUnderTheField() =
        sendEmail(400, """{"code":102,"text":"This e-mail is already used"}""") { activity, viewModel ->
            awaitUntil(idle) { "This e-mail is already used" in shownTexts(activity.window.decorView) }
            assertTrue(shownTexts(activity.window.decorView).toString(), "This e-mail is already used" in shownTexts(activity.window.decorView))
            assertFalse(viewModel.uiState.value.canSend)
            assertTrue(activity.supportFragmentManager.fragments.none { it is CitizenshipListFragment })
        }

    /**
     * On the citizenship step that the e-mail step opens, the user continues, sees the next step and goes back: the
     * citizenship step stays; continuing again opens the next step once the server has answered.
     */
    @Test
    fun backFromTheNextStepStaysOnTheCitizenshipStep() {
        server.files["/passport/country/types"] =
            """{"countries":[{"id":"1","code":"AA","name":"Aland","priority":true,"default":true,"documents":[]}]}""".toByteArray()
        server.files["/passport"] = """{"step":"PASSPORT_PHOTOS","userId":"u-1"}""".toByteArray()
        sendEmail(200, """{"step":"PASSPORT_DATA","user_id":"u-1","session_id":"s-1"}""") { activity, _ ->
            fun top() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
            fun tapContinue() = top()!!.requireView().findViewById<View>(R.id.titleText)!!.performClick()
            awaitUntil(idle) { (top() as? CitizenshipListFragment)?.view?.findViewById<TextView>(R.id.priceText)?.text.toString() == "Aland" }
            tapContinue()
            awaitUntil(idle) { top() is CbrFragment }

            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            assertTrue(activity.supportFragmentManager.fragments.toString(), top() is CitizenshipListFragment)

            tapContinue()
            activity.supportFragmentManager.executePendingTransactions()
            assertTrue("the next step opened before the server answered", top() is CitizenshipListFragment)
            awaitUntil(idle) { top() is CbrFragment }
            assertTrue(activity.supportFragmentManager.fragments.toString(), top() is CbrFragment)
            assertEquals(server.requests.toString(), 2, server.requests.count { it.startsWith("PUT /passport?") })
        }
    }
}
