/*
 * Checks that CustomTrustRootIndex finds the trust anchor for a certificate through a lookup
 * method it calls by reflection. It returns null when that lookup throws. The static root field
 * decides what the reflective find returns, so setting it before each query drives the outcome.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.security.KeyStore;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.junit.Test;

public class CustomTrustRootIndexTest {
    private static X509Certificate root;

    // The lookup that the index calls by reflection; being static, it ignores the trust manager.
    public static TrustAnchor find(X509Certificate cert) {
        return new TrustAnchor(root, null);
    }

    @Test
    public void findsIssuerOrNoneWhenLookupThrows() throws Exception {
        // Initialising with a null KeyStore loads the platform's default trusted roots, which give
        // real certificates to test with.
        TrustManagerFactory factory = TrustManagerFactory.getInstance("PKIX");
        factory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        X509Certificate[] certs = trustManager.getAcceptedIssuers();
        CustomTrustRootIndex index = new CustomTrustRootIndex(trustManager,
                getClass().getMethod("find", X509Certificate.class));
        root = certs[0];
        // find builds its anchor from root, so the index hands back that same certs[0] instance as
        // the issuer of certs[1].
        assertSame(certs[0], index.findByIssuerAndSignature(certs[1]));
        // TrustAnchor refuses a null certificate, so the lookup throws.
        root = null;
        // The index turns the lookup's failure into a null result.
        assertNull(index.findByIssuerAndSignature(certs[1]));
    }
}
