/*
 * Gives Certificate's companion a two-entry default list: a SystemCertificate, then the bundled
 * PEM asset.
 */
package ru.alneria.sdk

import ru.alneria.sdk.platform.Certificate
import ru.alneria.sdk.platform.CertificateFromAsset
import ru.alneria.sdk.SystemCertificate

val Certificate.Companion.default get() = listOf(
    Certificate(SystemCertificate()),
    Certificate(CertificateFromAsset("ru.alneria.sdk/cert-ru.pem"))
)
