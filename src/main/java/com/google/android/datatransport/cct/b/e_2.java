package com.google.android.datatransport.cct.b;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Batched log request: the client info records it carries.
 */
public final class e_2 {

  private final List<f> logRequests;

  public e_2(List<f> logRequests) {
    this.logRequests = Collections.unmodifiableList(new ArrayList<>(logRequests));
  }

  public List<f> b() {
    return logRequests;
  }
}
