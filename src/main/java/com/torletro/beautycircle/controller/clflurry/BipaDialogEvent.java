package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera consent (BIPA) dialog: shown, cancelled or agreed. The caller sends it.
 */
public class BipaDialogEvent extends SourceTracker {

    public enum Operation {
        show,
        cancel,
        agree
    }

    public BipaDialogEvent(Operation operation) {
        super("BC_BIPA_Dialog");
        Map<String, String> params = new HashMap<>();
        params.put("operation", operation.name());
        params.put("ver", "1");
        setParams(params);
    }
}
