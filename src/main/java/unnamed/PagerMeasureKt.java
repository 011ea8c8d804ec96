/*
 * Derives pager sizes: the viewport's length along the scroll axis and the total content length
 * for a given page count.
 */
package unnamed;

public abstract class PagerMeasureKt {
    public static final int getViewportMainAxisSize(PagerLayoutInfo pagerLayoutInfo) {
        // The packed viewport size holds width in the high 32 bits and height in the low 32 bits,
        // so vertical pagers take the low half.
        return pagerLayoutInfo.getOrientation() == Orientation.Vertical ? (int) (pagerLayoutInfo.getViewportSize_YbymL2g() & 4294967295L) : (int) (pagerLayoutInfo.getViewportSize_YbymL2g() >> 32);
    }

    public static final int calculateContentSize(PagerLayoutInfo pagerLayoutInfo, int i) {
        int beforeContentPadding = pagerLayoutInfo.getBeforeContentPadding() + pagerLayoutInfo.getAfterContentPadding();
        if (i == 0) {
            return beforeContentPadding;
        }
        // Example: 3 pages of 100 with spacing 10 and padding 20 give 300 + 20 + 20 = 340; long
        // arithmetic plus the clamp keeps large counts from overflowing.
        long pageSize = (long) pagerLayoutInfo.getPageSize() * i;
        long pageSpacing = pagerLayoutInfo.getPageSpacing();
        long j = pageSpacing * (i - 1L);
        long j2 = pageSize + j + beforeContentPadding;
        if (j2 > 2147483647L) {
            j2 = 2147483647L;
        }
        return (int) j2;
    }
}
