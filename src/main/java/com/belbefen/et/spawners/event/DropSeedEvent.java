/*
 * Cancellable Bukkit event that carries the dropping player, the dropped entity, a location and a
 * positional string array of tree settings, which its typed getters parse on demand. Each getter
 * reads one fixed slot and never throws: when the slot is null, missing or unparsable, it returns
 * a fixed default. The slot order matches the one onDropItem builds. The static handler list is
 * shared by all instances, as Bukkit's event dispatch requires.
 */
package com.belbefen.et.spawners.event;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class DropSeedEvent extends Event implements Cancellable {

	private Player player = null;

	/**
	 * Positional settings: 0 name, 1 sapling subtype, 2 seed type, 3 leaves as type:subtype, 4
	 * base as type:subtype, 5 drop active, 6 drop delay, 7 drop type, 8 xp active, 9 xp per tick,
	 * 10 xp on success, 11 money, 12 grow lighting, 13 grow speed, 14 permission.
	 */
	private String[] metadata = null;

	private Location location = null;

	private Entity entity = null;

	private boolean isCancelled = false;

	private static final HandlerList handlers = new HandlerList();

	public DropSeedEvent(Player player, String[] metadata, Location location, Entity entity) {

		this.player = player;
		this.metadata = metadata;
		this.entity = entity;
		this.setLocation(location);

	}

	public Player getPlayer() {
		return player;
	}

	public String[] getMetadata() {
		return metadata;
	}

	public String getName() {
		// A null array or one too short for the slot throws inside the try, so it falls back to
		// the same default as a null slot.
		try {
			if (metadata[0] == null) {
				return "&fName";
			}
			return metadata[0];
		} catch (final Exception ex) {
			return "&fName";
		}
	}

	public short getSubSapling() {
		try {
			if (metadata[1] == null) {
				return 0;
			}
			return Short.parseShort(metadata[1]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getSeedType() {
		try {
			if (metadata[2] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[2].split(":")[0]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getLeavesType() {
		try {
			if (metadata[3] == null) {
				return 18;
			}
			// Takes the part before the colon, so "18:2" gives 18, and a value with no colon still
			// parses, e.g. "5" gives 5.
			return Integer.parseInt(metadata[3].split(":")[0]);
		} catch (final Exception ex) {
			return 18;
		}
	}

	public int getLeavesSubType() {
		try {
			if (metadata[3] == null) {
				return 0;
			}
			// Reads the part after the colon: "18:2" gives 2, while "18" has no index 1, so the
			// caught exception yields 0.
			return Integer.parseInt(metadata[3].split(":")[1]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getBaseType() {
		try {
			if (metadata[4] == null) {
				return 17;
			}
			return Integer.parseInt(metadata[4].split(":")[0]);
		} catch (final Exception ex) {
			return 17;
		}
	}

	public int getBaseSubType() {
		try {
			if (metadata[4] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[4].split(":")[1]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public Boolean getDropActive() {
		try {
			if (metadata[5] == null) {
				return false;
			}
			// Boolean.valueOf is true only for "true" in any letter case; any other text gives
			// false.
			return Boolean.valueOf(metadata[5]);
		} catch (final Exception ex) {
			return false;
		}
	}

	public int getDropType() {
		try {
			if (metadata[7] == null) {
				return 0;
			}
			// The drop type is forced to 0 while slot 5 is not true, even if slot 7 holds a valid
			// number.
			if (getDropActive() == false) {
				return 0;
			}
			return Integer.parseInt(metadata[7]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getDropDelay() {
		try {
			if (metadata[6] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[6]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public Boolean getXpActive() {
		try {
			if (metadata[8] == null) {
				return false;
			}
			return Boolean.valueOf(metadata[8]);
		} catch (final Exception ex) {
			return false;
		}
	}

	public int getXpPerTick() {
		try {
			if (metadata[9] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[9]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getXpOnSucess() {
		try {
			if (metadata[10] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[10]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public int getAddMoney() {
		try {
			if (metadata[11] == null) {
				return 0;
			}
			return Integer.parseInt(metadata[11]);
		} catch (final Exception ex) {
			return 0;
		}
	}

	public Boolean getGrowLighting() {
		try {
			if (metadata[12] == null) {
				return false;
			}
			return Boolean.parseBoolean(metadata[12]);
		} catch (final Exception ex) {
			return false;
		}
	}

	public Double getGrowSpeed() {
		try {
			if (metadata[13] == null) {
				return 1D;
			}
			final Double data = Double.parseDouble(metadata[13]);
			// A speed of exactly 0 is replaced by 1, as are null and unparsable text, so callers
			// never receive 0.
			if (data == 0) {
				return 1D;
			}
			return data;
		} catch (final Exception ex) {
			return 1D;
		}
	}

	public String getPermission() {
		try {
			if (metadata[14] == null) {
				return "";
			}
			return metadata[14];
		} catch (final Exception ex) {
			return "";
		}
	}

	@Override
	public boolean isCancelled() {

		return isCancelled;
	}

	@Override
	public void setCancelled(boolean cancelled) {

		isCancelled = cancelled;

	}

	@Override
	public HandlerList getHandlers() {

		return handlers;
	}

	public static HandlerList getHandlerList() {

		return handlers;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Entity getEntity() {
		return entity;
	}

	public void setEntity(Entity entity) {
		this.entity = entity;
	}

}
