/*
 * Immutable value object that AndroidClientInfoEncoder reads through its getters, writing
 * sdkVersion and then the seven strings in a fixed order and dropping each unset one. The
 * constructor takes its arguments in that same order, so swapping two string arguments still
 * compiles but writes each value under the other's name.
 */
package com.google.android.datatransport.cct.b;

/**
 * Android client info: the device's sdk version (Integer.MIN_VALUE when unset) and its build
 * strings, each of which may be null.
 */
public final class AndroidClientInfo {

  private final int sdkVersion;
  private final String model;
  private final String hardware;
  private final String device;
  private final String product;
  private final String osBuild;
  private final String manufacturer;
  private final String fingerprint;

  public AndroidClientInfo(int sdkVersion, String model, String hardware, String device,
      String product, String osBuild, String manufacturer, String fingerprint) {
    this.sdkVersion = sdkVersion;
    this.model = model;
    this.hardware = hardware;
    this.device = device;
    this.product = product;
    this.osBuild = osBuild;
    this.manufacturer = manufacturer;
    this.fingerprint = fingerprint;
  }

  public int getSdkVersion() {
    return sdkVersion;
  }

  public String getModel() {
    return model;
  }

  public String getHardware() {
    return hardware;
  }

  public String getDevice() {
    return device;
  }

  public String getProduct() {
    return product;
  }

  public String getOsBuild() {
    return osBuild;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getFingerprint() {
    return fingerprint;
  }
}
