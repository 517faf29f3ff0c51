/*
 * Builds a TrustManagerFactory from certificates bundled as raw resources. Each resource in
 * certificateResources is read as text, stripped of line breaks and PEM markers, Base64-decoded
 * and parsed as an X.509 certificate. The certificate is then stored in a new, empty key store
 * under its paired alias. The factory is initialised with that key store, so its trust managers
 * treat these certificates as trust anchors.
 */
package app.payment;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManagerFactory;

import common.Tuples;
import ioutil.Closeables;
import ioutil.Streams;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import spay.sdk.R;
import spay.sdk.RedirectActivity;

public abstract class SslTrustManagers {

    // Raw certificate resource id paired with the alias it is stored under in the key store.
    public static final List certificateResources = CollectionsKt.listOf(new Pair[]{Tuples.pairOf(R.raw.spay_russian_trusted_sub_ca, "russian_trusted_sub_ca"), Tuples.pairOf(R.raw.spay_russian_trusted_root_ca, "russian_trusted_root_ca"), Tuples.pairOf(R.raw.spay_bank_cert, "bank_cert"), Tuples.pairOf(R.raw.spay_r11, "r11")});

    public static final TrustManagerFactory createTrustManagerFactory(RedirectActivity redirectActivity) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            List list = certificateResources;
            // The list is pre-sized to the list length; collectionSizeOrDefault uses 10 only when
            // the input is not a Collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Pair pair : (Iterable<Pair>) list) {
                int resId = ((Number) pair.c()).intValue();
                byte[] raw;
                // try-with-resources closes each resource stream, even when reading fails.
                try (InputStream resStream = redirectActivity.getResources().openRawResource(resId)) {
                    raw = Streams.readBytes(resStream);
                }
                // ISO-8859-1 maps each byte to exactly one char, so no byte is lost when the text
                // is decoded.
                Charset charset = StandardCharsets.ISO_8859_1;
                String s = StringsKt.n(new String(raw, charset));
                // Strip the PEM armour so only the Base64 body is left.
                String withoutSpaces = StringsKt.replace$default(s, "\\s+", "", false, 4, (Object) null);
                // Removes newlines and the public-key and certificate markers, so either kind of
                // PEM file reduces to its Base64 body.
                String withoutKeyHeader = StringsKt.replace$default(StringsKt.replace$default(withoutSpaces, "\n", "", false, 4, (Object) null), "-----BEGIN PUBLIC KEY-----", "", false, 4, (Object) null);
                String body = StringsKt.replace$default(StringsKt.replace$default(StringsKt.replace$default(withoutKeyHeader, "-----END PUBLIC KEY-----", "", false, 4, (Object) null), "-----BEGIN CERTIFICATE-----", "", false, 4, (Object) null), "-----END CERTIFICATE-----", "", false, 4, (Object) null);

                // Flag 2 is Base64.NO_WRAP. Malformed Base64 throws IllegalArgumentException and
                // ends the whole build.
                arrayList.add(new ByteArrayInputStream(Base64.decode(body, 2)));
            }

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream and null password creates an empty key store, which must
            // happen before entries can be added.
            keyStore.load(null, null);

            // index keeps arrayList in step with certificateResources, so the n-th decoded stream
            // gets the n-th alias; the third resource, for example, is stored as bank_cert.
            int index = 0;
            for (Object obj : arrayList) {
                int next = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                InputStream inputStream = (InputStream) obj;
                Certificate certificate;
                try {
                    // On a parse failure the stream goes to closeFinally with the error, and the
                    // error then propagates and aborts the whole build.
                    certificate = certificateFactory.generateCertificate(inputStream);
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        Closeables.closeFinally(inputStream, e);
                    }
                }
                Closeables.closeFinally(inputStream, null);
                // Aliases differ for each resource, so no entry overwrites another.
                keyStore.setCertificateEntry((String) ((Pair) certificateResources.get(index)).d(), certificate);
                index = next;
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory;
        } catch (Throwable undeclared) {
            // Any failure, checked or not, leaves unchanged; a caller can receive a
            // CertificateException, for example, although none is declared.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is.
        throw (T) thrown;
    }
}
