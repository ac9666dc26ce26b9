// Stand-in for a Bukkit world (not the real one): GRASS up to y 64 and AIR above, the blocks as set since, and its entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> place = Arrays.asList(x, y, z);
		if (!blocks.containsKey(place)) {
			blocks.put(place, new Block(this, x, y, z));
		}
		return blocks.get(place);
	}

	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> T spawn(Location location, Class<T> type) {
		try {
			T entity = type.newInstance();
			entity.teleport(location);
			entities.add(entity);
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return spawn(location, type.getEntityClass());
	}

	public Item dropItem(Location location, ItemStack item) {
		Item drop = spawn(location, Item.class);
		drop.setItemStack(item);
		return drop;
	}

	/**
	 * Plays nothing in this stub, unlike Bukkit, which plays the sound to players near the
	 * location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
	}

	/**
	 * Only prints the location in this stub, whereas Bukkit shows a lightning strike that does no
	 * damage.
	 */
	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().print("lightning at " + location.getX() + " " + location.getY() + " " + location.getZ());
	}

	public Spigot spigot() {
		return new Spigot();
	}

	@Override
	public String toString() {
		return "World{name=" + name + "}";
	}

	public static class Spigot {

		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
		}
	}
}
