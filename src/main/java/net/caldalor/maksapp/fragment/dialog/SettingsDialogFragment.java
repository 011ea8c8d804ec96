/*
 * Shows the settings list and keeps toggle values in SettingsStore, copying the FCM toggles to the
 * Obsalio user profile. Static helpers find a setting by its "Name" in the raw settings resource,
 * read a toggle's stored value with its DefaultValue as fallback, and write a changed value to
 * both the store and the profile. onViewCreated must run before onStart, which attaches a fresh
 * SettingsRecyclerAdapter fed with the whole resource. A separate delayed task can push all three
 * FCM flags to the profile as true.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import unnamed.ResourceIds;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.Obsalio;

import java.util.Timer;
import java.util.TimerTask;

import net.caldalor.maksapp.adapter.recycler.SettingsRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ContentClickTracker;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.ResourceManager;
import unnamed.SettingsStore;
import unnamed.StyleResources;
import unnamed.ToggleSettingChangeListener;
import unnamed.ViewIds2;

/**
 * Full-screen settings list whose rows come from a shared settings resource. Changes to toggles in
 * the "FCM" category are also pushed to the Obsalio user profile.
 */
public class SettingsDialogFragment extends TransparentDialogFragment implements ToggleSettingChangeListener {

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Constants
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final long OBSALIO_WRITE_DEFAULT_FCM_SETTINGS_DELAY = 3500;

