/*
 * A single abstract method, so a lambda can serve as the listener.
 */
package unnamed;

/**
 * Told by SettingsRecyclerAdapter when a toggle setting's switch is tapped: the setting's row data
 * and its new state.
 */
public interface ToggleSettingChangeListener {
    void onToggleSettingChanged(Object settingData, boolean isEnabled);
}
