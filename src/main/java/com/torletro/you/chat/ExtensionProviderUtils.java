/*
 * Turns custom XMPP child elements into SimpleExtensionElement objects and builds plain XML
 * fragments from key and value pairs. Each nested provider creates an element with a fixed name
 * and namespace. Most copy a fixed set of attributes from the parser's current start tag by name,
 * while the event provider copies whatever attributes are present and the reply provider also
 * reads child elements into a JSON body. Values are escaped by SimpleExtensionElement.setAttribute
 * as they are stored, so the providers pass the raw parser values in.
 */
package com.torletro.you.chat;

import android.util.Pair;

import java.util.List;

import com.torletro.you.utility.AppUtils;
import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.jivesoftware.smack.util.StringUtils;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ExtensionProviderUtils {
    /**
     * Wraps each value in an element named by its key, in list order. Keys go in unchanged and
     * only values pass through StringUtils.escapeForXML. An empty list returns "".
     */
    public static String buildXml(List<Pair<String, String>> data) {
        String ret = "";
        // For example, the single pair ("name", "a<b") yields <name>a&lt;b</name>; keys are
        // written as given, so they must already be valid element names.
        for (Pair<String, String> p : data) {
            ret += "<" + p.first + ">";
            ret += StringUtils.escapeForXML(p.second);
            ret += "</" + p.first + ">";
        }
        return ret;
    }

    /**
     * Reads the sticker attributes from the current start tag without moving the parser; an
     * attribute absent from the tag is looked up as null and stored as null.
     */
    public static class StickerExtensionProvider extends ExtensionElementProvider<ExtensionElement> {
        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {
            SimpleExtensionElement stickerElement = new SimpleExtensionElement(
                    "sticker", "U");
            stickerElement.setAttribute("stickerId",
                    xpp.getAttributeValue(null, "stickerId"));
            stickerElement.setAttribute("packId",
                    xpp.getAttributeValue(null, "packId"));
            stickerElement.setAttribute("width", xpp.getAttributeValue(null, "width"));
            stickerElement.setAttribute("height", xpp.getAttributeValue(null, "height"));
            return stickerElement;
        }
    }

    /**
     * Builds a media element from attributes of the current start tag only; the parser is not
     * advanced.
     */
    public static class MediaExtensionProvider extends ExtensionElementProvider<ExtensionElement> {

        public MediaExtensionProvider() {
        }

        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {

            SimpleExtensionElement mediaElement = new SimpleExtensionElement(
                    "media", "U");
            mediaElement.setAttribute("mediaId",
                    xpp.getAttributeValue(null, "mediaId"));
            mediaElement.setAttribute("mediaType",
                    xpp.getAttributeValue(null, "mediaType"));
            mediaElement.setAttribute("albumId",
                    xpp.getAttributeValue(null, "albumId"));
            mediaElement.setAttribute("thumbnail",
                    xpp.getAttributeValue(null, "thumbnail"));
            mediaElement.setAttribute("original",
                    xpp.getAttributeValue(null, "original"));
            mediaElement.setAttribute("width", xpp.getAttributeValue(null, "width"));
            mediaElement.setAttribute("height", xpp.getAttributeValue(null, "height"));
            // The raw description goes through AppUtils.convertDescription first and the result is
            // then escaped by setAttribute, so the stored value is the converted text rather than
            // the text read.
            mediaElement.setAttribute("description", AppUtils.convertDescription(xpp.getAttributeValue(null, "description")));
            mediaElement.setAttribute("noteMediaType", xpp.getAttributeValue(null, "noteMediaType"));
            mediaElement.setAttribute("noteMediaDescription", xpp.getAttributeValue(null, "noteMediaDescription"));
            mediaElement.setAttribute("commentCount", xpp.getAttributeValue(null, "commentCount"));
            return mediaElement;
        }
    }

    /**
     * Copies the post attributes, counts and creation time included, as strings exactly as read;
     * no number parsing happens here, so a malformed count is stored unchanged.
     */
    public static class BCPostExtensionProvider extends ExtensionElementProvider<ExtensionElement> {

        public BCPostExtensionProvider() {
        }

        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {

            SimpleExtensionElement bcPostElement = new SimpleExtensionElement(
                    "post", "urn:xmpp:post:0");
            bcPostElement.setAttribute("postId",
                    xpp.getAttributeValue(null, "postId"));
            bcPostElement.setAttribute("postThumbnail",
                    xpp.getAttributeValue(null, "postThumbnail"));
            bcPostElement.setAttribute("postSourceUrl",
                    xpp.getAttributeValue(null, "postSourceUrl"));
            bcPostElement.setAttribute("postTitle",
                    xpp.getAttributeValue(null, "postTitle"));
            bcPostElement.setAttribute("postType",
                    xpp.getAttributeValue(null, "postType"));
            bcPostElement.setAttribute("authorThumbnail",
                    xpp.getAttributeValue(null, "authorThumbnail"));
            bcPostElement.setAttribute("authorUserId",
                    xpp.getAttributeValue(null, "authorUserId"));
            bcPostElement.setAttribute("authorName",
                    xpp.getAttributeValue(null, "authorName"));
            bcPostElement.setAttribute("category",
                    xpp.getAttributeValue(null, "category"));
            bcPostElement.setAttribute("width", xpp.getAttributeValue(null, "width"));
            bcPostElement.setAttribute("height", xpp.getAttributeValue(null, "height"));
            bcPostElement.setAttribute("likeCount", xpp.getAttributeValue(null, "likeCount"));
            bcPostElement.setAttribute("replyCount", xpp.getAttributeValue(null, "replyCount"));
            bcPostElement.setAttribute("circleInCount", xpp.getAttributeValue(null, "circleInCount"));
            bcPostElement.setAttribute("postCreateTime", xpp.getAttributeValue(null, "postCreateTime"));

            return bcPostElement;
        }

    }

    /**
     * Keeps only the id attribute of a result element.
     */
    public static class resultExtensionProvider extends ExtensionElementProvider<ExtensionElement> {

        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {

            SimpleExtensionElement ele = new SimpleExtensionElement("result",
                    "urn:xmpp:mam:tmp");
            ele.setAttribute("id", xpp.getAttributeValue(null, "id"));

            return ele;

        }

    }

    /**
     * Keeps the id, type, from and to attributes of a forwarded message element; its body and
     * children are not read.
     */
    public static class archiveMsgExtensionProvider extends ExtensionElementProvider<ExtensionElement> {

        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {

            SimpleExtensionElement ele = new SimpleExtensionElement("message",
                    "urn:xmpp:forward:0");
            ele.setAttribute("id", xpp.getAttributeValue(null, "id"));
            ele.setAttribute("type", xpp.getAttributeValue(null, "type"));
            ele.setAttribute("from", xpp.getAttributeValue(null, "from"));
            ele.setAttribute("to", xpp.getAttributeValue(null, "to"));

            return ele;

        }

    }

    /**
     * Copies every attribute of the current tag under its own name instead of a fixed list. On an
     * end tag, or on any event other than a start tag, the element comes back with no attributes.
     */
    public static class EventExtensionProvider extends ExtensionElementProvider<ExtensionElement> {

        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) throws XmlPullParserException {
            SimpleExtensionElement ele = new SimpleExtensionElement("event", "urn:xmpp:custom:event");
            if (xpp.getEventType() == xpp.END_TAG) {
                return ele;
            }
            if (xpp.getEventType() == xpp.START_TAG) {
                // Attributes are read by index from 0 to getAttributeCount minus 1; a tag with
                // none leaves the map unset, so getAttributes then returns null.
                for (int i = 0; i < xpp.getAttributeCount(); i++) {
                    ele.setAttribute(xpp.getAttributeName(i), xpp.getAttributeValue(i));
                }
            }
            return ele;
        }
    }

    /**
     * Reads sourceId and sourceSender from the textReply start tag, then consumes its children to
     * build a JSON body.
     */
    public static class ReplyMessageExtensionProvider extends ExtensionElementProvider<ExtensionElement> {
        @Override
        public ExtensionElement parse(XmlPullParser xpp, int initialDepth) {
            SimpleExtensionElement ele = new SimpleExtensionElement("textReply", "urn:xmpp:textreply:0");
            ele.setAttribute("sourceId", xpp.getAttributeValue(null, "sourceId"));
            ele.setAttribute("sourceSender", xpp.getAttributeValue(null, "sourceSender"));


            // Walks the child nodes until both </source> and </body> have been seen, in either
            // order, or the textReply element or document ends. Each text node is stored under the
            // name of the most recent start tag. For
            // example, <source>a</source><body>b</body> gives {"source":"a","body":"b"}.
            try {
                boolean isEndSource = false, isEndBody = false;
                // Later text under the same tag name replaces the earlier value, because
                // JSONObject.put overwrites an existing key.
                JSONObject json = new JSONObject();
                // Holds the name of the open child tag, or null between children, so whitespace
                // between </source> and <body> is not stored.
                String field = null;
                while ((isEndSource == false) || (isEndBody == false)) {
                    // The enclosing textReply end tag is consumed only when a child is missing.
                    int eventType = xpp.next();
                    // On an end tag the depth equals that of its start tag, so only the closing
                    // textReply tag matches initialDepth; closing tags of its children are deeper
                    // and fall through.
                    if (eventType == xpp.END_DOCUMENT
                            || (eventType == xpp.END_TAG && xpp.getDepth() == initialDepth)) {
                        break;
                    }
                    if (eventType == xpp.START_TAG) {
                        field = xpp.getName();
                    } else if (eventType == xpp.TEXT) {
                        if (field != null) {
                            json.put(field, xpp.getText());
                        }
                    } else if (eventType == xpp.END_TAG) {
                        // Any end tag clears field, but only source and body set a flag, so other
                        // children are recorded without ending the loop.
                        if (xpp.getName().equals("source")) {
                            isEndSource = true;
                            field = null;
                        } else if (xpp.getName().equals("body")) {
                            isEndBody = true;
                            field = null;
                        } else {
                            field = null;
                        }
                    }
                }
                ele.setBody(json.toString());
            } catch (Exception e) {
                // A parsing or JSON error is printed and not rethrown, so the element is still
                // returned with its attributes and a null body.
                e.printStackTrace();
            }
            return ele;
        }

    }
}
