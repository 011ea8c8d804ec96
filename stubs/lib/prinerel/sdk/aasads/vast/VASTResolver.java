// Stand-in for the Prinerel ad server's VAST resolver (missing from the SDK copy in the tree): it
// reads a VAST document (fetched, or given as XML), follows wrappers up to five deep, collecting their
// tracking into the in-line ad, and picks the media file to play (VASTMediaFileSelector). Work runs
// on the SDK's loader threads; the callback is called there.
package prinerel.sdk.aasads.vast;

import prinerel.sdk.aasads.core.AASRemoteLoader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

public final class VASTResolver {

    private static final int MAX_WRAPPER_DEPTH = 5;
    private static final int TIMEOUT_MS = 10000;

    private VASTResolver() {
    }

    public interface Callback {
        void onSuccess(ResolvedAd resolvedAd);

        void onFailure(VASTErrorCode errorCode);
    }

    /**
     * An in-line ad with the tracking of its wrappers, the media file to play and its duration in
     * seconds.
     */
    public static final class ResolvedAd {
        public final VASTAd ad;
        public final VASTMediaFile mediaFile;
        public final double duration;

        ResolvedAd(VASTAd ad, VASTMediaFile mediaFile, double duration) {
            this.ad = ad;
            this.mediaFile = mediaFile;
            this.duration = duration;
        }
    }

    private static final class Failure extends Exception {
        final VASTErrorCode code;

        Failure(VASTErrorCode code) {
            this.code = code;
        }
    }

    public static void resolve(VASTSource source, Callback callback) {
        AASRemoteLoader.getInstance().getExecutor().execute(() -> {
            try {
                callback.onSuccess(resolve(source));
            } catch (Failure failure) {
                callback.onFailure(failure.code);
            }
        });
    }

    private static ResolvedAd resolve(VASTSource source) throws Failure {
        if (source == null) {
            throw new Failure(VASTErrorCode.WRAPPER_NO_ADS);
        }
        String xml = source.xml != null ? source.xml : fetch(source.url);
        List<VASTAd> wrappers = new ArrayList<>();
        for (int depth = 0; ; depth++) {
            VASTAd ad = firstAd(parse(xml));
            if (!ad.isWrapper) {
                for (VASTAd wrapper : wrappers) {
                    ad.merge(wrapper);
                }
                if (ad.linear.mediaFiles.isEmpty() && ad.hasNonLinearAds) {
                    throw new Failure(VASTErrorCode.NON_LINEAR);
                }
                VASTMediaFile mediaFile = VASTMediaFileSelector.select(ad.linear.mediaFiles);
                if (mediaFile == null) {
                    throw new Failure(VASTMediaFileSelector.failureCode(ad.linear.mediaFiles));
                }
                return new ResolvedAd(ad, mediaFile, ad.linear.duration);
            }
            if (depth + 1 >= MAX_WRAPPER_DEPTH || !ad.followAdditionalWrappers) {
                throw new Failure(VASTErrorCode.WRAPPER_LIMIT);
            }
            if (ad.wrapperTagURI == null) {
                throw new Failure(VASTErrorCode.WRAPPER_GENERAL);
            }
            wrappers.add(ad);
            xml = fetch(ad.wrapperTagURI);
        }
    }

