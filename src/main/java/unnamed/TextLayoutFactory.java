/*
 * Creates and validates StaticLayouts through one shared builder delegate. createStaticLayout
 * packs its arguments into a StaticLayoutParams and passes it to the delegate, and validate
 * forwards to the same delegate. createStaticLayoutDefault lets callers leave arguments out: it
 * resolves mask before calling createStaticLayout and never reads marker.
 */
package unnamed;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutFactory {
    public static final int DEFAULT_MAX_LINES = 8;

    /**
     * Shared by every instance and call, so all layouts go through this one builder.
     */
    public static final StaticLayoutBuilder delegate = new DefaultStaticLayoutBuilder();

    public static final TextLayoutFactory INSTANCE = new TextLayoutFactory();

    // Each bit set in mask replaces the matching argument with its default value.
    public static StaticLayout createStaticLayoutDefault(TextLayoutFactory factory, CharSequence text, TextPaint paint, int width, int start, int end, TextDirectionHeuristic textDir, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float lineSpacingMultiplier, float lineSpacingExtra, int breakStrategy, boolean includePadding, boolean fallbackLineSpacing, int hyphenationFrequency, int justificationMode, int indentFirst, int indentRest, int[] leftIndents, int[] rightIndents, int mask, Object marker) {
        // Bits 1, 2 and 4 do nothing, so text, paint and width are always used as given. Example:
        // mask 144 (16 plus 128) keeps start but ends at text.length() and allows unlimited lines.
        // The ellipsized width default follows width, not a constant. Fallback line spacing
        // defaults to true while include padding defaults to false.
        return factory.createStaticLayout(
                text, paint, width,
                (mask & 8) != 0 ? 0 : start,
                (mask & 16) != 0 ? text.length() : end,
                (mask & 32) != 0 ? LayoutDefaults.INSTANCE.getTextDirection() : textDir,
                (mask & 64) != 0 ? LayoutDefaults.INSTANCE.getAlignment() : alignment,
                (mask & 128) != 0 ? Integer.MAX_VALUE : maxLines,
                (mask & 256) != 0 ? null : ellipsize,
                (mask & 512) != 0 ? width : ellipsizedWidth,
                (mask & 1024) != 0 ? 1.0F : lineSpacingMultiplier,
                (mask & 2048) != 0 ? 0.0F : lineSpacingExtra,
                (mask & 4096) != 0 ? 0 : breakStrategy,
                (mask & 8192) != 0 ? false : includePadding,
                (mask & 16384) != 0 ? true : fallbackLineSpacing,
                (32768 & mask) != 0 ? 0 : hyphenationFrequency,
                (65536 & mask) != 0 ? 0 : justificationMode,
                (131072 & mask) != 0 ? 0 : indentFirst,
                (262144 & mask) != 0 ? 0 : indentRest,
                (524288 & mask) != 0 ? null : leftIndents,
                (mask & 1048576) != 0 ? null : rightIndents);
    }

    public final StaticLayout createStaticLayout(CharSequence text, TextPaint paint, int width, int start, int end, TextDirectionHeuristic textDir, Layout.Alignment alignment, int maxLines, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, float lineSpacingMultiplier, float lineSpacingExtra, int breakStrategy, boolean includePadding, boolean fallbackLineSpacing, int hyphenationFrequency, int justificationMode, int indentFirst, int indentRest, int[] leftIndents, int[] rightIndents) {
        // Argument order changes here: start and end follow text, ahead of paint and width.
        return delegate.create(new StaticLayoutParams(text, start, end, paint, width, textDir, alignment,
                maxLines, ellipsize, ellipsizedWidth, lineSpacingMultiplier, lineSpacingExtra, breakStrategy, includePadding, fallbackLineSpacing,
                hyphenationFrequency, justificationMode, indentFirst, indentRest, leftIndents, rightIndents));
    }

    public final boolean validate(StaticLayout layout, boolean shouldCacheLines) {
        return delegate.validate(layout, shouldCacheLines);
    }
}
