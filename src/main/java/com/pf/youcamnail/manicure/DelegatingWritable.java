/*
 * Writable that forwards both write calls unchanged to the group a subclass returns, asking
 * getGroup again on every call.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.io.InputSource;
import com.pf.common.io.OutputSink;

public abstract class DelegatingWritable implements Writable {
    @Override
    public void write(OutputSink sink)
    {
        getGroup().write(sink);
    }

    @Override
    public void write(InputSource source)
    {
        getGroup().write(source);
    }

    protected abstract WritableGroup getGroup();
}