    private static String fetch(String url) throws Failure {
        if (url == null || url.trim().isEmpty()) {
            throw new Failure(VASTErrorCode.WRAPPER_GENERAL);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url.trim()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (connection.getResponseCode() != 200) {
                throw new Failure(VASTErrorCode.WRAPPER_GENERAL);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (SocketTimeoutException e) {
            throw new Failure(VASTErrorCode.WRAPPER_TIMEOUT);
        } catch (Failure failure) {
            throw failure;
        } catch (Exception e) {
            throw new Failure(VASTErrorCode.WRAPPER_GENERAL);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static VASTDocument parse(String xml) throws Failure {
        Element root;
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            root = document.getDocumentElement();
        } catch (Exception e) {
            throw new Failure(VASTErrorCode.XML_PARSE);
        }
        if (!"VAST".equals(root.getTagName())) {
            throw new Failure(VASTErrorCode.XML_PARSE);
        }
        VASTDocument document = new VASTDocument();
        document.version = root.getAttribute("version");
        for (Element element : children(root, "Error")) {
            document.noAdErrors.add(text(element));
        }
        for (Element element : children(root, "Ad")) {
            document.ads.add(parseAd(element));
        }
        return document;
    }

    private static VASTAd firstAd(VASTDocument document) throws Failure {
        if (document.ads.isEmpty()) {
            throw new Failure(VASTErrorCode.WRAPPER_NO_ADS);
        }
        return document.ads.get(0);
    }

    private static VASTAd parseAd(Element adElement) {
        VASTAd ad = new VASTAd();
        ad.id = adElement.getAttribute("id");
        String sequence = adElement.getAttribute("sequence");
        ad.sequence = sequence.isEmpty() ? null : toInt(sequence);
        Element body = child(adElement, "InLine");
        if (body == null) {
            body = child(adElement, "Wrapper");
            ad.isWrapper = body != null;
        }
        if (body == null) {
            return ad;
        }
        if (ad.isWrapper) {
            ad.wrapperTagURI = text(child(body, "VASTAdTagURI"));
            ad.followAdditionalWrappers = !"false".equalsIgnoreCase(body.getAttribute("followAdditionalWrappers"));
        }
        ad.adSystem = text(child(body, "AdSystem"));
        ad.adTitle = text(child(body, "AdTitle"));
        for (Element element : children(body, "Impression")) {
            ad.impressions.add(text(element));
        }
        for (Element element : children(body, "Error")) {
            ad.errors.add(text(element));
        }
        for (Element verification : descendants(body, "Verification")) {
            VASTVerification parsed = new VASTVerification();
            parsed.vendor = verification.getAttribute("vendor");
            parsed.javaScriptResourceURL = text(child(verification, "JavaScriptResource"));
            parsed.parameters = text(child(verification, "VerificationParameters"));
            ad.verifications.add(parsed);
        }
        Element creatives = child(body, "Creatives");
        for (Element creative : creatives != null ? children(creatives, "Creative") : new ArrayList<Element>()) {
            Element linear = child(creative, "Linear");
            if (linear != null) {
                parseLinear(linear, ad);
            }
            if (child(creative, "NonLinearAds") != null) {
                ad.hasNonLinearAds = true;
            }
            for (Element companion : descendants(creative, "Companion")) {
                ad.companions.add(parseCompanion(companion));
            }
        }
        return ad;
    }

    private static void parseLinear(Element linear, VASTAd ad) {
        Double duration = VASTOffset.parseTimestamp(text(child(linear, "Duration")));
        if (duration != null) {
            ad.linear.duration = duration;
        }
        ad.linear.skipOffset = VASTOffset.parse(linear.getAttribute("skipoffset"));
        for (Element tracking : descendants(linear, "Tracking")) {
            ad.linear.trackingEvents.add(new VASTTrackingEvent(tracking.getAttribute("event"), text(tracking),
                    VASTOffset.parse(tracking.getAttribute("offset"))));
        }
        Element clicks = child(linear, "VideoClicks");
        if (clicks != null) {
            ad.linear.clickThrough = text(child(clicks, "ClickThrough"));
            for (Element click : children(clicks, "ClickTracking")) {
                ad.linear.clickTrackings.add(text(click));
            }
        }
        for (Element file : descendants(linear, "MediaFile")) {
            ad.linear.mediaFiles.add(new VASTMediaFile(text(file), attr(file, "type"), attr(file, "delivery"),
                    toInt(file.getAttribute("width")), toInt(file.getAttribute("height")),
                    toInt(file.getAttribute("bitrate")), attr(file, "apiFramework")));
        }
        for (Element icon : descendants(linear, "Icon")) {
            VASTIcon parsed = new VASTIcon();
            parsed.program = attr(icon, "program");
            parsed.width = toInt(icon.getAttribute("width"));
            parsed.height = toInt(icon.getAttribute("height"));
            parsed.xPosition = attr(icon, "xPosition");
            parsed.yPosition = attr(icon, "yPosition");
            parsed.staticResourceURL = text(child(icon, "StaticResource"));
            Element iconClicks = child(icon, "IconClicks");
            parsed.clickThrough = iconClicks != null ? text(child(iconClicks, "IconClickThrough")) : null;
            for (Element view : children(icon, "IconViewTracking")) {
                parsed.viewTrackings.add(text(view));
            }
            ad.icons.add(parsed);
        }
    }

    private static VASTCompanion parseCompanion(Element companion) {
        VASTCompanion parsed = new VASTCompanion();
        parsed.width = toInt(companion.getAttribute("width"));
        parsed.height = toInt(companion.getAttribute("height"));
        Element resource = child(companion, "StaticResource");
        if (resource != null) {
            parsed.staticResourceURL = text(resource);
            parsed.staticResourceCreativeType = attr(resource, "creativeType");
        }
        parsed.clickThrough = text(child(companion, "CompanionClickThrough"));
        for (Element click : children(companion, "CompanionClickTracking")) {
            parsed.clickTrackings.add(text(click));
        }
        for (Element tracking : descendants(companion, "Tracking")) {
            parsed.trackings.add(new VASTTrackingEvent(tracking.getAttribute("event"), text(tracking), null));
        }
        return parsed;
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(((Element) node).getTagName())) {
                result.add((Element) node);
            }
        }
        return result;
    }

    private static Element child(Element parent, String name) {
        List<Element> found = children(parent, name);
        return found.isEmpty() ? null : found.get(0);
    }

    private static List<Element> descendants(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    private static String text(Element element) {
        if (element == null) {
            return null;
        }
        String text = element.getTextContent().trim();
        return text.isEmpty() ? null : text;
    }

    private static String attr(Element element, String name) {
        String value = element.getAttribute(name);
        return value.isEmpty() ? null : value;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
