package unnamed;

/**
 * One ordered part of a section, as listed by SectionConfig.getOrderedSubSections().
 */
public class SubSection {
}
