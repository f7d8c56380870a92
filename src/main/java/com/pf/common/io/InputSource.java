package com.pf.common.io;

import java.io.InputStream;

/**
 * A source of named streams, such as the files of a template folder.
 */
public interface InputSource {
    InputStream open(String name);
}
