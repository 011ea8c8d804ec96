// Stand-in for the Prinerel ad server's VAST source (missing from the SDK copy in the tree): where a
// VAST document comes from, a URL to fetch or the XML itself.
package prinerel.sdk.aasads.vast;

public final class VASTSource {

    public final String url;
    public final String xml;

    private VASTSource(String url, String xml) {
        this.url = url;
        this.xml = xml;
    }

    public static VASTSource url(String url) {
        return new VASTSource(url, null);
    }

    public static VASTSource xml(String xml) {
        return new VASTSource(null, xml);
    }
}
