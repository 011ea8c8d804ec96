/*
 * Regroups flat live score items into per-tournament entries for a premium banner list.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds live score list data from single live score items.
 */
public class ScoreUtils {

    /**
     * The items grouped under their tournaments (the "tournamentData" a live score list gave each
     * row), in the shape of a live scores answer: [{tournamentName, flag, ..., matches: [...]}].
     */
    public static ItemList createPremiumBannerData(ItemList liveScores) {
        // LinkedHashMap keeps tournaments in the order first seen. Example: items of tournaments
        // A, B, A give [A with matches 1 and 3, B with match 2].
        Map<String, ItemMap> tournaments = new LinkedHashMap<>();
        for (Object liveScore : liveScores) {
            ItemMap tournamentData = PrinerelDataUtils.getMap("tournamentData", liveScore);
            String name = PrinerelDataUtils.getString("tournamentName", tournamentData);
            ItemMap tournament = tournaments.get(name);
            if (tournament == null) {
                // The first item of a tournament supplies that tournament's fields, and a new,
                // empty matches list is put on it.
                tournament = ItemMap.from(tournamentData);
                tournament.put("matches", new ItemList());
                tournaments.put(name, tournament);
            }
            PrinerelDataUtils.getList("matches", tournament).add(ItemMap.from(liveScore));
        }
        ItemList data = new ItemList();
        data.addAll(tournaments.values());
        return data;
    }
}
