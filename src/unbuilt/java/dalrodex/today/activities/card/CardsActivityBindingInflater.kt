package dalrodex.today.activities.card

import Ep.ActivityCardsBinding
import android.view.LayoutInflater

/**
 * Inflates the activity's view binding.
 */
internal val CardsActivityBindingInflater: (LayoutInflater) -> ActivityCardsBinding = ActivityCardsBinding::inflate
