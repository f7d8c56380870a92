/*
 * Holds one XML extension element as a name, a namespace, a lazily created attribute map and
 * optional body text, and writes it back out with toXML. Attribute values are escaped once when
 * setAttribute stores them and are written unchanged, while the body is stored raw and escaped
 * only when written. The attribute methods and setBody are synchronized on the instance.
 */
package com.torletro.you.chat;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;
import org.jivesoftware.smack.packet.ExtensionElement;

public class SimpleExtensionElement implements ExtensionElement {
    private String elementName;
    private String namespace;
    private Map<String, String> attributes;
    private String body = null;

    public SimpleExtensionElement(String elementName, String namespace) {
        this.elementName = elementName;
        this.namespace = namespace;
    }

    @Override
    public String getElementName() {

        return this.elementName;
    }

    @Override
    public String getNamespace() {
        return this.namespace;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toXML() {
        StringBuffer buf = new StringBuffer();
        buf.append("<").append(this.elementName).append(" xmlns=\"")
                .append(this.namespace).append("\"");

        Iterator names = this.getAttributeNames();
        while (names.hasNext()) {
            String name = (String) names.next();
            String value = this.getAttributeValue(name);
            // Attributes come out in HashMap order, not insertion order. For example
            // setAttribute("id", "a&b") stores a&amp;b, written here as id="a&amp;b".
            buf.append(" ").append(name).append("=\"").append(value)
                    .append("\"");
        }

        buf.append(">");

        // Write the text of the element.
        if (body != null && !body.isEmpty()) {
            buf.append(StringEscapeUtils.escapeXml(body));
        }

        // A separate closing tag is written even with no body, as in <result
        // xmlns="urn:xmpp:mam:tmp" id="7"></result>.
        buf.append("</").append(this.elementName).append(">");
        return buf.toString();
    }

    /**
     * Iterates a copy of the map, so setAttribute calls during iteration do not disturb it; before
     * any attribute is set an empty iterator is returned.
     */
    public synchronized Iterator<String> getAttributeNames() {
        if (this.attributes == null) {
            return Collections.<String>emptyList().iterator();
        } else {
            return Collections.unmodifiableMap(
                    new HashMap<String, String>(this.attributes)).keySet()
                    .iterator();
        }
    }

    public synchronized String getAttributeValue(String name) {
        return this.attributes == null ? null : this.attributes.get(name);
    }

    public synchronized void setAttribute(String name, String value) {
        if (this.attributes == null) {
            this.attributes = new HashMap<String, String>();
        }
        this.attributes.put(name, StringEscapeUtils.escapeXml(value));
    }

    public synchronized Map<String, String> getAttributes() {
        return this.attributes == null ? null : this.attributes;
    }

    public synchronized void setBody(String text) {
        this.body = text;
    }
}
