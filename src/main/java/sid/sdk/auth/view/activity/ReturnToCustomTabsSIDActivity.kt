/*
 * Activity that calls finish in onCreate, so starting it closes it straight away.
 */
package sid.sdk.auth.view.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ReturnToCustomTabsSIDActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
