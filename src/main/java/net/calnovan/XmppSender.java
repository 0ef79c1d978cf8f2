package net.calnovan;

import java.util.List;

/**
 * Builds IQ stanzas from request elements and sends them over the client's open stream.
 * An IQ is {@code <iq type='get|set' id='...'><module xmlns='namespace'>elements</module></iq>};
 * a null module names the child "query".
 */
public class XmppSender {

	public static String createGetIq(List<RequestParam> params, String module, String namespace) {
		return build("get", params, module, namespace);
	}

	public static String createSetIq(List<RequestParam> params, String module, String namespace) {
		return build("set", params, module, namespace);
	}

	public static String buildGetPacket(List<RequestParam> params, String module, String namespace) {
		return build("get", params, module, namespace);
	}

	public static String buildSetPacket(List<RequestParam> params, String module, String namespace) {
		return build("set", params, module, namespace);
	}

	public static String buildIq(List<RequestParam> params, String module, String namespace) {
		return build("get", params, module, namespace);
	}

	public static String buildRequest(List<RequestParam> params, String module, String namespace) {
		return build("get", params, module, namespace);
	}

	public static String buildPacket(List<RequestParam> params, String module, String namespace) {
		return build("get", params, module, namespace);
	}

	/** A set IQ: the request changes something on the server. */
	public static String buildPacketFlagged(List<RequestParam> params, String module, String namespace) {
		return build("set", params, module, namespace);
	}

	/** A set IQ carrying a verify code or similar. */
	public static String buildIqWithCode(List<RequestParam> params, String module, String namespace) {
		return build("set", params, module, namespace);
	}

	public static String buildIqWithTag(List<RequestParam> params, String module, String namespace) {
		return build("set", params, module, namespace);
	}

	static String build(String type, List<RequestParam> params, String module, String namespace) {
		StringBuilder sb = new StringBuilder();
		sb.append("<iq type='").append(type).append("' id='").append(Jxa.nextPacketId()).append("'>");
		String tag = module == null || module.length() == 0 ? "query" : module;
		sb.append('<').append(tag).append(" xmlns='").append(escape(namespace)).append("'");
		if (params == null || params.isEmpty()) {
			sb.append("/>");
		} else {
			sb.append('>');
			for (RequestParam p : params) {
				p.appendTo(sb);
			}
			sb.append("</").append(tag).append('>');
		}
		sb.append("</iq>");
		return sb.toString();
	}

	/**
	 * Sends raw XML over the open client stream; false when no client is connected.
	 */
	public static boolean send(String xml) {
		Jxa client = Jxa.current();
		return client != null && client.sendXml(xml);
	}

	public static boolean sendPacket(String xml) {
		return send(xml);
	}

	public static boolean sendIq(String xml) {
		return send(xml);
	}

	static String escape(String value) {
		if (value == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '\'': sb.append("&apos;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
