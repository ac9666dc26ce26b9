/*
 * Finds the first key, in the map's iteration order, whose value equals the given one, and gives
 * null when no entry matches.
 */
package com.belbefen.et.util;

import java.util.Map;

public class ReUtil {

	public static <K, V> K getKeyFromValue(Map<K, V> map, V value) {
		for (Map.Entry<K, V> entry : map.entrySet()) {
			if (entry.getValue().equals(value)) {
				return entry.getKey();
			}
		}
		return null;
	}
}
