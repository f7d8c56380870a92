package com.renvivel.utility;

import com.pf.common.utility.PromisedTask;

/**
 * {@link PromisedTask} under the name the beauty-circle network classes use.
 */
public abstract class NetworkTask<Param, Progress, Result> extends PromisedTask<Param, Progress, Result> {

    public <T extends PromisedTask<? super Result, ?, ?>> T chain(T next) {
        return then(next);
    }
}
