package dalrodex.today.inspection.presentation

import android.content.Intent
import android.os.Bundle
import app.rent.CarCommand
import dagger.hilt.android.AndroidEntryPoint
import dalrodex.today.R
import dalrodex.today.inspection.presentation.fragment.base.BaseInspectionFragment
import inspection.InspectionNavigator
import inspection.usecase.InspectionStatusAccessor
import inspection.usecase.SetInspectionStateUseCase

/**
 * The host of the old inspection steps (no file held it; written from what its Hilt base, field
 * injector, [InspectionNavigator] and the step fragments use). Its overlay container takes the step
 * fragments, each of which reads the rent through [state]; the steps' "INSPECTION_TAG" results and
 * the car operations' results (request 106) go to the navigator, which picks the next step or ends
 * the activity with the result.
 */
@AndroidEntryPoint
class InspectionActivity : InspectionActivityBase() {

    lateinit var state: InspectionStatusAccessor

    lateinit var presenter: SetInspectionStateUseCase

    private val navigator by lazy { InspectionNavigator(state, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Steps get the rent before their views read it, also when they are restored.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            (fragment as? BaseInspectionFragment<*>)?.component = state
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inspection)
        supportFragmentManager.setFragmentResultListener("INSPECTION_TAG", this) { _, result ->
            navigator.handleFragmentResult(result)
        }
        if (savedInstanceState == null) navigator.dispatchByTariff()
    }

    @Deprecated("The car operation answers through startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 106 && resultCode == RESULT_OK) {
            @Suppress("DEPRECATION")
            navigator.handleCarCommand(data?.getSerializableExtra("OPERATION") as? CarCommand)
        }
    }
}
