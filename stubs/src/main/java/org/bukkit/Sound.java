// Stand-in for Bukkit's Sound (not the real list): the 1.8 sounds the plug-in plays; sounds do nothing here.
package org.bukkit;

public enum Sound {
	BAT_TAKEOFF, CHICKEN_EGG_POP, ITEM_PICKUP, LEVEL_UP, NOTE_BASS, NOTE_PIANO, ORB_PICKUP
}
