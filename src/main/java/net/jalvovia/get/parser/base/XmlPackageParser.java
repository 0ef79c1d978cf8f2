package net.jalvovia.get.parser.base;

/**
 * Parses one fetched XML package and reports it to the callback.
 */
public interface XmlPackageParser {
	void parseXmlPackage(String xml, HttpParseCallback callback) throws Exception;
}
