package dalrodex.today.core.views

import androidx.fragment.app.Fragment

/**
 * Базовый класс для MVI-фрагментов.
 */
abstract class BaseMviFragment(layout: Int) : Fragment(layout)
