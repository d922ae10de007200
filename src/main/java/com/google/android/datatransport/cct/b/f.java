package com.google.android.datatransport.cct.b;

/**
 * Client info: the client type and its Android client info, either of which may be null.
 */
public final class f {

  public enum ClientType {
    ANDROID
  }

  private final ClientType clientType;
  private final d_2 androidClientInfo;

  public f(ClientType clientType, d_2 androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  public ClientType c() {
    return clientType;
  }

  public d_2 b() {
    return androidClientInfo;
  }
}
