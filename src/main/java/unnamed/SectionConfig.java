/*
 * Holds the settings of one adapter section, collected through the nested builder and copied field
 * by field in the private constructor, so a built config does not change when the builder is used
 * again afterwards. Only the key, compare key, name, tracking name, the two tap flags and the
 * sub-section list can be read back. The sent flag is the one value that changes after building,
 * and whoever tracks the section's screen view reads and writes it.
 */
package unnamed;

import java.util.List;

/**
 * Describes one section of a sectioned recycler adapter: the key its rows are stored under, the
 * item key used to tell rows apart when diffing, its name for tracking, whether its rows react to
 * taps and long presses, and its ordered sub-sections. Instances are made with
 * {@link SectionConfigBuilder}; only the sent flag changes afterwards.
 */
public class SectionConfig {

    /**
     * Boxed from the builder's int key, which its constructor always sets, so this is never null
     * for a built config.
     */
    private final Integer key;
    /**
     * Comes from either setCompareKey or setIdKey, since both write the same builder field.
     */
    private final String compareKey;
    private final String name;
    private final String trackingName;
    /**
     * Starts as true in the builder, so a section reacts to taps unless setEnabled(false) was
     * called.
     */
    private final boolean clickEnabled;
    /**
     * Starts as true in the builder.
     */
    private final boolean longClickEnabled;
    private final List<SubSection> orderedSubSections;
    private final boolean headerVisible;
    private final boolean visible;
    private final boolean alternate;
    private final boolean collapsible;
    private final boolean flag;
    private final boolean adsEnabled;
    private final boolean paginationEnabled;
    private final boolean compareEnabled;
    private final boolean showTitle;
    private final String dataKey;
    private final String layoutKey;
    private final String typeKey;
    private final String adZone;
    private final String titleKey;
    private final String subtitleKey;
    private final String viewType;
    private final String itemType;
    private final String itemViewType;
    private final String primaryTag;
    private final String secondaryTag;
    private final String tag;
    /**
     * Set once the section's screen view has been tracked, so it is sent only once.
     */
    private boolean sent;

    /**
     * Private, so configs are made only through SectionConfigBuilder.build. The sent flag is not
     * taken from the builder and so always starts false.
     */
    private SectionConfig(SectionConfigBuilder builder) {
        this.key = builder.key;
        this.compareKey = builder.compareKey;
        this.name = builder.name;
        this.trackingName = builder.trackingName;
        this.clickEnabled = builder.clickEnabled;
        this.longClickEnabled = builder.longClickEnabled;
        this.orderedSubSections = builder.orderedSubSections;
        this.headerVisible = builder.headerVisible;
        this.visible = builder.visible;
        this.alternate = builder.alternate;
        this.collapsible = builder.collapsible;
        this.flag = builder.flag;
        this.adsEnabled = builder.adsEnabled;
        this.paginationEnabled = builder.paginationEnabled;
        this.compareEnabled = builder.compareEnabled;
        this.showTitle = builder.showTitle;
        this.dataKey = builder.dataKey;
        this.layoutKey = builder.layoutKey;
        this.typeKey = builder.typeKey;
        this.adZone = builder.adZone;
        this.titleKey = builder.titleKey;
        this.subtitleKey = builder.subtitleKey;
        this.viewType = builder.viewType;
        this.itemType = builder.itemType;
        this.itemViewType = builder.itemViewType;
        this.primaryTag = builder.primaryTag;
        this.secondaryTag = builder.secondaryTag;
        this.tag = builder.tag;
    }

    /**
     * Never null for a built config, but it is an Integer, so compare keys with equals rather than
     * ==, since Integer caching covers only small values.
     */
    public Integer getKey() {
        return key;
    }

    /**
     * Null when neither setCompareKey nor setIdKey was called.
     */
    public String getCompareKey() {
        return compareKey;
    }

    /**
     * Null unless setName was called.
     */
    public String getName() {
        return name;
    }

    /**
     * The label the section's taps are tracked under.
     */
    public String getTrackingName() {
        // Null unless setTrackingName was called.
        return trackingName;
    }

    /**
     * False for every new config; it stays true once set until setSent(false) is called.
     */
    public boolean isSent() {
        return sent;
    }

    public void setSent(boolean sent) {
        this.sent = sent;
    }

    /**
     * Reflects the builder's setEnabled value, true by default.
     */
    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public boolean isLongClickEnabled() {
        return longClickEnabled;
    }

    /**
     * Returns the list the builder held, not a copy, so changes made through it are seen by
     * everyone holding this config.
     */
    public List<SubSection> getOrderedSubSections() {
        return orderedSubSections;
    }

