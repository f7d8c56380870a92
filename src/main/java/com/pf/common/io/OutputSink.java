package com.pf.common.io;

import java.io.OutputStream;

/**
 * A target of named streams, such as an export folder.
 */
public interface OutputSink {
    OutputStream open(String name, boolean overwrite);
}
