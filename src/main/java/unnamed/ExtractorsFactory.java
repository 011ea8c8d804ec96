/*
 * Defines a source of media3 Extractor arrays. Only the no-argument createExtractors must be
 * implemented; the default setters return the same factory, and EMPTY_FACTORY returns a new
 * zero-length array on each call.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import androidx.media3.extractor.Extractor;

public interface ExtractorsFactory {
    public static final ExtractorsFactory EMPTY_FACTORY = () -> new Extractor[0];

    Extractor[] createExtractors();

    /**
     * Implementations that need the URI or the map must override this; the default discards both.
     */
    default Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    // The settings below are ignored by default and return this factory.
    default ExtractorsFactory experimentalSetCodecsToParseWithinGopSampleDependencies(
            int subtitleParserFlags) {
        return this;
    }

    default ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(
            boolean textTrackTranscodingEnabled) {
        return this;
    }

    default ExtractorsFactory setParseHagcMetadata(boolean parseHagcMetadata) {
        return this;
    }

    default ExtractorsFactory setSubtitleParserFactory(
            androidx.media3.extractor.text.SubtitleParser.Factory subtitleParserFactory) {
        return this;
    }
}
