/*
 * Writes a ClientInfo to an ObjectWriter, adding each of its two fields only when it is not null.
 */
package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder<ClientInfo> {

  @Override
  public void encode(ClientInfo clientInfo, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    if (clientInfo.getClientType() != null) {
      // The client type goes out as its constant's name, so ANDROID becomes the string "ANDROID".
      objectEncoderContext.addObjectField("clientType", clientInfo.getClientType().name());
    }
    if (clientInfo.getAndroidClientInfo() != null) {
      // The nested info is handed on as an object, not flattened here.
      objectEncoderContext.addObjectField("androidClientInfo", clientInfo.getAndroidClientInfo());
    }
  }
}
