/*
 * Indexes certificates by subject name so that, given a signed certificate, it can find the
 * certificate that signed it. The constructor groups the given certificates by subject into
 * insertion-ordered sets inside an insertion-ordered map. A lookup takes the signed certificate's
 * issuer name, fetches the group with that subject, and returns the first member whose public key
 * verifies the signature. Equality and hashing depend only on that map.
 */
package unnamed;

import okhttp3.internal.tls.TrustRootIndex;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertificateIndex implements TrustRootIndex {
    public final LinkedHashMap issuerToCerts;

    public IssuerCertificateIndex(X509Certificate... certs) {
        LinkedHashMap subjectToCerts = new LinkedHashMap<>();
        for (X509Certificate cert : certs) {
            X500Principal subject = cert.getSubjectX500Principal();
            // Certificates with the same subject share one set, so equal certificates given twice
            // are kept once.
            Object certSet = subjectToCerts.get(subject);
            if (certSet == null) {
                certSet = new LinkedHashSet<>();
                subjectToCerts.put(subject, certSet);
            }

            ((Set) certSet).add(cert);
        }

        this.issuerToCerts = subjectToCerts;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate signedCert) {
        X500Principal issuer = signedCert.getIssuerX500Principal();
        Set candidates = (Set) issuerToCerts.get(issuer);
        if (candidates == null) {
            return null;
        }

        // Candidates are tried in the order they were passed in. Any exception from verify means
        // this key did not sign, so the loop moves on. The result is null when no subject matches
        // or no key verifies.
        for (Object candidate : candidates) {
            X509Certificate cert = (X509Certificate) candidate;
            try {
                signedCert.verify(cert.getPublicKey());
                return cert;
            } catch (Exception e) {
                // not signed by this certificate; try the next one
            }
        }
        return null;
    }

    @Override
    public final boolean equals(Object object) {
        return object == this || object instanceof IssuerCertificateIndex && ((IssuerCertificateIndex) object).issuerToCerts.equals(this.issuerToCerts);
    }

    @Override
    public final int hashCode() {
        return this.issuerToCerts.hashCode();
    }
}
