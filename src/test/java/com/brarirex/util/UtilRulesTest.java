package com.brarirex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The input checks and money/text rules of CommonUtils and AppUtils, as their screens use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

	/** Registration, mobile change and address screens refuse what is not a mainland mobile; e-mail binding likewise. */
	@Test
	public void phoneAndEmailChecksRefuseMalformedInput() {
		// This covers a 128 prefix, 10 and 12 digits, a space, a +86 prefix, empty and null. Both
		// helpers must refuse all of them without throwing.
		for (String bad : new String[] { "12812345678", "1381234567", "138123456789", "138 1234567", "+8613812345678", "", null }) {
			assertFalse(bad, AppUtils.isPhoneNumber(bad));
			assertFalse(bad, CommonUtils.isPhone(bad));
		}
		// The 199 prefix is accepted.
		assertTrue(AppUtils.isPhoneNumber("19912345678"));
		assertTrue(AppUtils.isEmail("li.ming+b2b@mail.example.cn"));
		for (String bad : new String[] { "liming@", "@example.cn", "liming@example", "li ming@example.cn", "", null }) {
			assertFalse(bad, AppUtils.isEmail(bad));
			assertFalse(bad, CommonUtils.isEmail(bad));
		}
	}

	/** Password (no whitespace), user name (not all digits) and contact name (letters or Chinese only) rules. */
	@Test
	public void passwordUserNameAndContactNameRules() {
		assertFalse(AppUtils.containsWhitespace("abc123"));
		assertTrue(AppUtils.containsWhitespace("abc 123"));
		assertTrue(AppUtils.containsWhitespace("abc123\t"));
		assertTrue(AppUtils.containsWhitespace("abc\n123"));
		assertTrue(AppUtils.isDigits("1380000"));
		assertFalse(AppUtils.isDigits("buyer01"));
		assertFalse(AppUtils.isDigits(""));
		// Letters or characters from U+4E00 to U+9FA5 only. The * also accepts an empty string.
		String names = "^[A-Za-z\u4e00-\u9fa5]*$";
		assertTrue(AppUtils.matchesPattern("张三Li", names));
		assertFalse(AppUtils.matchesPattern("张三1", names));
		assertFalse(AppUtils.matchesPattern("Li Ming", names));
	}

	/** Text limits count a Chinese character as 2 and cut input at a whole character (refund explanation: 100). */
	@Test
	public void byteLengthLimitsCutInputAtWholeCharacters() {
		// a and b count 1 each and 中 counts 2: 1 + 1 + 2 = 4.
		assertEquals(4, AppUtils.getByteLength("ab中"));
		// Adding 中 would make 4 bytes, over the limit of 3, so the cut falls before it.
		assertEquals("ab", AppUtils.truncateByBytes("ab中文", 3));
		assertEquals("ab中", AppUtils.truncateByBytes("ab中文", 4));
		assertEquals("abc", AppUtils.truncateByBytes("abc", 5));
		EditText explain = new EditText(RuntimeEnvironment.getApplication());
		// With a 6-byte limit, 货物 takes 4, so only 破 of 破损了 fits. A further "a" would make 7 and
		// is dropped.
		ByteLengthFilter.applyLengthFilter(explain.getContext(), explain, 6, "");
		explain.setText("货物");
		explain.append("破损了");
		assertEquals("货物破", explain.getText().toString());
		explain.append("a");
		assertEquals("货物破", explain.getText().toString());
	}

	/** Order price edits: sku price x discount / 10 rounded to cents; totals and drawn money shown with two decimals. */
	@Test
	public void moneyIsComputedExactlyAndShownWithTwoDecimals() {
		// 59.9 x 8.5 = 509.15, and / 10 = 50.915. As a plain double that is just under 50.915, so
		// exact helpers are needed for it to round to 50.92.
		double price = CommonUtils.divide2(CommonUtils.multiply2(59.9, 8.5), 10.0);
		// 50.915 x 100 = 5091.5; Math.round gives 5092, and / 100 = 50.92.
		price = CommonUtils.divide2(Math.round(CommonUtils.multiply2(price, 100.0)), 100.0);
		assertEquals("50.92", CommonUtils.formatMoney(price));
		assertEquals("3.00", CommonUtils.formatMoney(3));
		// The delta is 0: plain double addition would give 0.30000000000000004.
		assertEquals(0.3, CommonUtils.add2(0.1, 0.2), 0);
		assertEquals("0.20", CommonUtils.formatTwoDecimals(CommonUtils.subtract2(0.3, 0.1) + ""));
		// 1.2E7 + "" is "1.2E7", so the formatter must read scientific notation.
		assertEquals("12000000.00", CommonUtils.formatTwoDecimals(1.2E7 + ""));
		// The text "null" formats as zero.
		assertEquals("0.00", CommonUtils.formatTwoDecimals("null"));
		// The quotient is cut to 10 decimals.
		assertEquals(33.3333333333, CommonUtils.divide2(100, 3), 0);
	}

	/** Sourcing detail: remaining time as "days:hours"; a past end gives negative parts, a bad date "". */
	@Test
	public void remainingTimeOfASourcingRequest() {
		// The format is yyyyMMddHHmm. 2 days 12 hours 30 minutes shows as 2:12; minutes are
		// dropped.
		assertEquals("2:12", AppUtils.getShortTimeDifference("202401010000", "202401031230"));
		// 59 minutes is under an hour, so 0:0.
		assertEquals("0:0", AppUtils.getShortTimeDifference("202401010000", "202401010059"));
		// From Jan 3 00:00 back to Jan 1 10:00 is -38 hours, which is -1 day and -14 hours.
		assertEquals("-1:-14", AppUtils.getShortTimeDifference("202401030000", "202401011000"));
		assertEquals("", AppUtils.getShortTimeDifference("202401010000", "soon"));
	}

	/** Account security masks the bound e-mail; lists load the 240-pixel thumbnail of a picture url. */
	@Test
	public void maskedEmailAndThumbnailUrls() {
		// The first three characters of the name are kept and **** is added.
		assertEquals("abc****@example.cn", AppUtils.maskEmail("abcdef@example.cn"));
		// A name of three characters or fewer is kept whole and still gets ****. Text without @
		// comes back unchanged.
		assertEquals("ab****@example.cn", AppUtils.maskEmail("ab@example.cn"));
		assertEquals("no-mail", AppUtils.maskEmail("no-mail"));
		// _240x240 goes before the extension, or at the end when there is none; an empty url stays
		// empty.
		assertEquals("http://h.example/p/a_240x240.jpg", CommonUtils.toThumbnailUrl240("http://h.example/p/a.jpg"));
		assertEquals("http://h.example/p/a_240x240", CommonUtils.toThumbnailUrl240("http://h.example/p/a"));
		assertEquals("", CommonUtils.toThumbnailUrl240(""));
	}
}
