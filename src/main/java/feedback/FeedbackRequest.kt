/*
 * Defines the kotlinx.serialization shape of a feedback request for a car. It carries an optional
 * comment, a body of tags and file links, and optional extra info whose source records a status.
 * Each class has an explicit serial name, and several properties are renamed on the wire.
 */
package feedback

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.feedback.network.model.FeedbackRequest")
internal class FeedbackRequest(
  @SerialName("car_id")
  val carId: String,
  val comment: String?,
  @SerialName("body")
  val data: Data,
  @SerialName("extra_info")
  val analyticsInfo: AnalyticsInfo?,
) {

  /**
   * Sent under extra_info; both it and its source may be null.
   */
  @Serializable
  @SerialName("dalrodex.today.data.feedback.network.model.FeedbackRequest.AnalyticsInfo")
  internal class AnalyticsInfo(
    @SerialName("source")
    val torraBexStatus: TorraBexStatus?,
  ) {

    @Serializable
    @SerialName("dalrodex.today.data.feedback.network.model.FeedbackRequest.AnalyticsInfo.TorraBexStatus")
    enum class TorraBexStatus {
      /**
       * Encoded as the lowercase strings given, not as constant names.
       */
      @SerialName("done")
      DONE,
      @SerialName("skip")
      SKIP,
      @SerialName("confirmed_skip")
      CONFIRMED_SKIP,
      ;
    }

  }

  /**
   * Sent as body; tags and photoLinks, written as files, are nullable.
   */
  @Serializable
  @SerialName("dalrodex.today.data.feedback.network.model.FeedbackRequest.Data")
  internal class Data(
    val tags: List<TagRequest>?,
    @SerialName("files")
    val photoLinks: List<String>?,
  ) {

    @Serializable
    @SerialName("dalrodex.today.data.feedback.network.model.FeedbackRequest.Data.TagRequest")
    internal class TagRequest(
      val id: String,
      val text: String,
    )

  }

}
