package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class v implements c.b.c.h.c_2<j> {

  @Override
  public void a(Object networkConnectionInfoObj, Object objectEncoderContextObj)
      throws c.b.c.h.b_2, IOException {
    j networkConnectionInfo = (j) networkConnectionInfoObj;
    c.b.c.h.d_2 objectEncoderContext = (c.b.c.h.d_2) objectEncoderContextObj;
    if (networkConnectionInfo.b() != null) {
      // Both fields are encoded as enum constant names and skipped when null. Renaming a constant
      // changes what is written.
      objectEncoderContext.c("mobileSubtype", networkConnectionInfo.b().name());
    }
    if (networkConnectionInfo.c() != null) {
      objectEncoderContext.c("networkType", networkConnectionInfo.c().name());
    }
  }
}
