/*
 * Holds one insurance's id, its checked state and its optional links config.
 */
package altevel

import app.config2.InsuranceLinksConfig

class InsuranceOption(val insuranceId: String, val checked: Boolean, val links: InsuranceLinksConfig?)
