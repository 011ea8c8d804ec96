/*
 * Gives fragments ad helpers that pass each call to the hosting activity through
 * getActivityAs(AdActivity.class). Each helper does nothing when that call returns null. The ad
 * context name is the runtime class's simple name, so every subclass reports its own name. The
 * premium ad context name defaults to null for subclasses to override.
 */
package net.caldalor.maksapp.fragment.transparent;

import android.view.View;

import net.caldalor.maksapp.activity.transparent.AdActivity;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;

import unnamed.AdContextProvider;

abstract public class AdFragment extends AutoRefreshFragment implements AdContextProvider
{

    @Override
    public String getAdContextName() {
        // Uses getClass(), not AdFragment.class, so a subclass named FooFragment reports
        // "FooFragment".
        return getClass().getSimpleName();
    }

    public String getGoogleMobileAdsPremiumAdContextName() {
        return null;
    }

    public void addViewToAddContainer(View view, String containerKey, boolean clearAdContainerOnAdd){
        AdActivity act = getActivityAs(AdActivity.class);
        if(act != null){
            act.addViewToAddContainer(view, containerKey, clearAdContainerOnAdd);
        }
    }

    public void clearAdContainer(String containerKey){
        AdActivity act = getActivityAs(AdActivity.class);
        if(act != null){
            act.clearAdContainer(containerKey);
        }
    }

    public void clearAdContainers(){
        AdActivity act = getActivityAs(AdActivity.class);
        if(act != null){
            act.clearAdContainers();
        }
    }

    public void changeVisibilityOfAllAdContainers(int visibility){
        AdActivity act = getActivityAs(AdActivity.class);
        if(act != null){
            act.changeVisibilityOfAllAdContainers(visibility);
        }
    }

    public void changeVisibilityOfAdContainer(String containerName, int value){
        AdActivity act = getActivityAs(AdActivity.class);
        if(act != null){
            act.changeVisibilityOfAdContainer(containerName, value);
        }
    }

    public boolean isParentFragmentTabLayoutFragment(){
        // True only when the direct parent fragment is a TabLayoutFragment; it is false when there
        // is no parent.
        return getParentFragment() instanceof TabLayoutFragment;
    }
}
