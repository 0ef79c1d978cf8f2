/*
 * Builds an XML string in memory by appending to a StringBuffer. A start tag is left open
 * (pendingOpen) until the next call decides how it ends: text or a child start tag closes it with
 * '>', while an immediate endTag turns it into a self-closing '/>'. tagStack holds the open tag
 * names, so endTag writes the matching closing name. Attribute values and text are escaped for the
 * five XML special characters.
 */
package net.calnovan;

import android.text.TextUtils;

import java.io.IOException;
import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Easy Xml composer. Its writing methods are synchronized.
 */
public class XmlStringBuilder {
    private StringBuffer buffer = new StringBuffer();

    private Stack tagStack = new Stack();

    private boolean pendingOpen = false;

    public synchronized void startTag(String tagName) throws IOException {
        if (pendingOpen)
            buffer.append('>');
        buffer.append('<');
        buffer.append(tagName);
        tagStack.push(tagName);
        pendingOpen = true;
    }

    /**
     * Appends to whatever the buffer holds, so it belongs right after startTag, before any text or
     * child tag. A null value skips the attribute entirely.
     */
    public synchronized void attribute(String key, String value)
            throws IOException {
        if (value != null) {
            buffer.append(' ');
            buffer.append(key);
            buffer.append("='");
            appendEscaped(value);
            buffer.append('\'');
        }
    }

    /**
     * An endTag with an empty stack is ignored. Example: startTag("a") then endTag() gives <a/>,
     * and startTag("a"), startTag("b"), endTag(), endTag() gives <a><b/></a>.
     */
    public synchronized void endTag() throws IOException {
        String tagName;
        try {
            tagName = (String) tagStack.pop();
        } catch (EmptyStackException ex) {
            return;
        }
        if (pendingOpen) {
            buffer.append("/>");
            pendingOpen = false;
        } else {
            buffer.append("</");
            buffer.append(tagName);
            buffer.append('>');
        }
    }

    public synchronized void text(String text) throws IOException {
        // Closes a pending start tag first, so startTag("a"), text("x"), endTag() gives <a>x</a>.
        if (pendingOpen) {
            buffer.append('>');
            pendingOpen = false;
        }
        appendEscaped(text);
    }

    private synchronized void appendEscaped(String value) throws IOException {
        // A null or empty value writes nothing, so text(null) only closes a pending start tag.
        if (!TextUtils.isEmpty(value)) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);
                switch (c) {
                    case '<':
                        buffer.append("&lt;");
                        break;

                    case '>':
                        buffer.append("&gt;");
                        break;

                    case '\"':
                        buffer.append("&quot;");
                        break;

                    case '\'':
                        buffer.append("&apos;");
                        break;

                    case '&':
                        buffer.append("&amp;");
                        break;

                    default:
                        buffer.append(c);
                        break;
                }
            }
        }
    }

    public String getXml() {
        return buffer.toString();
    }

    /**
     * Sets buffer and tagStack to null, so any later call on this builder, getXml included, throws
     * NullPointerException; the builder cannot be reused.
     */
    public void reset() {
        buffer.setLength(0);
        buffer = null;
        if (tagStack != null) {
            tagStack.clear();
        }
        tagStack = null;
    }
}
