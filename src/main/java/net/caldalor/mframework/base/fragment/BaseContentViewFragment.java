package net.caldalor.mframework.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Inflates the layout of getContentViewResId as the fragment's view and lets
 * makeContentViewConnections find its views once the view exists, before onActivityCreated.
 */
public abstract class BaseContentViewFragment extends EmptyBaseFragment {

    /**
     * 0 inflates nothing and the fragment has no view.
     */
    public int getContentViewResId() {
        return 0;
    }

    /**
     * Looks up the views of the content view through getView(); subclasses call super first.
     */
    public void makeContentViewConnections() {

    }

    /**
     * Brings the views up to date with the fragment's data; subclasses call it when that data
     * changes.
     */
    public void invalidateView() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int contentViewResId = getContentViewResId();
        if (contentViewResId != 0) {
            return inflater.inflate(contentViewResId, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        makeContentViewConnections();
    }
}
