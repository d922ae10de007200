package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class n implements c.b.c.h.c_2<f> {

  @Override
  public void a(Object clientInfoObj, Object objectEncoderContextObj)
      throws c.b.c.h.b_2, IOException {
    f clientInfo = (f) clientInfoObj;
    c.b.c.h.d_2 objectEncoderContext = (c.b.c.h.d_2) objectEncoderContextObj;
    if (clientInfo.c() != null) {
      // Encoded as the enum constant's name, so renaming a constant changes the output. A null
      // value is skipped.
      objectEncoderContext.c("clientType", clientInfo.c().name());
    }
    if (clientInfo.b() != null) {
      objectEncoderContext.c("androidClientInfo", clientInfo.b());
    }
  }
}
