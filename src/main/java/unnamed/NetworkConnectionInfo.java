/*
 * Immutable value holding a network type and a mobile subtype, either of which may be null,
 * created directly or through the nested Builder. equals compares against any ConnectionInfo
 * through its getters, so an instance can equal another subclass that has the same pair. hashCode
 * mixes both fields with the multiplier 1000003.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {

  private final NetworkType networkType;


  private final MobileSubtype mobileSubtype;

  public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
    this.networkType = networkType;
    this.mobileSubtype = mobileSubtype;
  }

  @Override
  public MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  @Override
  public NetworkType getNetworkType() {
    return networkType;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ConnectionInfo) {
      ConnectionInfo that = (ConnectionInfo) o;
      // A null field matches only a null value on the other side; otherwise the field's own equals
      // decides.
      return (networkType == null ? that.getNetworkType() == null : networkType.equals(that.getNetworkType()))
          && (mobileSubtype == null ? that.getMobileSubtype() == null : mobileSubtype.equals(that.getMobileSubtype()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying before each XOR makes the field order matter: swapping the two hashes usually
    // changes the result.
    int h = 1;
    h *= 1000003;
    h ^= (networkType == null) ? 0 : networkType.hashCode();
    h *= 1000003;
    h ^= (mobileSubtype == null) ? 0 : mobileSubtype.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "NetworkConnectionInfo{"
        + "networkType=" + networkType
        + ", "
        + "mobileSubtype=" + mobileSubtype
        + "}";
  }

  /**
   * Unset fields stay null, and each build call makes a new object from the current values.
   */
  public static final class Builder extends ConnectionInfo.AbstractBuilder {
    private ConnectionInfo.NetworkType networkType;
    private MobileSubtype mobileSubtype;

    @Override
    public ConnectionInfo build() {
      return new NetworkConnectionInfo(
          networkType,
          mobileSubtype);
    }

    /**
     * Both setters return the builder so calls can be chained.
     */
    @Override
    public ConnectionInfo.AbstractBuilder setMobileSubtype(MobileSubtype mobileSubtype) {
      this.mobileSubtype = mobileSubtype;
      return this;
    }

    @Override
    public ConnectionInfo.AbstractBuilder setNetworkType(NetworkType networkType) {
      this.networkType = networkType;
      return this;
    }
  }

}
