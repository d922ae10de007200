package com.google.android.datatransport.cct.b;

/**
 * Network connection info: the mobile subtype and the network type, either of which may be null.
 * Constants are named as Android's network types and mobile subtypes are.
 */
public final class NetworkConnectionInfo {

  public enum NetworkType {
    MOBILE,
    WIFI
  }

  public enum MobileSubtype {
    LTE
  }

  private final MobileSubtype mobileSubtype;
  private final NetworkType networkType;

  public NetworkConnectionInfo(MobileSubtype mobileSubtype, NetworkType networkType) {
    this.mobileSubtype = mobileSubtype;
    this.networkType = networkType;
  }

  public MobileSubtype getMobileSubtype() {
    return mobileSubtype;
  }

  public NetworkType getNetworkType() {
    return networkType;
  }
}
