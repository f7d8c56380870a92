/*
 * Objects that accept either an output sink or an input source.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;

public interface Writable
{
    public void write(OutputSink sink);
    public void write(InputSource source);
}
