/*
 * Drives Google Play in-app updates for an AppUpdateActivity through one lazily created shared
 * instance. checkForUpdate only runs once the next-check date kept in SettingsStore has arrived.
 * It then fetches update info, and onUpdateInfoLoaded picks an immediate flow, a flexible flow or
 * a later date. startUpdateFlow logs the choice and launches Play's flow. registerInstallListener
 * keeps its own manager and listener so cleanup can unregister them, and its callbacks show
 * download progress or a restart snackbar. The snoozeDays field carries the flexible choice over
 * to onActivityResult and to progress updates, so it is set before a flow starts.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.time.LocalDate;

import net.caldalor.maksapp.activity.dedicated.AppUpdateActivity;

public class InAppUpdateManager {
    /**
     * Created by initInstance; getInstance returns null until that has run.
     */
    public static InAppUpdateManager instance;
    public InstallStateUpdatedListener installStateListener;
    public Snackbar snackbar;
    /**
     * True while the tracked snackbar is the download-progress one, so progress updates can change
     * its text instead of stacking new snackbars.
     */
    public boolean downloadSnackbarShown;
    // Karar anında seçilen gün sayısı; activity result sonrası ve indirme ilerlemesinde kullanılır
    public int snoozeDays = -1;

    /**
     * Settings key under which the next-check date is stored as the ISO yyyy-MM-dd string that
     * LocalDate.toString produces.
     */
    private static final String INSTANCE_STATE_ENTITY = "in_app_update_next_check_date";

    /**
     * Scans the activity's fragments and returns true at the first visible DialogFragment, so an
     * update prompt is not laid over an open dialog.
     */
    public static boolean isDialogShowing(AppUpdateActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public static InAppUpdateManager getInstance() {
        return instance;
    }

    public static void initInstance() {
        if (instance == null) {
            instance = new InAppUpdateManager();
        }
    }

    /**
     * Returns null when there is no settings store, no stored value or a value LocalDate.parse
     * rejects; checkForUpdate treats null as "check now".
     */
    public static LocalDate getNextCheckDate() {
        SettingsStore settingsStore = SettingsStore.getInstance();
        if (settingsStore != null) {
            String value = settingsStore.getString(INSTANCE_STATE_ENTITY, null);
            if (value != null) {
                try {
                    return LocalDate.parse(value);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static void setNextCheckDate(LocalDate localDate) {
        SettingsStore settingsStore = SettingsStore.getInstance();
        if (settingsStore != null) {
            // localDate must not be null, since toString is called on it; without a settings store
            // the date is not saved.
            settingsStore.putString(INSTANCE_STATE_ENTITY, localDate.toString(), 0);
        }
    }

    /**
     * staleness değerini (1-4) flexible güncelleme için gereken en düşük önceliğe eşler;
     * bu değer aynı zamanda erteleme gün sayısı olarak kullanılır.
     * Eşik: öncelik >= priorityToDays(staleness) → flexible
     */
    public static int priorityToDays(int staleness) {
        // Lower staleness needs more stale days. For staleness 2 the result is 7, so a flexible
        // flow starts only once the installed version is at least 7 days stale, and a declined
        // flow is retried after 7 days. Values outside 1..4 give 0.
        switch (staleness) {
            case 4: return 3;
            case 3: return 5;
            case 2: return 7;
            case 1: return 9;
            default: return 0;
        }
    }

    /**
     * Sonraki kontrol tarihi henüz gelmediyse hiçbir şey yapmaz; aksi halde güncelleme bilgisini alır.
     * <p>
     * Kurallar:
     *  • güncelleme yoksa     : ertesi gün tekrar kontrol edilir.
     *  • staleness <= 0       : ertesi gün tekrar kontrol edilir.
     *  • staleness >= 5       : immediate güncelleme başlatılır.
     *  • staleness 1..4       : flexible izinliyse ve öncelik eşiği tutarsa flexible güncelleme
     *                           başlatılır, tutmazsa ertesi gün tekrar kontrol edilir.
     * <p>
     * Dialog zaten açıksa atlanır.
     */
    public void checkForUpdate(final AppUpdateActivity activity, final ActivityResultLauncher<IntentSenderRequest> updateOptions) {
        LocalDate nextCheckDate = getNextCheckDate();

        if (nextCheckDate != null) {
            LocalDate now = LocalDate.now();
            // isBefore is strict, so the check runs on the stored date itself; only the days
            // before it are skipped.
            if (now.isBefore(nextCheckDate)) {
                return;
            }
        }

        // This manager is local to the check; the one kept in the appUpdateManager field comes
        // only from registerInstallListener.
        final AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        appUpdateManager.getAppUpdateInfo()
            .addOnSuccessListener(appUpdateInfo -> onUpdateInfoLoaded(activity, appUpdateManager, updateOptions, appUpdateInfo))
            .addOnFailureListener(e -> { /* güncelleme bilgisi alınamazsa sessizce devam et */ });
    }

    public final void onUpdateInfoLoaded(AppUpdateActivity activity, AppUpdateManager appUpdateManager, ActivityResultLauncher<IntentSenderRequest> updateOptions, AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            // When no update is available the check moves to tomorrow, so it runs at most once a
            // day.
            setNextCheckDate(LocalDate.now().plusDays(1));
            return;
        }

        // Dialog zaten açıksa atla
        if (isDialogShowing(activity)) {
            return;
        }

        // Play's update priority (0-5) under this name; the "priority" below is how many days old
        // the installed version is.
        int staleness = appUpdateInfo.updatePriority();

        if (staleness <= 0) {
            setNextCheckDate(LocalDate.now().plusDays(1));
        } else if (staleness >= 5) {
            // Keeping today as the next-check date lets the immediate prompt return on the next
            // call the same day. Setting snoozeDays to -1 stops onActivityResult from postponing
            // it and hides progress snackbars in onInstallStateUpdate.
            setNextCheckDate(LocalDate.now());
            snoozeDays = -1;
            startUpdateFlow(activity, appUpdateManager, appUpdateInfo, AppUpdateType.IMMEDIATE, updateOptions);
        } else {
            // When flexible is not allowed, no date is written, so the next call checks again.
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                // This local shadows the field; the field is assigned only when a flow actually
                // starts.
                int snoozeDays = priorityToDays(staleness);
                int priority = appUpdateInfo.clientVersionStalenessDays() != null ? appUpdateInfo.clientVersionStalenessDays() : 0;

                // Example: staleness 3 gives a threshold of 5. With 4 stale days, 4 < 5 and the
                // check moves to tomorrow; with 6 stale days the flexible flow starts, and a
                // decline snoozes 5 days. A missing stale-days value counts as 0, which is below
                // every threshold for 1..4.
                if (priority < snoozeDays) {
                    setNextCheckDate(LocalDate.now().plusDays(1));
                } else {
                    this.snoozeDays = snoozeDays;
                    startUpdateFlow(activity, appUpdateManager, appUpdateInfo, AppUpdateType.FLEXIBLE, updateOptions);
                }
            }
        }
    }

    public final void onInstallStateUpdate(AppUpdateActivity activity, AppUpdateManager appUpdateManager, InstallState state) {
        // Progress shows only when snoozeDays is non-negative, which happens after this instance
        // starts a flexible flow; immediate flows keep it at -1.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showDownloadedSnackbar(activity, appUpdateManager);
        } else if (state.installStatus() == InstallStatus.DOWNLOADING && snoozeDays >= 0) {
            showDownloadProgress(activity, state.bytesDownloaded(), state.totalBytesToDownload());
        }
    }

    public final void onUpdateInfoResumed(AppUpdateActivity activity, AppUpdateManager appUpdateManager, ActivityResultLauncher<IntentSenderRequest> updateOptions, AppUpdateInfo appUpdateInfo) {
        // Runs once per registerInstallListener to pick up work already under way. A
        // developer-triggered update is relaunched as immediate, and a finished download gets the
        // restart snackbar. A running download gets a progress snackbar without a percentage,
        // since a total of 0 bytes skips the percent.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            startUpdateFlow(activity, appUpdateManager, appUpdateInfo, AppUpdateType.IMMEDIATE, updateOptions);

        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showDownloadedSnackbar(activity, appUpdateManager);

        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADING) {
            showDownloadProgress(activity, 0L, 0L);
        }
    }

    public void cleanup() {
        // Unregisters only the listener attached by registerInstallListener; the snackbar
        // reference is dropped without dismissing it.
        if (installStateListener != null && appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
        installStateListener = null;
        appUpdateManager = null;
        snackbar = null;
        downloadSnackbarShown = false;
    }

    /**
     * Set by registerInstallListener and cleared by cleanup; checkForUpdate does not use it.
     */
    public AppUpdateManager appUpdateManager;

    public void registerInstallListener(AppUpdateActivity activity, ActivityResultLauncher<IntentSenderRequest> updateOptions) {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(activity);

        // The lambda captures the local manager, so the restart action in showDownloadedSnackbar
        // targets the same manager the listener was registered on.
        installStateListener = state -> onInstallStateUpdate(activity, appUpdateManager, state);
        appUpdateManager.registerListener(installStateListener);
        // Stored so that cleanup can unregister the listener from the right manager.
        this.appUpdateManager = appUpdateManager;

        appUpdateManager.getAppUpdateInfo()
            .addOnSuccessListener(appUpdateInfo -> onUpdateInfoResumed(activity, appUpdateManager, updateOptions, appUpdateInfo));
    }

    /**
     * Güncelleme onaylanırsa olay loglanır; aksi halde kaydedilen gün sayısı kadar sonrasını
     * sonraki kontrol tarihi olarak saklar.
     */
    public void onActivityResult(AppUpdateActivity activity, ActivityResult activityResult) {
        // Accepting logs a confirm event. Any other result code, such as a cancel, postpones the
        // next check by the snooze chosen in onUpdateInfoLoaded, e.g. 7 days for staleness 2.
        // Immediate flows leave snoozeDays at -1, so the date stays at today.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "in_app_update_confirm");
            bundle.putString("item_category", "InAppUpdateManager");
            bundle.putInt("app_version_code", 713);
            activity.logEventOnFireBase("button_touch", bundle);
        } else {
            if (snoozeDays >= 0) {
                setNextCheckDate(LocalDate.now().plusDays(snoozeDays));
            }
        }
    }

    public final void showDownloadProgress(AppUpdateActivity activity, long bytesDownloaded, long totalBytes) {
        String msg;
        if (totalBytes > 0) {
            // Example: 250 of 1000 bytes gives 25; Math.min caps the figure at 100 if more bytes
            // than the total are reported.
            int pct = Math.min(100, (int) (bytesDownloaded * 100 / totalBytes));
            msg = "Güncelleme indiriliyor… %" + pct;
        } else {
            msg = "Güncelleme indiriliyor…";
        }

        // Reuses the snackbar only while it is the progress one and still on screen; otherwise a
        // new indefinite one replaces whatever was shown.
        if (snackbar != null && downloadSnackbarShown && snackbar.isShown()) {
            snackbar.setText(msg);
            return;
        }

        downloadSnackbarShown = true;
        showSnackbar(Snackbar.make(activity.findViewById(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE));
    }

    public final void showDownloadedSnackbar(AppUpdateActivity activity, AppUpdateManager appUpdateManager) {
        Snackbar used = Snackbar.make(activity.findViewById(android.R.id.content), "Bir güncelleme indirildi.", Snackbar.LENGTH_INDEFINITE);
        // The action calls completeUpdate on the manager passed in, which installs the downloaded
        // update.
        used.setAction("YENİDEN BAŞLAT", view -> appUpdateManager.completeUpdate());
        // Clearing the flag makes a later progress event build a new snackbar instead of rewriting
        // this restart message.
        downloadSnackbarShown = false;
        showSnackbar(used);
    }

    public final void showSnackbar(Snackbar used) {
        // Dismisses the previous snackbar first, so at most one tracked snackbar is on screen.
        if (snackbar != null) {
            snackbar.dismiss();
        }
        snackbar = used;
        snackbar.show();
    }

    public final void startUpdateFlow(AppUpdateActivity activity,
                                 AppUpdateManager appUpdateManager,
                                 AppUpdateInfo appUpdateInfo,
                                 @AppUpdateType int updateType,
                                 ActivityResultLauncher<IntentSenderRequest> updateOptions) {
        Bundle bundle = new Bundle();
        bundle.putString("item_name", "in_app_update_dialog");
        bundle.putString("item_category", "InAppUpdateManager");
        bundle.putString("update_type", updateType == AppUpdateType.IMMEDIATE ? "immediate" : "flexible");
        // The event is logged before launching, so it records each launch whatever the user then
        // picks.
        activity.logEventOnFireBase("view_item", bundle);
        // The outcome is delivered through updateOptions, the launcher the caller registered.
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateOptions, AppUpdateOptions.newBuilder(updateType).build());
    }
}
