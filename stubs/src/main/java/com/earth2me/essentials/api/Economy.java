// Stand-in for Essentials' Economy API (not the real one): balances by player name, kept in memory.
package com.earth2me.essentials.api;

import java.util.HashMap;
import java.util.Map;

public class Economy {

	private static final Map<String, Double> balances = new HashMap<String, Double>();

	public static void add(String name, double amount) throws UserDoesNotExistException, NoLoanPermittedException {
		balances.put(name, getMoney(name) + amount);
	}

	public static double getMoney(String name) {
		return balances.containsKey(name) ? balances.get(name) : 0;
	}
}
