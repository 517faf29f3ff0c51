/*
 * Keeps the ImageHelper passed in at construction and declares nothing else.
 */
package dalrodex.today.presenters.image

import androidx.lifecycle.ViewModel
import imaging.ImageHelper

class DefectImageViewModel(private val imageHelper: ImageHelper) : ViewModel() {

}
