/*
 * An empty public class in the iq parser package, holding no members.
 */
package net.welvelix.parser.iq;

public class IqPlaceholder {}
