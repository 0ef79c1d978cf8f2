package com.elvavan.cnmeach.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Account names, pickers and encodings used by login, profile and upload. */
@RunWith(RobolectricTestRunner.class)
public class ActivityUtilTest {

	@Test
	public void accountsDropTheServerPart() {
		assertEquals("user", ActivityUtil.stripAtSuffix("user@host"));
		assertEquals("user", ActivityUtil.stripAtSuffix("user"));
		assertEquals("", ActivityUtil.stripAtSuffixSafe(null));
		assertEquals("user", ActivityUtil.stripAtSuffixSafe("user@host"));
		assertEquals("abc", ActivityUtil.removeMkTag("abc@mk"));
	}

	@Test
	public void pickerIndexIsTheLastMatchOrZero() {
		String[] items = { "a", "b", "a" };
		assertEquals(2, ActivityUtil.indexOfString(items, "a"));
		assertEquals(0, ActivityUtil.indexOfString(items, "z"));
		assertEquals(0, ActivityUtil.indexOfString(null, "a"));
	}

	@Test
	public void birthYearsRunFromAHundredToNineteenYearsAgo() {
		int year = Calendar.getInstance().get(Calendar.YEAR);
		String[] years = ActivityUtil.getBirthYears();
		assertEquals(82, years.length);
		assertEquals(String.valueOf(year - 100), years[0]);
		assertEquals(String.valueOf(year - 19), years[years.length - 1]);
	}

	@Test
	public void base64IsOneLineUnlessLinesAreAskedFor() {
		byte[] big = new byte[100];
		assertEquals(false, ActivityUtil.encodeBase64(big).contains("\n"));
		assertEquals(true, ActivityUtil.encodeBase64(big, true).contains("\n"));
	}
}
