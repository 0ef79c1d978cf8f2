package com.elvavan.cnmeach.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;

/** Rules of the string checks and forms that account, chat and gift screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

	@Test
	public void emptyChecksTreatBlankAndTheWordNullAsEmpty() {
		assertTrue(StringUtil.isNullString(null));
		assertTrue(StringUtil.isNullString("   "));
		assertTrue(StringUtil.isNullString("NULL"));
		assertFalse(StringUtil.isNullString(" null"));
		assertTrue(StringUtil.isBlank("  "));
	}

	@Test
	public void phoneNumbersNeedElevenDigitsStartingWithOneAndAreMaskedInTheMiddle() {
		assertTrue(StringUtil.isMobileNumber("13812345678"));
		assertFalse(StringUtil.isMobileNumber("1381234567"));
		assertFalse(StringUtil.isMobileNumber("23812345678"));
		assertFalse(StringUtil.isMobileNumber("1381234567a"));
		assertEquals("138****5678", StringUtil.maskPhoneNumber("13812345678"));
		assertEquals("", StringUtil.maskPhoneNumber("1234567"));
	}

	@Test
	public void accountsEmailsAndNumbersAreCutAsTheServerSendsThem() {
		assertEquals("abc", StringUtil.stripEmailDomain("abc@x.com"));
		assertEquals("abc", StringUtil.stripEmailDomain("abc"));
		assertTrue(StringUtil.isEmail("a.b@example.com"));
		assertFalse(StringUtil.isEmail("a@b"));
		assertEquals(Arrays.asList("12", "3"), StringUtil.extractNumbers("a12b3"));
	}

	@Test
	public void discountsAndDurationsAreShownAsTheShopAndPlayersShowThem() {
		assertEquals("6.0折", StringUtil.formatDiscount("60"));
		assertEquals("", StringUtil.formatDiscount(""));
		assertEquals("02:05", StringUtil.formatDuration(3725));
		assertEquals("00:59", StringUtil.formatDuration(59));
		assertEquals("00:00", StringUtil.formatDuration(0));
	}

	@Test
	public void sameCalendarDayIgnoresTheTimeOfDay() {
		Calendar morning = Calendar.getInstance();
		morning.set(2020, Calendar.MAY, 4, 8, 0, 0);
		Calendar evening = Calendar.getInstance();
		evening.set(2020, Calendar.MAY, 4, 23, 59, 0);
		Calendar nextDay = Calendar.getInstance();
		nextDay.set(2020, Calendar.MAY, 5, 0, 1, 0);
		assertTrue(StringUtil.isSameDay(morning.getTime(), evening.getTime()));
		assertFalse(StringUtil.isSameDay(evening.getTime(), nextDay.getTime()));
	}
}
