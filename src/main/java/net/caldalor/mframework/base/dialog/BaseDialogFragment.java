/*
 * Empty class; dialogs extend it to inherit the whole base chain.
 */
package net.caldalor.mframework.base.dialog;

public abstract class BaseDialogFragment extends BaseJsonRequestDialogFragment {
}
