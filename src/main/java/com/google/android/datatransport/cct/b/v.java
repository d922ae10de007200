package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class v implements ObjectEncoder<j> {

  @Override
  public void encode(j networkConnectionInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    if (networkConnectionInfo.b() != null) {
      // Both fields are encoded as enum constant names and skipped when null. Renaming a constant
      // changes what is written.
      objectEncoderContext.addObjectField("mobileSubtype", networkConnectionInfo.b().name());
    }
    if (networkConnectionInfo.c() != null) {
      objectEncoderContext.addObjectField("networkType", networkConnectionInfo.c().name());
    }
  }
}
