/*
 * Encodes a BatchedLogRequest as a single object field named "logRequest" that holds the value of
 * getLogRequests(), and leaves the nested encoding of that value to the ObjectWriter.
 */
package com.google.android.datatransport.cct.b;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectWriter;

import java.io.IOException;

public final class BatchedLogRequestEncoder implements ObjectEncoder<BatchedLogRequest> {

  @Override
  public void encode(BatchedLogRequest logRequest, ObjectWriter objectEncoderContext)
      throws EncodingException, IOException {
    objectEncoderContext.addObjectField("logRequest", logRequest.getLogRequests());
  }
}
