package com.google.android.datatransport.cct.b;

import java.io.IOException;

public final class c_2 implements c.b.c.h.c_2<d_2> {

  @Override
  public void a(Object androidClientInfoObj, Object objectEncoderContextObj)
      throws c.b.c.h.b_2, IOException {
    d_2 androidClientInfo = (d_2) androidClientInfoObj;
    c.b.c.h.d_2 objectEncoderContext = (c.b.c.h.d_2) objectEncoderContextObj;
    // Integer.MIN_VALUE marks the int as unset; sdkVersion is then left out rather than written as
    // that number.
    if (androidClientInfo.i() != Integer.MIN_VALUE) {
      objectEncoderContext.e("sdkVersion", androidClientInfo.i());
    }
    // Each string field is written only when non-null, in this fixed order. Absent fields are
    // omitted entirely rather than written as null.
    if (androidClientInfo.f() != null) {
      objectEncoderContext.c("model", androidClientInfo.f());
    }
    if (androidClientInfo.d() != null) {
      objectEncoderContext.c("hardware", androidClientInfo.d());
    }
    if (androidClientInfo.b() != null) {
      objectEncoderContext.c("device", androidClientInfo.b());
    }
    if (androidClientInfo.h() != null) {
      objectEncoderContext.c("product", androidClientInfo.h());
    }
    if (androidClientInfo.g() != null) {
      objectEncoderContext.c("osBuild", androidClientInfo.g());
    }
    if (androidClientInfo.e() != null) {
      objectEncoderContext.c("manufacturer", androidClientInfo.e());
    }
    if (androidClientInfo.c() != null) {
      objectEncoderContext.c("fingerprint", androidClientInfo.c());
    }
  }
}
