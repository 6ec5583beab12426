/*
 * Plain JUnit checks of Util's date, number, URL, list and string helpers. isBeforePresent
 * compares with the current time. isFastDoubleClick answers from earlier calls, so its three
 * clicks must run in order with a sleep past the one-second window.
 */
package com.ixrera.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.ixrera.net.NetClient;

public class UtilTest {

	@Test
	public void printDateShowsServerTimeToTheMinute() {
		assertEquals("2015-03-01 08:30", Util.printDate("2015-03-01 08:30:45"));
		// Single-digit month, day and hour come out padded, and the seconds with their fraction
		// are dropped.
		assertEquals("2015-03-01 08:05", Util.printDate("2015-3-1 8:05:00.0"));
	}

	@Test
	public void printDateKeepsOtherTextAndShowsNothingForNull() {
		// Text without a time part comes back unchanged.
		assertEquals("2015-03-01", Util.printDate("2015-03-01"));
		assertEquals("", Util.printDate(null));
	}

	@Test
	public void isBeforePresentComparesPickedTimeWithNow() {
		assertTrue(Util.isBeforePresent("2000-01-01 00:00"));
		assertFalse(Util.isBeforePresent("2999-01-01 00:00"));
	}

	@Test
	public void getTimeIsNowToTheMinute() {
		String now = Util.getTime();
		assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
	}

	@Test
	public void printnumberRoundsToTwoDecimalsWithoutTrailingZeros() {
		assertEquals("10", Util.printnumber(10f));
		assertEquals("2.5", Util.printnumber(2.5f));
		// 0.125 is exact in a float, so getting 0.13 shows that halves round up, not to even.
		assertEquals("0.13", Util.printnumber(0.125f));
	}

	@Test
	public void getNumberGivesPlainTextWithTwoDecimals() {
		// Scientific notation is written out plainly, and 0.0001 rounds to 0.00.
		assertEquals("0.00", Util.getNumber("1.0E-4"));
		assertEquals("0.13", Util.getNumber("0.125"));
		assertEquals("12.00", Util.getNumber("12.0"));
	}

	@Test
	public void getImgUrlPointsAtTheImageDownload() {
		assertEquals(NetClient.URL + "/image/viewImage.do?file_path=upload/a.jpg",
				Util.getImgUrl("upload/a.jpg"));
	}

	@Test
	public void addDatasAppendsTheNewPage() {
		List<String> shown = new ArrayList<String>(Arrays.asList("a", "b"));
		List<String> merged = Util.addDatas(Arrays.asList("c"), shown);
		assertEquals(Arrays.asList("a", "b", "c"), merged);
	}

	@Test
	public void isFastDoubleClickBlocksASecondClickWithinASecond() throws InterruptedException {
		// Passes only if no click happened within the last second before this test.
		assertFalse(Util.isFastDoubleClick());
		assertTrue(Util.isFastDoubleClick());
		Thread.sleep(1050);
		assertFalse(Util.isFastDoubleClick());
	}

	@Test
	public void isEmptyTreatsBlankAsEmpty() {
		assertTrue(Util.isEmpty(null));
		assertTrue(Util.isEmpty(" "));
		assertFalse(Util.isEmpty("a"));
	}
}
