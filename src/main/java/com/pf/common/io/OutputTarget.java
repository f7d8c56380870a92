package com.pf.common.io;

/**
 * {@link OutputSink} under the name the template exporter uses.
 */
public interface OutputTarget extends OutputSink {
}
