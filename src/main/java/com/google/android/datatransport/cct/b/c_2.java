package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class c_2 implements ObjectEncoder<d_2> {

  @Override
  public void encode(d_2 androidClientInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    // Integer.MIN_VALUE marks the int as unset; sdkVersion is then left out rather than written as
    // that number.
    if (androidClientInfo.i() != Integer.MIN_VALUE) {
      objectEncoderContext.addIntField("sdkVersion", androidClientInfo.i());
    }
    // Each string field is written only when non-null, in this fixed order. Absent fields are
    // omitted entirely rather than written as null.
    if (androidClientInfo.f() != null) {
      objectEncoderContext.addObjectField("model", androidClientInfo.f());
    }
    if (androidClientInfo.d() != null) {
      objectEncoderContext.addObjectField("hardware", androidClientInfo.d());
    }
    if (androidClientInfo.b() != null) {
      objectEncoderContext.addObjectField("device", androidClientInfo.b());
    }
    if (androidClientInfo.h() != null) {
      objectEncoderContext.addObjectField("product", androidClientInfo.h());
    }
    if (androidClientInfo.g() != null) {
      objectEncoderContext.addObjectField("osBuild", androidClientInfo.g());
    }
    if (androidClientInfo.e() != null) {
      objectEncoderContext.addObjectField("manufacturer", androidClientInfo.e());
    }
    if (androidClientInfo.c() != null) {
      objectEncoderContext.addObjectField("fingerprint", androidClientInfo.c());
    }
  }
}
