package net.calnovan;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One element of a request: tag name, attributes, text and child elements.
 */
public class RequestParam {
	private String tagName;
	private String text;
	private HashMap<String, String> attributes;
	private ArrayList<RequestParam> children = new ArrayList<RequestParam>();

	public RequestParam(String tagName) {
		this.tagName = tagName;
	}

	public String getTagName() {
		return tagName;
	}

	public void setValue(String value) {
		this.text = value;
	}

	public String getText() {
		return text;
	}

	public void addAttribute(String name, String value) {
		if (attributes == null) {
			attributes = new HashMap<String, String>();
		}
		attributes.put(name, value);
	}

	public void setAttributes(HashMap<String, String> attributes) {
		this.attributes = attributes;
	}

	public HashMap<String, String> getAttributes() {
		return attributes;
	}

	public void addChild(RequestParam child) {
		children.add(child);
	}

	public ArrayList<RequestParam> getChildren() {
		return children;
	}

	public boolean hasChildren() {
		return !children.isEmpty();
	}

	/**
	 * This element and its children as XML text.
	 */
	public void appendTo(StringBuilder sb) {
		sb.append('<').append(tagName);
		if (attributes != null) {
			for (java.util.Map.Entry<String, String> e : attributes.entrySet()) {
				if (e.getValue() != null) {
					sb.append(' ').append(e.getKey()).append("='").append(XmppSender.escape(e.getValue())).append('\'');
				}
			}
		}
		if ((text == null || text.length() == 0) && children.isEmpty()) {
			sb.append("/>");
			return;
		}
		sb.append('>');
		if (text != null) {
			sb.append(XmppSender.escape(text));
		}
		for (RequestParam child : children) {
			child.appendTo(sb);
		}
		sb.append("</").append(tagName).append('>');
	}
}
