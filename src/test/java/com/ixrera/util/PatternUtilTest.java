/*
 * Checks PatternUtil's mobile, landline and ID-number validators with inputs that must pass and
 * inputs that must fail.
 */
package com.ixrera.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternUtilTest {

	@Test
	public void mobileIsElevenDigitsStartingWith13To19() {
		assertTrue(PatternUtil.ismobileNo("13812345678"));
		// Ten digits, one short, so it fails despite a valid prefix.
		assertFalse(PatternUtil.ismobileNo("1381234567"));
		// Right length, but 12 lies below the 13 to 19 range.
		assertFalse(PatternUtil.ismobileNo("12812345678"));
	}

	@Test
	public void phoneIsALandlineWithOptionalAreaCode() {
		assertTrue(PatternUtil.isphoneNo("010-12345678"));
		assertTrue(PatternUtil.isphoneNo("05718765432"));
		assertTrue(PatternUtil.isphoneNo("8765432"));
		assertFalse(PatternUtil.isphoneNo("12345"));
	}

	@Test
	public void idNoIsEighteenCharactersEndingInDigitOrX() {
		assertTrue(PatternUtil.isidNo("11010519491231002X"));
		assertTrue(PatternUtil.isidNo("110105194912310021"));
		// Only fifteen characters.
		assertFalse(PatternUtil.isidNo("110105491231002"));
	}
}
