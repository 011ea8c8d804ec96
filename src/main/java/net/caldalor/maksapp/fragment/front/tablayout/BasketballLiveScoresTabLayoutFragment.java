/*
 * Live-scores tab layout whose date pages request the GetBasketballLiveScores API.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

public class BasketballLiveScoresTabLayoutFragment extends BaseLiveScoresTabLayoutFragment
{

    public BasketballLiveScoresTabLayoutFragment() {
    }

    @Override
    public String getPagerItemApiName(){
        return "GetBasketballLiveScores";
    }
}
