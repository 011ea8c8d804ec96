/*
 * Switches the app's launcher icon by changing which activity alias components PackageManager has
 * enabled. getInstance creates one shared manager on first use. setAppIcon first sets the default
 * component, then walks every other AppIcon value, enabling only the chosen one and disabling the
 * rest. AppIcon maps each choice to a component class name, and maps a display name back to a
 * constant.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class AppIconManager {
  public static AppIconManager instance;

  /**
   * Creates the shared manager and runs init on the first call; later calls return that same
   * object.
   */
  public static AppIconManager getInstance() {
    if (instance == null) {
      instance = new AppIconManager();
      instance.init();
    }
    return instance;
  }

  public final void init() {}

  public void setAppIcon(Context ctx, AppIcon icon) {
    PackageManager pm = ctx.getPackageManager();
    int status;

    // Choosing the default icon returns the default component to its manifest-declared state; any
    // other choice disables it.
    if (icon == AppIcon.DEFAULT_APP_ICON)
      status = PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    else status = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

    ComponentName className =
        new ComponentName(ctx, AppIcon.DEFAULT_APP_ICON.getComponentClassName());

    try {
      // DONT_KILL_APP keeps the running process alive across the change; an
      // IllegalArgumentException here is caught, so the loop below still runs.
      pm.setComponentEnabledSetting(className, status, PackageManager.DONT_KILL_APP);
    } catch (IllegalArgumentException e) {
      e.getLocalizedMessage();
    }

    // A non-default alias is enabled only when it is the chosen icon, so for MOURN_APP_ICON this
    // loop disables YEAR_100_APP_ICON and enables MOURN_APP_ICON.
    for (AppIcon appIcon : AppIcon.values()) {
      if (appIcon != AppIcon.DEFAULT_APP_ICON) {
        ComponentName allClassName =
            new ComponentName(ctx, appIcon.getComponentClassName());
        int state =
            (appIcon == icon)
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        try {
          pm.setComponentEnabledSetting(allClassName, state, PackageManager.DONT_KILL_APP);
        } catch (IllegalArgumentException e) {
          appIcon.name();
          e.getLocalizedMessage();
        }
      }
    }
  }

  public static enum AppIcon {
    DEFAULT_APP_ICON("DefaultAppIcon"),
    YEAR_100_APP_ICON("Year100AppIcon"),
    MOURN_APP_ICON("MournAppIcon");

    private final String name;

    private AppIcon(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public String getComponentClassName() {
      // The suffix comes from the constant's name(), not the display name field, so
      // YEAR_100_APP_ICON maps to the base class name plus "_YEAR_100_APP_ICON"; the default maps
      // to the base name alone.
      return "net.caldalor.maksapp.activity.ContainerActivity" + (this == DEFAULT_APP_ICON ? "" : ("_" + name()));
    }

    /**
     * Compares against the display name ignoring case, so "mournappicon" returns MOURN_APP_ICON;
     * with no match it calls LookupErrors.fail and then returns null.
     */
    public static AppIcon getEnum(String equalsText) {
      for (AppIcon val : AppIcon.values()) {
        if (val.getName().equalsIgnoreCase(equalsText)) {
          return val;
        }
      }
      LookupErrors.fail();
      return null;
    }
  }
}
