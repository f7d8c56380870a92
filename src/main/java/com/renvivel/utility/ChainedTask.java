package com.renvivel.utility;

import com.pf.common.utility.PromisedTask;

/**
 * {@link PromisedTask} under the name the beauty-circle screens use.
 */
public abstract class ChainedTask<Param, Progress, Result> extends PromisedTask<Param, Progress, Result> {
}
