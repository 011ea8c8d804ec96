/*
 * Hands out an AppInfoProvider on demand. Each get call asks the wrapped AppInfoSource for its
 * provider, passes it through ProvisionChecks.checkNotNull and casts the result, so nothing is
 * cached between calls.
 */
package unnamed;

public final class AppInfoProviderAdapter implements InstanceProvider {
  public final AppInfoSource provider;

  public AppInfoProviderAdapter(AppInfoSource provider) {
    this.provider = provider;
  }

  public static AppInfoProviderAdapter of(AppInfoSource provider) {
    return new AppInfoProviderAdapter(provider);
  }

  public static AppInfoProvider resolve(AppInfoSource instance) {
    return (AppInfoProvider) ProvisionChecks.checkNotNull(
        instance.getAppInfoProvider());
  }

  @Override
  public AppInfoProvider get() {
    return resolve(provider);
  }
}
