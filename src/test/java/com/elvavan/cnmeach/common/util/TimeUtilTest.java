package com.elvavan.cnmeach.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

/** Voice lengths and server times (seconds since 1970) as chat, plaza and shop lists show them. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilTest {
	private TimeZone saved;

	@Before
	public void useUtc() {
		saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void restore() {
		TimeZone.setDefault(saved);
	}

	@Test
	public void voiceLengthsShowMinutesOnlyFromOneMinute() {
		assertEquals("01\"", TimeUtil.formatAudioDuration(0));
		assertEquals("5\"", TimeUtil.formatAudioDuration(5));
		assertEquals("1'05\"", TimeUtil.formatAudioDuration(65));
		assertEquals("0\"", TimeUtil.formatShortDuration(0));
		assertEquals("7\"", TimeUtil.formatShortDuration(7));
	}

	@Test
	public void clockLengthsAlwaysShowTwoDigitMinutesAndSeconds() {
		assertEquals("00':00\"", TimeUtil.formatClockDuration(0));
		assertEquals("01':05\"", TimeUtil.formatClockDuration(65));
	}

	@Test
	public void serverSecondsAreShownAsDayAndClock() {
		assertEquals("1970.01.01", TimeUtil.formatDate(0));
		assertEquals("13:05", TimeUtil.formatHourMinute(13 * 3600 + 5 * 60));
		assertEquals("1月2日", TimeUtil.formatMonthDay(24 * 3600));
	}
}
