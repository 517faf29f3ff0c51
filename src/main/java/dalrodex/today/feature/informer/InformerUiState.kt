package dalrodex.today.feature.informer

import app.informer.InformerPoint

/**
 * Holds the single InformerPoint the informer sheet renders, and nothing else.
 */
class InformerUiState(val informerPoint: InformerPoint)
