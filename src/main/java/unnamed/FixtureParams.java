/*
 * Static readers that pull fixture settings out of an untyped parameters object through
 * PrinerelDataUtils. League and sport come from the nested QueryParameters map; the stage style
 * and standings name come from the top level.
 */
package unnamed;

/**
 * Reads a fixture screen's parameters: its league and sport (the "ligId" and "sportId" of its
 * QueryParameters), its stage styles (the raw resource complex_fixture_selector_item_stage_style_
 * named by its "StageStyle") and the request name of its standings ("StandingsServiceName").
 */
public final class FixtureParams {

    /**
     * Joined with the StageStyle value to name a raw resource: StageStyle "x" gives
     * complex_fixture_selector_item_stage_style_x.
     */
    private static final String STAGE_STYLE_RESOURCE_PREFIX = "complex_fixture_selector_item_stage_style_";

    private FixtureParams() {
    }

    public static String getLeagueId(Object parameters) {
        return PrinerelDataUtils.getString("ligId", PrinerelDataUtils.getMap("QueryParameters", parameters));
    }

    public static String getSportId(Object parameters) {
        return PrinerelDataUtils.getString("sportId", PrinerelDataUtils.getMap("QueryParameters", parameters));
    }

    public static ItemList getStageStyles(Object parameters) {
        String stageStyle = PrinerelDataUtils.getString("StageStyle", parameters);
        // With no StageStyle, no resource lookup is made and the result is null.
        if (stageStyle == null) {
            return null;
        }
        // getList gets no key here, so the whole resource object, not a field of it, is read as
        // the list.
        return PrinerelDataUtils.getList(null, ResourceManager.getInstance().getRawResourceObjectByName(STAGE_STYLE_RESOURCE_PREFIX + stageStyle));
    }

    public static String getStandingsServiceName(Object parameters) {
        return PrinerelDataUtils.getString("StandingsServiceName", parameters);
    }
}
