package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class l implements c.b.c.h.c_2<e_2> {

  @Override
  public void a(Object logRequestObj, Object objectEncoderContextObj)
      throws c.b.c.h.b_2, IOException {
    e_2 logRequest = (e_2) logRequestObj;
    c.b.c.h.d_2 objectEncoderContext = (c.b.c.h.d_2) objectEncoderContextObj;
    // Written with no null check, unlike the fields in the sibling encoders.
    objectEncoderContext.c("logRequest", logRequest.b());
  }
}
