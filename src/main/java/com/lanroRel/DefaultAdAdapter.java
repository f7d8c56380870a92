/*
 * An AdManager subclass with no overrides, so it keeps every default no-op behaviour.
 */
package com.lanroRel;

public class DefaultAdAdapter extends AdManager{

    public DefaultAdAdapter(PFADInitParam param) {
        super(param);
    }

}
