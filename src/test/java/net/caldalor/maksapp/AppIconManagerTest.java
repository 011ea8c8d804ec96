/*
 * Robolectric tests that switch the launcher icon through AppIconManager and read the result
 * straight from the package manager. They check which activities answer the launcher intent and
 * the enabled setting of each icon's component. The first test steps through three icons in order,
 * and each step depends on the state the previous one left.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppIconManager;
import unnamed.AppIconManager.AppIcon;

/** The launcher icon switch, read back from the package manager. */
@RunWith(RobolectricTestRunner.class)
public class AppIconManagerTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** The components the launcher lists for the app. */
    private List<String> launcherEntries() {
        List<String> entries = new ArrayList<>();
        // Limited to this package, so only the app's own launcher activities are listed, by class
        // name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(launcher, 0)) {
            entries.add(info.activityInfo.name);
        }
        return entries;
    }

    private int state(AppIcon icon) {
        // Returns the explicit setting, so a restored default icon reads
        // COMPONENT_ENABLED_STATE_DEFAULT rather than ENABLED.
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, icon.getComponentClassName()));
    }

    @Test
    public void aChosenIconIsTheOnlyLauncherEntryUntilTheDefaultIsChosenAgain() {
        AppIconManager.getInstance().setAppIcon(context, AppIcon.getEnum("mournappicon"));
        assertEquals(List.of("net.caldalor.maksapp.activity.ContainerActivity_MOURN_APP_ICON"), launcherEntries());
        // Choosing one icon disables both of the others, not only the default one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(AppIcon.DEFAULT_APP_ICON));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, state(AppIcon.YEAR_100_APP_ICON));

        AppIconManager.getInstance().setAppIcon(context, AppIcon.YEAR_100_APP_ICON);
        assertEquals(List.of("net.caldalor.maksapp.activity.ContainerActivity_YEAR_100_APP_ICON"), launcherEntries());

        AppIconManager.getInstance().setAppIcon(context, AppIcon.DEFAULT_APP_ICON);
        // Choosing the default again leaves the plain ContainerActivity as the single entry.
        assertEquals(List.of("net.caldalor.maksapp.activity.ContainerActivity"), launcherEntries());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, state(AppIcon.DEFAULT_APP_ICON));
    }

    @Test(expected = IllegalArgumentException.class)
    public void anUnknownIconNameFails() {
        // The name must match an icon's key; a component class name is not accepted and throws.
        AppIcon.getEnum("ContainerActivity");
    }
}
