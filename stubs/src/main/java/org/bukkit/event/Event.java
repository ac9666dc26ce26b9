// Stand-in for Bukkit's Event (not the real API): anything the plug-in manager hands to handlers.
package org.bukkit.event;

public class Event {

	public HandlerList getHandlers() {
		// Returns a new empty list on each call; in Bukkit this method is abstract.
		return new HandlerList();
	}
}
