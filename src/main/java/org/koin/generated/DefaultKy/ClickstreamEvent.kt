/*
 * Holds one clickstream event whose text fields are normalized once, in the constructor, by the
 * companion's sanitize. The event type is stored as the string its source returns. properties
 * starts as an empty insertion-ordered map for callers to fill. equals, hashCode and toString all
 * cover the five fields, properties included, so mutating the map changes equality and the hash.
 */
package org.koin.generated.DefaultKy

public class ClickstreamEvent(eventAction: String?, eventType: EventTypeSource, internalEventCategory: String?, internalValue: String?) {
  public final val eventAction: String

  public final val internalEventType: String

  public final val internalEventCategory: String

  public final val internalValue: String

  public final val properties: LinkedHashMap<String, Any?>

  init {
    this.internalEventType = eventType.getInternalType()
    // Only null or empty input reaches the fallback, because the replacements never shorten a
    // non-empty string to nothing.
    this.eventAction = Companion.sanitize(eventAction, "unknownAction")
    this.internalEventCategory = Companion.sanitize(internalEventCategory, "")
    this.internalValue = Companion.sanitize(internalValue, "")
    this.properties = LinkedHashMap<String, Any?>()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    } else if (other == null || (this.javaClass !== other.javaClass)) {
      return false
    } else if (this.hashCode() != other.hashCode()) {
      return false
    } else {
      other as ClickstreamEvent
      if (this.eventAction != other.eventAction) {
        return false
      } else if (this.internalEventType != other.internalEventType) {
        return false
      } else if (this.internalEventCategory != other.internalEventCategory) {
        return false
      } else if (this.internalValue != other.internalValue) {
        return false
      } else if (this.properties != other.properties) {
        return false
      }
    }
    return true
  }

  override fun hashCode(): Int {
    return 31 * (31 * (31 * (31 * this.eventAction.hashCode() + this.internalEventType.hashCode()) + this.internalEventCategory.hashCode()) + this.internalValue.hashCode()) + this.properties.hashCode()
  }

  override fun toString(): String {
    return "ClickstreamEvent(eventAction=" + this.eventAction + ", internalEventType=" + this.internalEventType + ", internalEventCategory=" + this.internalEventCategory + ", internalValue=" + this.internalValue + ", properties=" + this.properties + ")"
  }

  companion object {
    /**
     * Matches \r\n before a lone \r, so a Windows line break becomes one space rather than two.
     */
    val newlinePattern: Regex = Regex("\\r\\n|\\r|\\n|\\t")

    // Replaces '=' and line breaks/tabs, cuts to 256 chars; falls back to the default when empty
    fun sanitize(value: String?, default: String): String {
      var cleaned = if (value != null && value.length != 0) newlinePattern.replace(value.replace('=', '-'), " ") else ""
      // Truncation runs after replacement, so "a\r\nb" (4 chars) is already "a b" (3 chars) when
      // the limit is applied.
      if (cleaned.length > 256) {
        cleaned = cleaned.substring(0, 256)
      }
      return if (cleaned.isEmpty()) default else cleaned
    }
  }
}
