/*
 * Abstract subclass of the progress-dialog activity that adds no members.
 */
package net.caldalor.maksapp.activity.base;

public abstract class BaseActivity extends BaseProgressActivity {

}
