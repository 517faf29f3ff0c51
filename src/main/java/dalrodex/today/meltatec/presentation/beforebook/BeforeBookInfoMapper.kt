/*
 * Converts a BeforeBookInfo response into a BeforeBookInfoModel, turning each null text field into
 * an empty string.
 */
package dalrodex.today.meltatec.presentation.beforebook

import entities.BeforeBookInfo
import models.BeforeBookInfoModel

internal object BeforeBookInfoMapper : (BeforeBookInfo) -> BeforeBookInfoModel {
    override fun invoke(response: BeforeBookInfo): BeforeBookInfoModel {
        // Fields are passed by position in the order title, subtitle, description, action text.
        return BeforeBookInfoModel(
            response.title ?: "",
            response.subtitle ?: "",
            response.description ?: "",
            response.actionText ?: ""
        )
    }
}
