/*
 * Holds the three insurance links together with the callback that opens them.
 */
package insurance.ui

import androidx.compose.runtime.Stable

@Stable
public class InsuranceLinks(
  public val ruleLink: String,
  public val connectionConditionLink: String,
  public val certificateLink: String,
  public val onUrlClick: (String) -> Unit,
)
