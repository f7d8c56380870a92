package com.google.android.exoplayerfork;

import java.io.IOException;

/**
 * Thrown when a live playback falls so far behind the live edge that the current playing period
 * becomes no longer available.
 */
public final class BehindLiveWindowException extends IOException {

  /**
   * Creates the exception without a message; the other constructor adds a description.
   */
  public BehindLiveWindowException() {
    super();
  }

  public BehindLiveWindowException(String message) {
    super(message);
  }

}
