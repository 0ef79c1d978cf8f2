package com.elvavan.cnmeach.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Server numbers arrive as text: anything unreadable gives the caller's default. */
public class NumberParseUtilTest {

	@Test
	public void readableTextIsParsed() {
		assertEquals(12, NumberParseUtil.parseIntOrDefault("12", 0));
		assertEquals(9999999999L, NumberParseUtil.parseLongOrDefault("9999999999", 0L));
		assertEquals(1.5, NumberParseUtil.parseDoubleOrDefault("1.5", 0), 0.0);
		assertEquals(2.5f, NumberParseUtil.parseFloatOrDefault("2.5", 0f), 0f);
	}

	@Test
	public void unreadableTextGivesTheDefault() {
		assertEquals(-1, NumberParseUtil.parseIntOrDefault("x", -1));
		assertEquals(7L, NumberParseUtil.parseLongWithFallback("", 7));
		assertEquals(2f, NumberParseUtil.parseFloatOrDefault("abc", 2f), 0f);
	}
}
