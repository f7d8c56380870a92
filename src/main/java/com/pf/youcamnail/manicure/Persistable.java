/*
 * Contract for objects that save themselves to storage and restore from it.
 */
package com.pf.youcamnail.manicure;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;

public interface Persistable {
    void writeTo(WriteStorage out);
    void readFrom(ReadStorage in);
}
