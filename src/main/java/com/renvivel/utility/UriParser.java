package com.renvivel.utility;

import android.net.Uri;

import java.util.List;

/**
 * Splits a deep link such as "scheme://post/123?SourceType=x" into its parts.
 */
public final class UriParser {

    public static class ParsedUri {
        /** "post" */
        public String host;
        /** The first path segment, "123"; null when there is none. */
        public String path;
        /** The first path segment as a number, 123; null when it is not one. */
        public Long id;
        /** The query, "SourceType=x"; null when there is none. */
        public String params;
    }

    private UriParser() {
    }

    public static ParsedUri parse(Uri uri) {
        ParsedUri parsed = new ParsedUri();
        parsed.host = uri.getHost();
        List<String> segments = uri.getPathSegments();
        parsed.path = segments.isEmpty() ? null : segments.get(0);
        if (parsed.path != null) {
            try {
                parsed.id = Long.parseLong(parsed.path);
            } catch (NumberFormatException e) {
                parsed.id = null;
            }
        }
        parsed.params = uri.getEncodedQuery();
        return parsed;
    }
}
