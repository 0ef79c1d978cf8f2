package com.talrera.live.xmpp.utils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个收到的 XML 元素：名字、属性、文本与子元素
 */
public class XMLNode {

    public final String name;
    public final Map<String, String> attributes = new LinkedHashMap<String, String>();
    public final List<XMLNode> children = new ArrayList<XMLNode>();
    private final StringBuilder text = new StringBuilder();

    public XMLNode(String name) {
        this.name = name;
    }

    /**
     * 从解析器当前的开始标签读到对应的结束标签
     */
    public static XMLNode read(XmlPullParser parser) throws XmlPullParserException, IOException {
        XMLNode node = new XMLNode(parser.getName());
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            node.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG) {
                node.children.add(read(parser));
            } else if (event == XmlPullParser.TEXT) {
                node.text.append(parser.getText());
            } else if (event == XmlPullParser.END_TAG || event == XmlPullParser.END_DOCUMENT) {
                return node;
            }
        }
    }

    public String attr(String key) {
        return attributes.get(key);
    }

    public String getText() {
        return text.toString();
    }

    public XMLNode child(String childName) {
        for (XMLNode c : children) {
            if (c.name.equals(childName)) {
                return c;
            }
        }
        return null;
    }

    public XMLNode firstChild() {
        return children.isEmpty() ? null : children.get(0);
    }
}
