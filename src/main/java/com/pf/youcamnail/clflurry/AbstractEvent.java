/*
 * Lets a wrapper forward parameter adding and building to any builder.
 */
package com.pf.youcamnail.clflurry;

import androidx.annotation.NonNull;

abstract class AbstractEvent {

    @NonNull
    abstract Event2.EventBuilder getBuilder();
    public abstract Event2 build();

}
