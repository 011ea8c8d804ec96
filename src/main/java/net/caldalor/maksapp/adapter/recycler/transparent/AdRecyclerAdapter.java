/*
 * Names the ad context of an adapter by joining parts with underscores. The parts come in a fixed
 * order: the activity's name, the parent fragment's, the host fragment's plus an optional suffix
 * from its parameters, and finally the adapter's simple class name. A part is included only when
 * its source implements AdContextProvider. The premium context name defaults to null.
 */
package net.caldalor.maksapp.adapter.recycler.transparent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.mframework.base.fragment.BaseParameterFragment;

import unnamed.AdContextProvider;
import unnamed.PrinerelDataUtils;

public abstract class AdRecyclerAdapter<T extends RecyclerView.ViewHolder> extends AnalyticsRecyclerAdapter<T> implements AdContextProvider {

    /**
     * Key looked up in the host fragment's parameters to find an extra suffix for the context
     * name.
     */
    private static final String AD_RECYCLER_ADAPTER_AD_CONTEXT_SUFFIX_KEY = "AdRecyclerAdapterAdContextSuffix";

    public AdRecyclerAdapter(final Fragment fragment, final Object... args) {

        super(fragment, args);
    }

    public AdRecyclerAdapter(final RecyclerView.ViewHolder viewHolder, final Object... args) {

        super(viewHolder, args);
    }

    public AdRecyclerAdapter(final FragmentActivity activity, final Object... args) {

        super(activity, args);
    }

    @Override
    public String getAdContextName() {

        StringBuilder adContextNameBuilder = new StringBuilder();

        if (getFragmentActivity() instanceof AdContextProvider) {

            adContextNameBuilder.append(((AdContextProvider) getFragmentActivity()).getAdContextName());
        }

        if (getFragment() != null && getFragment().getParentFragment() instanceof AdContextProvider) {

            // The separator is added only after an earlier part, so the first part gets no leading
            // underscore.
            if (!adContextNameBuilder.toString().isEmpty()) {

                adContextNameBuilder.append("_");
            }

            adContextNameBuilder.append(((AdContextProvider) getFragment().getParentFragment()).getAdContextName());
        }

        if (getFragment() instanceof AdContextProvider) {

            if (!adContextNameBuilder.toString().isEmpty()) {

                adContextNameBuilder.append("_");
            }

            adContextNameBuilder.append(((AdContextProvider) getFragment()).getAdContextName());

            // The suffix is read only when the fragment itself provides a context; a null
            // parameter value adds nothing.
            BaseParameterFragment parameterFragment = (BaseParameterFragment) getFragmentAs(BaseParameterFragment.class);

            if (parameterFragment != null) {

                String adContextSuffix = PrinerelDataUtils.getString(AD_RECYCLER_ADAPTER_AD_CONTEXT_SUFFIX_KEY, parameterFragment.getParameters());

                if (adContextSuffix != null) {

                    adContextNameBuilder.append("_");

                    adContextNameBuilder.append(adContextSuffix);
                }
            }
        }

        // This underscore is unconditional. Activity "Main", fragment "List" and suffix "top" give
        // "Main_List_top_FeedAdapter"; with no provider at all the result is "_FeedAdapter".
        adContextNameBuilder.append("_");

        // Uses the concrete subclass's simple name, so every adapter type yields a distinct tail.
        adContextNameBuilder.append(this.getClass().getSimpleName());

        return adContextNameBuilder.toString();
    }

    /**
     * Default of null; subclasses override it to supply a premium name.
     */
    public String getGoogleMobileAdsPremiumAdContextName() {

        return null;
    }
}
