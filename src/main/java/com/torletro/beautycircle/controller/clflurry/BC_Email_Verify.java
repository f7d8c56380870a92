/*
 * Reports the e-mail verification prompt as BC_Email_Verify, with the operation and page type as
 * enum names, the caller's source and version 1, and sends it in the constructor.
 */
package com.torletro.beautycircle.controller.clflurry;

import com.renvivel.analytics.SourceTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent when built: the e-mail verification prompt was shown or its button pressed.
 */
public class BC_Email_Verify extends SourceTracker {

    public enum Operation {
        show,
        verify_email_button
    }

    public enum PageType {
        verify_email
    }

    public BC_Email_Verify(Operation operation, PageType pageType, String source) {
        super("BC_Email_Verify");
        Map<String, String> params = new HashMap<>();
        // Both enums must be non-null, since name() on null throws before anything is sent.
        params.put("operation", operation.name());
        params.put("page_type", pageType.name());
        params.put("source", source);
        params.put("ver", "1");
        setParams(params);
        send();
    }
}
