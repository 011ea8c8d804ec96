/*
 * Live-scores tab layout whose date pages request the GetFootballLiveScores API.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

public class FootballLiveScoresTabLayoutFragment extends BaseLiveScoresTabLayoutFragment {

    public FootballLiveScoresTabLayoutFragment() {
    }

    @Override
    public String getPagerItemApiName(){
        return "GetFootballLiveScores";
    }
}
