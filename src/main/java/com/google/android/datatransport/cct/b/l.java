package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class l implements ObjectEncoder<e_2> {

  @Override
  public void encode(e_2 logRequest, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    // Written with no null check, unlike the fields in the sibling encoders.
    objectEncoderContext.addObjectField("logRequest", logRequest.b());
  }
}
