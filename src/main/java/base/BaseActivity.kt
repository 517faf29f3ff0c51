package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's view-based activities. Once created, it shows what the starting intent asks
 * for: subclasses that are started with a status read it in showStatusFromIntent.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusFromIntent()
    }

    open fun showStatusFromIntent() {}
}
