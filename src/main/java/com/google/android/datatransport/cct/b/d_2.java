package com.google.android.datatransport.cct.b;

/**
 * Android client info: the device's sdk version (Integer.MIN_VALUE when unset) and its build
 * strings, each of which may be null.
 */
public final class d_2 {

  private final int sdkVersion;
  private final String model;
  private final String hardware;
  private final String device;
  private final String product;
  private final String osBuild;
  private final String manufacturer;
  private final String fingerprint;

  public d_2(int sdkVersion, String model, String hardware, String device, String product,
      String osBuild, String manufacturer, String fingerprint) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
  }

  public int i() {
    return sdkVersion;
  }

  public String f() {
    return model;
  }

  public String d() {
    return hardware;
  }

  public String b() {
    return device;
  }

  public String h() {
    return product;
  }

  public String g() {
    return osBuild;
  }

  public String e() {
    return manufacturer;
  }

  public String c() {
    return fingerprint;
  }
}
