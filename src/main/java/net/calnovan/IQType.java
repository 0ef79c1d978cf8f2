package net.calnovan;

/**
 * The type attribute of an IQ stanza.
 */
public enum IQType {
	GET, SET, RESULT, ERROR
}