    /**
     * Treats a null list and an empty list alike, so callers can check here before iterating
     * getOrderedSubSections.
     */
    public boolean hasOrderedSubSections() {
        return orderedSubSections != null && !orderedSubSections.isEmpty();
    }

    /**
     * Each setter returns this so calls can be chained; build may be called at any point and takes
     * the values set so far.
     */
    public static class SectionConfigBuilder {

        /**
         * The only required value, fixed by the constructor. Everything else may be left at its
         * default: null for strings and the list, and false for flags except the two tap flags.
         */
        private final Integer key;
        private String compareKey;
        private String name;
        private String trackingName;
        private boolean clickEnabled = true;
        private boolean longClickEnabled = true;
        private List<SubSection> orderedSubSections;
        private boolean headerVisible;
        private boolean visible;
        private boolean alternate;
        private boolean collapsible;
        private boolean flag;
        private boolean adsEnabled;
        private boolean paginationEnabled;
        private boolean compareEnabled;
        private boolean showTitle;
        private String dataKey;
        private String layoutKey;
        private String typeKey;
        private String adZone;
        private String titleKey;
        private String subtitleKey;
        private String viewType;
        private String itemType;
        private String itemViewType;
        private String primaryTag;
        private String secondaryTag;
        private String tag;

        public SectionConfigBuilder(int key) {
            this.key = key;
        }

        /**
         * Writes the same field as setIdKey, so whichever of the two is called last decides the
         * compare key.
         */
        public SectionConfigBuilder setCompareKey(String compareKey) {
            this.compareKey = compareKey;
            return this;
        }

        public SectionConfigBuilder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Whether taps on the section's rows reach the tap listener.
         */
        public SectionConfigBuilder setEnabled(boolean clickEnabled) {
            this.clickEnabled = clickEnabled;
            return this;
        }

        public SectionConfigBuilder setTrackingName(String trackingName) {
            this.trackingName = trackingName;
            return this;
        }

        /**
         * The item key that tells the section's rows apart, the same key setCompareKey sets.
         */
        public SectionConfigBuilder setIdKey(String compareKey) {
            this.compareKey = compareKey;
            return this;
        }

        public SectionConfigBuilder setHeaderVisible(boolean headerVisible) {
            this.headerVisible = headerVisible;
            return this;
        }

        public SectionConfigBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public SectionConfigBuilder setAlternate(boolean alternate) {
            this.alternate = alternate;
            return this;
        }

        public SectionConfigBuilder setCollapsible(boolean collapsible) {
            this.collapsible = collapsible;
            return this;
        }

        public SectionConfigBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public SectionConfigBuilder setAdsEnabled(boolean adsEnabled) {
            this.adsEnabled = adsEnabled;
            return this;
        }

        public SectionConfigBuilder setPaginationEnabled(boolean paginationEnabled) {
            this.paginationEnabled = paginationEnabled;
            return this;
        }

        public SectionConfigBuilder setCompareEnabled(boolean compareEnabled) {
            this.compareEnabled = compareEnabled;
            return this;
        }

        public SectionConfigBuilder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public SectionConfigBuilder setDataKey(String dataKey) {
            this.dataKey = dataKey;
            return this;
        }

        public SectionConfigBuilder setLayoutKey(String layoutKey) {
            this.layoutKey = layoutKey;
            return this;
        }

        public SectionConfigBuilder setTypeKey(String typeKey) {
            this.typeKey = typeKey;
            return this;
        }

        public SectionConfigBuilder setAdZone(String adZone) {
            this.adZone = adZone;
            return this;
        }

        public SectionConfigBuilder setTitleKey(String titleKey) {
            this.titleKey = titleKey;
            return this;
        }

        public SectionConfigBuilder setSubtitleKey(String subtitleKey) {
            this.subtitleKey = subtitleKey;
            return this;
        }

        public SectionConfigBuilder setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        public SectionConfigBuilder setItemType(String itemType) {
            this.itemType = itemType;
            return this;
        }

        public SectionConfigBuilder setItemViewType(String itemViewType) {
            this.itemViewType = itemViewType;
            return this;
        }

        public SectionConfigBuilder setPrimaryTag(String primaryTag) {
            this.primaryTag = primaryTag;
            return this;
        }

        public SectionConfigBuilder setSecondaryTag(String secondaryTag) {
            this.secondaryTag = secondaryTag;
            return this;
        }

        public SectionConfigBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Each call makes a new config with sent false, so one builder can produce several
         * configs, the later ones also carrying any values set in between.
         */
        public SectionConfig build() {
            return new SectionConfig(this);
        }
    }
}
