/*
 * Immutable wrapper that BatchedLogRequestEncoder writes as the logRequest array.
 */
package com.google.android.datatransport.cct.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Batched log request: the client info records it carries.
 */
public final class BatchedLogRequest {

  private final List<ClientInfo> logRequests;

  public BatchedLogRequest(List<ClientInfo> logRequests) {
    // Copying first keeps later edits to the caller's list out of this object; a null list throws
    // here.
    this.logRequests = Collections.unmodifiableList(new ArrayList<>(logRequests));
  }

  public List<ClientInfo> getLogRequests() {
    return logRequests;
  }
}
