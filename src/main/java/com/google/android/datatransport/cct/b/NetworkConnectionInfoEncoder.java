/*
 * Writes a NetworkConnectionInfo to an ObjectWriter as up to two string fields, skipping each one
 * that is null.
 */
package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class NetworkConnectionInfoEncoder implements ObjectEncoder<NetworkConnectionInfo> {

  @Override
  public void encode(NetworkConnectionInfo networkConnectionInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    if (networkConnectionInfo.getMobileSubtype() != null) {
      // Constants are written by name, so LTE gives "LTE", and renaming a constant changes the
      // encoded output.
      objectEncoderContext.addObjectField("mobileSubtype", networkConnectionInfo.getMobileSubtype().name());
    }
    // A null network type adds no key, so an object with both fields null encodes with no fields.
    if (networkConnectionInfo.getNetworkType() != null) {
      objectEncoderContext.addObjectField("networkType", networkConnectionInfo.getNetworkType().name());
    }
  }
}