    /**
     * These values are matched against a setting's "Name" in updateFCMSetting to choose which
     * MyObsalioUser field to set.
     */
    public static final String MASTER_FCM					= "MASTER_FCM";
    public static final String GENERAL_NEWS_FCM				= "GENERAL_NEWS_FCM";
    public static final String SELECTED_TEAM_MATCHES_FCM	= "SELECTED_TEAM_MATCHES_FCM";

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Dialog Builder
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public SettingsDialogFragment create() {
            return newInstance(this);
        }

    }

    public static SettingsDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);

        SettingsDialogFragment result = new SettingsDialogFragment();
        result.setArguments(args);

        return result;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Private fields
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private RecyclerView recyclerView;

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Static utils
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private static Object getSettingData(@NonNull String key, @Nullable Object retry_if_null) {
        Object result;

        // A non-empty ItemMap passed as retry_if_null is returned as is and the resource is not
        // searched. Anything else, including an empty map, triggers a search by name.
        if(retry_if_null instanceof ItemMap && ((ItemMap)retry_if_null).isEmpty() == false) {

            result = retry_if_null;

        } else {
            boolean	found	= false;

            result = null;

            // Requires the raw settings resource to be an ItemList. The first entry whose "Name"
            // equals key, ignoring case, wins, so if names repeat, the later entries are never
            // returned.
            repeat:
            for(Object setting : (ItemList)getSettingsData()) {
                if(key.equalsIgnoreCase(PrinerelDataUtils.getString("Name", setting))) {
                    result = setting;
                    found = true;

                    break repeat;
                }
            }

            // When no entry matches, the caller's value comes back unchanged, and it may be null
            // or an empty map.
            if(found == false) {
                result = retry_if_null;
            }

        }

        return result;
    }

    /**
     * Every call goes to ResourceManager; nothing is cached in this class.
     */
    private static Object getSettingsData() {
        return
            ResourceManager
                .getInstance()
                .getRawResourceObject(ResourceIds.settings);
    }

    public static boolean getToggleSettingValue(@NonNull String key, @Nullable Object retry_if_null) {
        // A setting that cannot be found reads as enabled.
        boolean	result	= true;

        Object	toggleData	= getSettingData(key, retry_if_null);

        if(toggleData != null) {
            String toggleKey		= PrinerelDataUtils.getString("Key", toggleData);
            boolean toggleDefVal	= PrinerelDataUtils.getBoolean("DefaultValue", toggleData);

            // Boolean.valueOf gives true only for "true" in any case: a stored "TRUE" gives true,
            // while "1" or "yes" gives false. If the store returns the fallback built from a
            // DefaultValue of false, the result is false.
            result =
                Boolean.valueOf(
                    SettingsStore
                        .getInstance()
                        .getString			(toggleKey, String.valueOf(toggleDefVal)));
        }

        return result;
    }

    public static void updateFCMSetting(Object settingData, boolean isEnabled) {
        String key		= PrinerelDataUtils.getString("Key", settingData);
        String name		= PrinerelDataUtils.getString("Name", settingData);

        // The store key comes from the setting's "Key", while the profile field is chosen by its
        // "Name". The store is written before the profile update is sent.
        SettingsStore
            .getInstance()
            .putString(key, String.valueOf(isEnabled), 0);

        // A fresh profile object; only the field that matches name is set below.
        MyObsalioUser nu = new MyObsalioUser();

        // A name other than the three constants sets no field, but updateUserProfile is still
        // called with the otherwise empty object.
        switch(name) {
            case MASTER_FCM:					nu.masterFCM				.set(String.valueOf(isEnabled)); break;
            case GENERAL_NEWS_FCM:				nu.generalNewsFCM			.set(String.valueOf(isEnabled)); break;
            case SELECTED_TEAM_MATCHES_FCM:		nu.selectedTeamMatchesFCM	.set(String.valueOf(isEnabled)); break;
        }

        Obsalio.updateUserProfile(nu);
    }

    /**
     * Schedules a one-time write, 3500 ms after the call, that sets all three flags to true
     * whatever SettingsStore holds. It runs on the Timer's own thread, not on the main thread.
     */
    public static void writeDefaultFCMSettingsToObsalio() {
        // Each call creates its own Timer, so repeated calls schedule separate writes.
        Timer timer = new Timer();
        timer.schedule(

                new TimerTask() {
                    @Override
                    public void run() {

                        MyObsalioUser nu = new MyObsalioUser();

                        nu.masterFCM.set(String.valueOf(true));
                        nu.generalNewsFCM.set(String.valueOf(true));
                        nu.selectedTeamMatchesFCM.set(String.valueOf(true));

                        Obsalio.updateUserProfile(nu);
                    }

                },

                OBSALIO_WRITE_DEFAULT_FCM_SETTINGS_DELAY

        );
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // View & Listener
    /////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_FullScreen);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById									(ViewIds2.recyclerView);
        // onStart attaches the adapter to recyclerView, so it depends on this view and its layout
        // manager being set here first.
        recyclerView.setLayoutManager										(new LinearLayoutManager(getContext()));

        Button closeButton = view.findViewById(ViewIds2.closeButton);
        closeButton.setOnClickListener(new CloseButtonListener());
    }

    @Override
    public void onStart() {
        super.onStart();

        {
            // A new adapter is created on every start, given this fragment and the whole settings
            // resource, so returning to the dialog reloads the list.
            SettingsRecyclerAdapter adapter = new SettingsRecyclerAdapter(this);
            recyclerView.setAdapter(adapter);

            adapter.setData(getSettingsData());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Logs "ButtonTouch_Settings" with the item "Close", then dismisses. Closing saves nothing,
     * because FCM toggles are written as soon as they change.
     */
    public class CloseButtonListener extends ContentClickTracker {

        @Override
        public String getEventName 		(View view)	{ return "ButtonTouch_Settings"; }
        @Override
        public String getItemName 		(View view)	{ return "Close"; }
        @Override
        public Bundle getEventParams (View view)	{
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Close");
            bundle.putString("item_category", "Settings");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            dismiss();
        }

    }

    @Override
    public void onToggleSettingChanged(Object settingData, boolean isEnabled) {
        String category = PrinerelDataUtils.getString("Category", settingData);
        switch(category) {

            // Only "FCM" settings are saved here, through updateFCMSetting; this method ignores
            // changes in other categories.
            case "FCM": {
                updateFCMSetting(settingData, isEnabled);
            }
            break;
        }
    }

    @Override
    public boolean autoScreenViewEnabled() { return true; }
    @Override
    public int enabledTrackersForScreenView() { return 17; }

    @Override
    public @Nullable Object screenViewDataForTracker(int trackerType, @Nullable Object oldData) {
        // Tracker type 1 gets the plain screen name string and type 16 gets a Bundle with
        // item_name; any other type gets null.
        Object result = null;

        switch(trackerType) {

            case 1: {
                result = "Ayarlar";
            } break;

            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "Ayarlar");
                result = bundle;
            } break;
        }

        return result;
    }

}
