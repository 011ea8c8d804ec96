/*
 * Three final filter slots are created up front, so callers edit each one in place and never find
 * null.
 */
package unnamed;

/**
 * The winning vouchers' filter: the month, year and order chosen in BetVoucherFilterActivity.
 */
public class VoucherFilterSet {

    public final FilterValue monthFilter = new FilterValue();
    public final FilterValue yearFilter = new FilterValue();
    public final FilterValue orderFilter = new FilterValue();
}
