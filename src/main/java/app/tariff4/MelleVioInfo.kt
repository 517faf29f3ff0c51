/*
 * Only description is required; tariffId, reputation, badge, addons, sydeRex and velraRio may each
 * be null.
 */
package app.tariff4

data class MelleVioInfo(val tariffId: String?, val description: String, val reputation: Reputation?,
                         val badge: Badge?, val addons: List<Addon>?, val sydeRex: Price?,
                         val velraRio: VelraRio?)
