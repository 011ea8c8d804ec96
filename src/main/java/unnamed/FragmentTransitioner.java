/*
 * A lazily made singleton that swaps child fragments inside a container of a parent, using the
 * parent's child FragmentManager. It reuses the fragment already in the container when its class
 * matches exactly, handing it the new parameters. Otherwise it builds a fresh fragment through the
 * manager's FragmentFactory.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.caldalor.mframework.base.fragment.BaseParameterFragment;

/**
 * Shows a child fragment of a given class, with parameters, in a container of its parent fragment.
 */
public class FragmentTransitioner {

    private static FragmentTransitioner instance;

    public static synchronized FragmentTransitioner getInstance() {
        if (instance == null) {
            instance = new FragmentTransitioner();
        }
        return instance;
    }

    /**
     * A child of that class already in the container gets the parameters (and reacts to them as to
     * any change of its parameters); otherwise a new child with the parameters takes the container.
     */
    public void replaceFragment(Fragment parent, Class<?> fragmentClass, int containerId, Object parameters) {
        // A parent that is not attached has no usable child manager or context, so the call does
        // nothing.
        if (!parent.isAdded()) {
            return;
        }
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        Fragment current = fragmentManager.findFragmentById(containerId);
        // This is an exact class match, not instanceof, so a subclass sitting in the container is
        // replaced. A matching fragment that is not a BaseParameterFragment is kept as is, and the
        // parameters are dropped.
        if (current != null && current.getClass() == fragmentClass) {
            if (current instanceof BaseParameterFragment) {
                ((BaseParameterFragment) current).setParameters(parameters);
                ((BaseParameterFragment) current).triggerListener();
            }
            return;
        }
        // Built through the manager's FragmentFactory with the context's class loader, so any
        // factory set on the manager is used.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(parent.requireContext().getClassLoader(), fragmentClass.getName());
        if (fragment instanceof BaseParameterFragment) {
            ((BaseParameterFragment) fragment).setParameters(parameters);
        }
        // commitAllowingStateLoss lets the swap go through even after the parent's state was
        // saved, but the swap may be lost if that state is restored.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }
}
