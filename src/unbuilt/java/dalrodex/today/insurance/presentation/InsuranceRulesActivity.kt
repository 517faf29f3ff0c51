/*
 * Shows a web page whose address comes from the launching intent's "URL" extra (empty when absent
 * or when there is no intent), under the insurance-terms title.
 */
package dalrodex.today.insurance.presentation

import session.SessionRepository
import util.HeaderParser
import web.BaseWebActivity
import dalrodex.today.R
import javax.inject.Inject

class InsuranceRulesActivity: BaseWebActivity() {

    @Inject
    lateinit var presenter: SessionRepository

    private val pageUrl by lazy { intent?.getStringExtra("URL") ?: "" }

    private val pageTitle by lazy { getString(R.string.terms_of_insurance) }

    override fun getUrl(): String = pageUrl

    override fun getScreenTitle(): String = pageTitle

    override fun getHeaders(): MutableMap<String, String> {
        val result = super.getHeaders()
        // No header is added when the repository has none or parsing yields null; otherwise the
        // parsed pair replaces any base header with the same name.
        val sess = presenter.getSessionHeader()?.let {
            HeaderParser.parse(it)
        }
        if (sess != null) {
            result[sess.first] = sess.second
        }
        return result
    }

    companion object
}
