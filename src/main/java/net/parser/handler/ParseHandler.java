package net.parser.handler;

/**
 * Whoever started a parse; passed along with the stream.
 */
public interface ParseHandler {
}
