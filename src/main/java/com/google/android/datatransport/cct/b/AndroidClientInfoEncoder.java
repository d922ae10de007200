/*
 * Writes an AndroidClientInfo to an ObjectWriter as named fields, one getter at a time. Each field
 * is added only when it holds a value, so missing data leaves out the key altogether rather than
 * writing an empty one.
 */
package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class AndroidClientInfoEncoder implements ObjectEncoder<AndroidClientInfo> {

  @Override
  public void encode(AndroidClientInfo androidClientInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    // Integer.MIN_VALUE marks the SDK version as unset: that value is skipped, while any other
    // int, zero and negatives included, is written.
    if (androidClientInfo.getSdkVersion() != Integer.MIN_VALUE) {
      objectEncoderContext.addIntField("sdkVersion", androidClientInfo.getSdkVersion());
    }
    // The object fields below share one rule: a null getter result adds nothing. The order of
    // these checks sets the order fields reach the writer.
    if (androidClientInfo.getModel() != null) {
      objectEncoderContext.addObjectField("model", androidClientInfo.getModel());
    }
    if (androidClientInfo.getHardware() != null) {
      objectEncoderContext.addObjectField("hardware", androidClientInfo.getHardware());
    }
    if (androidClientInfo.getDevice() != null) {
      objectEncoderContext.addObjectField("device", androidClientInfo.getDevice());
    }
    if (androidClientInfo.getProduct() != null) {
      objectEncoderContext.addObjectField("product", androidClientInfo.getProduct());
    }
    if (androidClientInfo.getOsBuild() != null) {
      objectEncoderContext.addObjectField("osBuild", androidClientInfo.getOsBuild());
    }
    if (androidClientInfo.getManufacturer() != null) {
      objectEncoderContext.addObjectField("manufacturer", androidClientInfo.getManufacturer());
    }
    if (androidClientInfo.getFingerprint() != null) {
      objectEncoderContext.addObjectField("fingerprint", androidClientInfo.getFingerprint());
    }
  }
}
