package unnamed;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

/**
 * Checks a host name against the first peer certificate: IP-like names against IP address entries,
 * all others against DNS entries or, when there are none, the subject CN.
 */
public final class CertHostnameVerifier implements HostnameVerifier {
    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();

    /**
     * General name type tags used by X509Certificate.getSubjectAlternativeNames: 2 is dNSName, 7
     * is iPAddress.
     */
    public static final int ALT_DNS_NAME = 2;
    public static final int ALT_IPA_NAME = 7;

    /**
     * Returns the string values of entries of the given type; no extension or a parse failure
     * gives an empty list, and malformed entries are skipped.
     */
    public static List getSubjectAltNames(X509Certificate cert, int type) {
        List result = new ArrayList();
        try {
            Collection<List<?>> entries = cert.getSubjectAlternativeNames();
            if (entries == null) {
                return Collections.emptyList();
            }
            for (List<?> entry : entries) {
                if (entry != null && entry.size() >= 2) {
                    Integer altNameType = (Integer) entry.get(0);
                    if (altNameType == null) {
                        continue;
                    }

                    if (altNameType == type) {
                        String altName = (String) entry.get(1);
                        if (altName != null) {
                            result.add(altName);
                        }
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Matches IPv6-like (hex digits with colons) or IPv4-like (digits and dots) host names.
     */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static boolean isIpAddress(String hostname) {
        return IP_ADDRESS_PATTERN.matcher(hostname).matches();
    }

    public boolean verifyHostname(String hostname, X509Certificate session) {
        return isIpAddress(hostname)?
                verifyIpAddress(hostname, session): verifyDnsName(hostname, session);
    }

    /**
     * Returns {@code true} iff {@code hostname} matches the domain name {@code pattern}.
     *
     * @param hostname the lower-case host name.
     * @param pattern the domain name pattern from certificate subject alternative name or pattern from CN.
     * @return iff {@code hostname} matches the domain name {@code pattern}.
     */
    public final boolean matchHostname(String hostname, String pattern) {
        // Empty patterns are illegal
        if (hostname == null || hostname.length() == 0 || hostname.startsWith(".") ||
                hostname.endsWith("..")) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(".") ||
                pattern.endsWith("..")) {
            return false;
        }

        // Make hostname and pattern end with a dot.
        if (!hostname.endsWith(".")) {
            // With a trailing dot on both sides, "example.com" and "example.com." compare equal.
            hostname += '.';
        }

        // Only a single wildcard, in the leftmost label, is accepted.
        if (!pattern.endsWith(".")) {
            pattern += '.';
        }
        // Only the pattern is lowercased here; hostname must already be lower-case, as
        // verifyDnsName provides.
        pattern = pattern.toLowerCase(Locale.US);
        if (!pattern.contains("*"))
            return hostname.equals(pattern);

        if (pattern.startsWith("*.")&&pattern.indexOf('*', 1)==-1) {
            // Asterisk can only match in the leftmost label
            if (hostname.length()<pattern.length()) {
                return false;
            }

            // A bare "*" becomes "*." above and would otherwise match every single-label name.
            if ("*.".equals(pattern)) {
                return false;
            }

            // hostname ends with the pattern minus the asterisk '*', for example with pattern=*.example.com
            // hostname must end with .example.com
            final String suffix = pattern.substring(1);
            if (!hostname.endsWith(suffix)) {
                return false;
            }

            // The wildcard matches a single label only, so the rest of the hostname may not contain a dot.
            final String prefix = hostname.substring(0, hostname.length() - suffix.length());
            // E.g. pattern "*.example.com." accepts "a.example.com." (prefix "a") but rejects
            // "a.b.example.com." (prefix "a.b").
            if(prefix.length()>0 && prefix.lastIndexOf('.',prefix.length()-1)!=-1){
                return false;
            }
            return true;
        }
        // Any other wildcard form, such as "f*.example.com" or a second asterisk, is rejected.
        return false;
    }

    public final boolean verifyDnsName(String hostname, X509Certificate session) {
        // Compare in lowercase using Locale.US.
        String asciiHostname = hostname.toLowerCase(Locale.US);

        // Try to verify the hostname against the Subject Alternative Names
        List subjectAltNames = getSubjectAltNames(session, ALT_DNS_NAME);
        boolean hasDns = false;
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            // Set as soon as one DNS entry exists, even if it does not match, which blocks the CN
            // fallback.
            hasDns = true;
            if (matchHostname(asciiHostname, (String) subjectAltNames.get(i))) {
                return true;
            }
        }

        // Fall back to the common name only when there are no DNS Subject Alternative Names.
        if (!hasDns) {
            X500Principal principal = session.getSubjectX500Principal();
            String cn = new DistinguishedNameParser(principal)
                    .findValue("cn");
            if (cn != null) {
                return matchHostname(asciiHostname, cn);
            }
        }

        return false;
    }

    public final boolean verifyIpAddress(String hostname, X509Certificate session) {
        List subjectAltNames = getSubjectAltNames(session, ALT_IPA_NAME);
        for (int i = 0, size = subjectAltNames.size(); i < size; i++) {
            String value = (String) subjectAltNames.get(i);
            // Compared as text ignoring case only; e.g. "::1" does not match "0:0:0:0:0:0:0:1".
            if (hostname.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        try {
            // Only the leaf certificate is checked; an unverified peer throws
            // SSLPeerUnverifiedException, an SSLException, and gives false.
            return verifyHostname(hostname, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (final SSLException ignored) {
            return false;
        }
    }
}
