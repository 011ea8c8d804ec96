/*
 * Root of the application chain; adds nothing beyond MultiDexApplication's multidex installation.
 */
package net.caldalor.maksapp.application;

import androidx.multidex.MultiDexApplication;

public abstract class EmptyBaseApplication extends MultiDexApplication
{
}
