package com.torletro.clbrushsystem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parse plist file to java object
 */
public class PlistParser {

    private Map<String, Object> root;

    /**
     * parse() should be called before this method
     *
     * @return Root dict. This dict contains parse result
     */
    public Map<String, Object> getRoot() {
        // This stays null until parse() meets a dict.
        return root;
    }

    /**
     * Begin parse. Return true if successfully parsed
     */
    public boolean parse(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean ret = true;
        // The loop starts from the current event without advancing.
        for (int state = parser.getEventType(); state != XmlPullParser.END_DOCUMENT; state = parser.next()) {
            switch (state) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    // The plist wrapper is skipped. Any other top-level tag besides dict fails the
                    // parse.
                    if (tagName.equals("plist")) {
                        // Do nothing
                    } else if (tagName.equals("dict")) {
                        // Several top-level dicts merge into one root, with later keys overwriting
                        // earlier ones. Only the last dict's result is returned.
                        if (root == null)
                            root = new HashMap<String, Object>();
                        ret = parseDict(parser, root);
                    } else {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Parse xml DICT node and construct the matching map.
     *
     * @param dict   Store parse result
     * @return true if at least one value was stored, false on a missing key or unknown tag
     */
    private boolean parseDict(XmlPullParser parser, Map<String, Object> dict) throws IOException, XmlPullParserException {
        // An empty dict returns false. At the top level this makes parse() fail.
        boolean ret = false;
        int state = parser.next();
        String key = null;
        while (state != XmlPullParser.END_DOCUMENT) {
            switch (state) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    if (tagName.equals("key")) {
                        // The key remains in use until the next key. Several values after one key
                        // overwrite each other.
                        key = parseString(parser);
                    } else if (tagName.equals("string")) {
                        String value = parseString(parser);
                        if (key == null)
                            return false;
                        dict.put(key, value);
                        ret = true;
                    } else if (tagName.equals("array")) {
                        ArrayList<Object> list = new ArrayList<Object>();
                        // The result is ignored; parseArray always returns true.
                        parseArray(parser, list);
                        if (key == null)
                            return false;
                        dict.put(key, list);
                        ret = true;
                    } else if (tagName.equals("dict")) {
                        Map<String, Object> d = new HashMap<String, Object>();
                        // The nested result is ignored, so an empty nested dict is stored as an
                        // empty map.
                        parseDict(parser, d);
                        if (key == null)
                            return false;
                        dict.put(key, d);
                        ret = true;
                    } else {
                        // Tags such as integer, real or true fail the whole dict.
                        return false;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Child elements are consumed by the nested calls, so this END_TAG closes the
                    // dict itself.
                    return ret;
                case XmlPullParser.START_DOCUMENT:
                    break;
            }
            state = parser.next();
        }
        return ret;
    }

    /**
     * Parse xml STRING node and return content
     */
    private String parseString(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Reading stops at the first END_TAG, so an element without text yields null. Only the
        // last TEXT event is kept.
        int state = parser.next();
        String ret = null;
        for (; state != XmlPullParser.END_DOCUMENT; state = parser.next()) {
            switch (state) {
                case XmlPullParser.TEXT:
                    ret = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    return ret;
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Parse xml ARRAY node and fill content to list. Stops early on a failed nested node
     * or an unknown tag.
     *
     * @param list   Store parse result
     * @return Always true
     */
    private boolean parseArray(XmlPullParser parser, ArrayList<Object> list) throws IOException, XmlPullParserException {
        boolean ret = true;
        for (int state = parser.next(); state != XmlPullParser.END_DOCUMENT; state = parser.next()) {
            switch (state) {
                case XmlPullParser.START_TAG:
                    String tagName = parser.getName();
                    if (tagName.equals("string")) {
                        list.add(parseString(parser));
                    } else if (tagName.equals("array")) {
                        ArrayList<Object> innerList = new ArrayList<Object>();
                        // This never stops early, because parseArray always returns true.
                        if (!parseArray(parser, innerList))
                            return ret;
                        list.add(innerList);
                    } else if (tagName.equals("dict")) {
                        Map<String, Object> innerDict = new HashMap<String, Object>();
                        // An empty nested dict returns false but is still added, and the array
                        // goes on with later items.
                        if (!parseDict(parser, innerDict) && !innerDict.isEmpty())
                            return ret;
                        list.add(innerDict);
                    } else {
                        // An unknown tag ends the array while the parser is still inside that tag,
                        // yet this still returns true.
                        return ret;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    return ret;
                default:
                    break;
            }
        }
        return ret;
    }

}
