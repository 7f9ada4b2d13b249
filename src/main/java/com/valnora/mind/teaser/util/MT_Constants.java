/*
 * Category labels: CATEGORY_ARRAY lists the placeholder first, then the three names
 * generateQuestion compares case-insensitively.
 */
package com.valnora.mind.teaser.util;

public class MT_Constants {

	public static final String[] CATEGORY_ARRAY = { "-PLEASE SELECT-",
			"Invention", "Sports", "Geography" };
	public static final String PLEASELECT = "-PLEASE SELECT-";
	public static final String INVENTION = "Invention";
	public static final String SPORTS = "Sports";
	public static final String GEOGRAPHY = "Geography";
	
	public static final String TOPIC = "TOPIC";
}
