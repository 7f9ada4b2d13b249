/*
 * Checks that truncate adds "..." only to text longer than the cut-off, keeps text of exactly that
 * length, and returns null for null.
 */
package com.valnora.mind.teaser.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PopupWindowUtilsTest {

	@Test
	public void truncateCutsOnlyTextLongerThanTheCutOff() {
		assertEquals("abc...", PopupWindowUtils.truncate("abcdef", 3));
		assertEquals("abc", PopupWindowUtils.truncate("abc", 3));
		assertNull(PopupWindowUtils.truncate(null, 3));
	}
}
