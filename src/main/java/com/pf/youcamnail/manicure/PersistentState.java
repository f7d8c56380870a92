package com.pf.youcamnail.manicure;

import com.pf.common.io.ReadStorage;
import com.pf.common.io.WriteStorage;

/**
 * State saved through the persistables that createPersistable lists, in that order.
 */
public abstract class PersistentState implements Persistable {

    protected abstract CompositePersistable createPersistable();

    @Override
    public void writeTo(WriteStorage out) {
        createPersistable().writeTo(out);
    }

    @Override
    public void readFrom(ReadStorage in) {
        createPersistable().readFrom(in);
    }
}
