package com.google.android.datatransport.cct.b;

/**
 * Client info: the client type and its Android client info, either of which may be null.
 */
public final class ClientInfo {

  public enum ClientType {
    ANDROID
  }

  private final ClientType clientType;
  private final AndroidClientInfo androidClientInfo;

  public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
    this.clientType = clientType;
    this.androidClientInfo = androidClientInfo;
  }

  public ClientType getClientType() {
    return clientType;
  }

  public AndroidClientInfo getAndroidClientInfo() {
    return androidClientInfo;
  }
}
