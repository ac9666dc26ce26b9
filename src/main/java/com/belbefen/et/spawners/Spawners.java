/*
 * Declares the two constants GOLD and BLAZE, with no attached behaviour.
 */
package com.belbefen.et.spawners;

public enum Spawners {
	GOLD, BLAZE 
}
