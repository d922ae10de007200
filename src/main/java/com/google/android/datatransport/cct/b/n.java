package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class n implements ObjectEncoder<f> {

  @Override
  public void encode(f clientInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    if (clientInfo.c() != null) {
      // Encoded as the enum constant's name, so renaming a constant changes the output. A null
      // value is skipped.
      objectEncoderContext.addObjectField("clientType", clientInfo.c().name());
    }
    if (clientInfo.b() != null) {
      objectEncoderContext.addObjectField("androidClientInfo", clientInfo.b());
    }
  }
}
