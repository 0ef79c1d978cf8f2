package com.elvavan.cnmeach.common.util;

import java.util.Random;

/**
 * Random packet ids of letters and digits.
 */
public class PackactIdGenerator {
	private static final PackactIdGenerator instance = new PackactIdGenerator();
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private final Random random = new Random();

	public static PackactIdGenerator getPackactIdGenerator() {
		return instance;
	}

	public synchronized String getPackactId(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
