/*
 * Draws random integers with both bounds included: for min 2 and max 4, nextInt(3) gives 0 to 2,
 * so the result is 2, 3 or 4.
 */
package com.belbefen.et.util;

import java.util.Random;

public class RangeInt {

	private Random random = new Random();

	public int getRandomInt(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
