/*
 * Exposes one static factory that builds an n through the e.a_2 builder with four fixed integer
 * arguments.
 */
package com.pf.exoplayer2;

import com.pf.base.exoplayer2.e;
import com.pf.base.exoplayer2.n;

public class PfLoadControlFactory extends e {

    public static n createLoadControl() {
        return new e.a_2()
                .a(15_000, 30_000,
                        2500, 5_000)
                .a();
    }
}
