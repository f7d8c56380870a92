package com.renvivel.utility;

import com.pf.common.utility.PromisedTask;

/**
 * {@link PromisedTask} under the name the beauty-circle screens use.
 */
public abstract class LoadTask<Param, Progress, Result> extends PromisedTask<Param, Progress, Result> {
}
