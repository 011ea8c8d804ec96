/*
 * Adds no behaviour; it re-declares the four configuration getters as abstract, so each concrete
 * application must supply them.
 */
package net.caldalor.maksapp.application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseApplication extends BaseObsalioApplication
{
    @NonNull
    @Override
    public abstract String adjustAppToken();

    @Override
    public abstract String obsalioApiKey();

    @Override
    public abstract String obsalioGCMSenderId();

    @Nullable
    @Override
    public abstract String obsalioHuaweiAppId();
}
