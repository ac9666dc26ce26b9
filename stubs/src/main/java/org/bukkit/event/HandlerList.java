// Stand-in for Bukkit's HandlerList (not the real API): handlers are found by reflection here, so it holds nothing.
package org.bukkit.event;

public class HandlerList {
}
