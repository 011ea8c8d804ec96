/*
 * Adds nothing to AnalyticsDialogFragment; it carries that class's analytics forwarding and inset
 * padding under this name.
 */
package net.caldalor.maksapp.fragment.dialog.transparent;

public class TransparentDialogFragment extends AnalyticsDialogFragment
{

}
