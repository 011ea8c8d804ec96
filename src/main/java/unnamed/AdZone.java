package unnamed;

/**
 * One ad zone of a screen, as a rewarded request is made for it.
 */
public class AdZone {
}
