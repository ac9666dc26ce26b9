/*
 * Reacts to a DropSeedEvent by turning the dropped seed into a growing sapling, then into a
 * fixed-shape tree. onDropSeed checks the event's optional permission, removes the dropped entity,
 * plays effects and calls genSapling. genSapling places the sapling, an optional floating progress
 * label and a repeating task. Each run of that task advances progress by 10 percent and pays out
 * experience orbs. At 100 percent it pays money through Hook and calls genTree. If the sapling
 * block is replaced first, the task stops and the seed item is dropped back. genTree places trunk
 * blocks one by one, then all the leaves, and passes the block locations to SaveTree. The static
 * temp_sapling list holds the blocks whose growth task is still running.
 */
package com.belbefen.et.spawners.build;

import com.belbefen.et.ElementalTrees;
import com.belbefen.et.factory.Factory;
import com.belbefen.et.factory.extra.SaveTree;
import com.belbefen.et.spawners.event.DropSeedEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Registered as a Bukkit listener by Listen.ListenAll; its only handler is onDropSeed.
 */
public class Build implements Listener {
	
	/**
	 * Shared static list of sapling blocks that still have a live growth task. genSapling adds a
	 * block only if it is absent, and both ways the task can end remove it, so each growing
	 * sapling appears at most once.
	 */
	public static List<Block> temp_sapling = new ArrayList<Block>();
	
	/**
	 * Both branches run the same steps. They differ only in whether the player is checked: an
	 * empty permission string means no check. A player who has the permission, or is an operator,
	 * passes. Otherwise nothing happens and the dropped entity stays in the world. The message
	 * placeholders are filled with replaceAll, so a '$' or '\' in an inserted name is read as a
	 * group reference or escape rather than literal text.
	 */
	@EventHandler
	public void onDropSeed(final DropSeedEvent e) {
		if(!"".equals(e.getPermission())) {
			if(e.getPlayer().hasPermission(e.getPermission()) || e.getPlayer().isOp()) {
				e.getEntity().remove();
				e.getLocation().getWorld().playSound(e.getLocation(), Sound.ITEM_PICKUP, 3, -40);
				e.getLocation().getWorld().playEffect(e.getLocation(), Effect.CLOUD, 50);
				// The message is skipped for an offline player, but the sapling is still planted
				// with that player recorded for the later messages and payment.
				if(e.getPlayer().isOnline()) {
					e.getPlayer().sendMessage(format(Factory.treesFile.getString("messages.build-message").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", e.getPlayer().getName())));
				}
				genSapling(e, e.getPlayer(), e.getLocation());
			}
		}else {
			e.getEntity().remove();
			e.getLocation().getWorld().playSound(e.getLocation(), Sound.ITEM_PICKUP, 3, -40);
			e.getLocation().getWorld().playEffect(e.getLocation(), Effect.CLOUD, 50);
			if(e.getPlayer().isOnline()) {
				e.getPlayer().sendMessage(format(Factory.treesFile.getString("messages.build-message").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", e.getPlayer().getName())));
			}
			genSapling(e, e.getPlayer(), e.getLocation());
		}
	}
	
	/**
	 * Places a sapling of the event's sub-type at the drop location, plus an armor-stand label
	 * showing progress. It then starts a repeating task that drives growth. The task's first delay
	 * and its period are both 20 × growSpeed ticks, which is growSpeed seconds at the normal 20
	 * ticks per second. With growSpeed 1, the task first runs after 20 ticks and completes on its
	 * 11th run.
	 */
	public void genSapling(final DropSeedEvent e, final Player p, final Location l) {
		l.getBlock().setType(Material.SAPLING);
		l.getBlock().setData((byte) e.getSubSapling());
		// The same block can be re-planted while already listed, so the contains check keeps the
		// list free of duplicates.
		if(!temp_sapling.contains(l.getBlock())) {
			temp_sapling.add(l.getBlock());
		}
		// The label stand is always spawned so later code can refer to it. It is invisible, does
		// not fall, and shows only its custom name.
		final ArmorStand hud = (ArmorStand) l.getWorld().spawnEntity(l, EntityType.ARMOR_STAND);
		hud.setCustomName(format(Factory.treesFile.getString("messages.build-bar").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", p.getName()).replaceAll("%percent%", "0%")));
		hud.setCustomNameVisible(true);
		hud.setGravity(false);
		hud.setVisible(false);
		// With build-bar disabled the stand is removed right away, and every later use is guarded
		// by isValid, so the label simply never updates.
		if(!Factory.treesFile.getBoolean("build-bar")) {
			hud.remove();
		}
		// Runs until it cancels itself through one of two paths: the sapling block was changed, or
		// progress reached 100.
		new BukkitRunnable() {
			// Progress percentage. It starts at 0 and rises by exactly 10 per run, so it reaches
			// 100 exactly, and the != 100 test ends the task after ten progress runs.
			int tick = 0;
			public void run() {
				// Any change of the block away from a sapling, such as a player breaking it, sends
				// the task to the failure branch on its next run.
				if(l.getBlock().getType() == Material.SAPLING) {
					if(tick != 100) {
						if(hud.isValid()) {
							// The label shows the value before it is increased: 0% on the first
							// run, up to 90% on the tenth. Completion happens on the run that sees
							// 100.
							hud.setCustomName(format(Factory.treesFile.getString("messages.build-bar").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", p.getName()).replaceAll("%percent%", tick + "%")));
						}
						// Each progress run spawns getXpPerTick orbs worth 1 experience each. For
						// example, xpPerTick 3 over ten runs yields 30 experience in total. A
						// value of 0 skips both the orbs and the sound.
						if(e.getXpPerTick() != 0) {
							l.getWorld().playSound(l, Sound.ORB_PICKUP, 3, -10);
							for(int i=0;i<e.getXpPerTick();++i) {
								ExperienceOrb orb = l.getWorld().spawn(l, ExperienceOrb.class);
								orb.setExperience(1);
							}
						}
						tick+=10;
					}else {
						// Cancelling first stops further runs even though the rest of this branch
						// schedules more work through genTree.
						cancel();
						if(temp_sapling.contains(l.getBlock())) {
							temp_sapling.remove(l.getBlock());
						}
						if(hud.isValid()) {
							hud.remove();
						}
						if(e.getGrowLighting()) {
							l.getWorld().strikeLightningEffect(l);
						}
						// Money goes to the event's player through Essentials when present. The
						// money message itself is sent later by genTree.
						Hook.addEssentialsMoney(e.getPlayer(), e.getAddMoney());
						l.getWorld().playSound(l, Sound.LEVEL_UP, 3, -30);
						// Clears the sapling so the block at the base is empty before genTree's
						// first scheduled step writes the trunk there.
						l.getBlock().setType(Material.AIR);
						e.getLocation().getWorld().playSound(e.getLocation(), Sound.BAT_TAKEOFF, 3, -40);
						e.getLocation().getWorld().playEffect(e.getLocation(), Effect.CLOUD, 50);
						genTree(e, p, l);
					}
				}else {
					// Failure path: the label is removed, the block is dropped from the shared
					// list, the owner is told if online, and the seed item is returned at the
					// location.
					cancel();
					e.getLocation().getWorld().playSound(e.getLocation(), Sound.NOTE_BASS, 3, -40);
					e.getLocation().getWorld().playEffect(e.getLocation(), Effect.CLOUD, 50);
					if(hud.isValid()) {
						hud.remove();
					}
					if(temp_sapling.contains(l.getBlock())) {
						temp_sapling.remove(l.getBlock());
					}
					if(p.isOnline()) {
						p.sendMessage(format(Factory.treesFile.getString("messages.destroy-sapling").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", p.getName())));
					}
					e.getLocation().getWorld().dropItem(e.getLocation(), new ItemStack(Material.getMaterial(e.getSeedType())));
				}
			}
		}.runTaskTimer(ElementalTrees.plugin, (long) (20 * e.getGrowSpeed()),(long) (20 *e.getGrowSpeed()));
	}
	
	/**
	 * Builds the tree around the sapling's block coordinates. It records 31 locations and
	 * schedules five delayed tasks. Trunk blocks for heights 0 to 3 appear at 10, 20, 30 and 40
	 * ticks. At 50 ticks every leaf block appears, the messages are sent and the locations are
	 * saved. Each Block is taken now, but its type is only set when its task runs.
	 */
	public void genTree(final DropSeedEvent e, final Player p, final Location l) {
		final World world = l.getWorld();
		 // Block coordinates truncate the drop location, so the tree is aligned to the block grid.
		 int x = l.getBlockX();
		 int y = l.getBlockY();
		 int z = l.getBlockZ();
		 // Heights 0 to 3 directly above the base form the trunk.
		 final Location arbollocnew = new Location(world, x, y + 0, z);
		 final Block treefx1 = arbollocnew.getBlock();
		 final Location tree2 = new Location(world, x, y + 1, z);
		 final Block treefx2 = tree2.getBlock();
		 final Location tree3 = new Location(world, x, y + 2, z);
		 final Block treefx3 = tree3.getBlock();
		 final Location tree4 = new Location(world, x, y + 3, z);
		 final Block treefx4 = tree4.getBlock();
		 // Heights 4 to 6 of the centre column become leaves.
		 final Location tree5 = new Location(world, x, y + 4, z);
		 final Block treefx5 = tree5.getBlock();
		 final Location tree6 = new Location(world, x, y + 5, z);
		 final Block treefx6 = tree6.getBlock();
		 final Location tree7 = new Location(world, x, y + 6, z);
		 final Block treefx7 = tree7.getBlock();
		 // Leaves around the trunk, at x±1 and z±1 for heights 2 to 4. The four diagonal corners
		 // are filled for heights 3 to 5.
		 final Location tree8 = new Location(world, x + 1, y + 4, z);
		 final Block treefx8 = tree8.getBlock();
		 final Location tree9 = new Location(world, x - 1, y + 4, z);
		 final Block treefx9 = tree9.getBlock();
		 final Location tree10 = new Location(world, x + 1, y + 3, z);
		 final Block treefx10 = tree10.getBlock();
		 final Location tree11 = new Location(world, x - 1, y + 3, z);
		 final Block treefx11 = tree11.getBlock();
		 final Location tree12 = new Location(world, x + 1, y + 2, z);
		 final Block treefx12 = tree12.getBlock();
		 final Location tree13 = new Location(world, x - 1, y + 2, z);
		 final Block treefx13 = tree13.getBlock();
		 final Location tree14 = new Location(world, x, y + 2, z + 1);
		 final Block treefx14 = tree14.getBlock();
		 final Location tree15 = new Location(world, x, y + 3, z + 1);
		 final Block treefx15 = tree15.getBlock();
		 final Location tree16 = new Location(world, x, y + 4, z + 1);
		 final Block treefx16 = tree16.getBlock();
		 final Location tree17 = new Location(world, x, y + 2, z - 1);
		 final Block treefx17 = tree17.getBlock();
		 final Location tree18 = new Location(world, x, y + 3, z - 1);
		 final Block treefx18 = tree18.getBlock();
		 final Location tree19 = new Location(world, x, y + 4, z - 1);
		 final Block treefx19 = tree19.getBlock();
		 final Location tree20 = new Location(world, x + 1, y + 3, z + 1);
		 final Block treefx20 = tree20.getBlock();
		 final Location tree21 = new Location(world, x + 1, y + 4, z + 1);
		 final Block treefx21 = tree21.getBlock();
		 final Location tree22 = new Location(world, x + 1, y + 5, z + 1);
		 final Block treefx22 = tree22.getBlock();
		 final Location tree23 = new Location(world, x + 1, y + 3, z - 1);
		 final Block treefx23 = tree23.getBlock();
		 final Location tree24 = new Location(world, x + 1, y + 4, z - 1);
		 final Block treefx24 = tree24.getBlock();
		 final Location tree25 = new Location(world, x + 1, y + 5, z - 1);
		 final Block treefx25 = tree25.getBlock();
		 final Location tree26 = new Location(world, x - 1, y + 3, z + 1);
		 final Block treefx26 = tree26.getBlock();
		 final Location tree27 = new Location(world, x - 1, y + 4, z + 1);
		 final Block treefx27 = tree27.getBlock();
		 final Location tree28 = new Location(world, x - 1, y + 5, z + 1);
		 final Block treefx28 = tree28.getBlock();
		 final Location tree29 = new Location(world, x - 1, y + 3, z - 1);
		 final Block treefx29 = tree29.getBlock();
		 final Location tree30 = new Location(world, x - 1, y + 4, z - 1);
		 final Block treefx30 = tree30.getBlock();
		 final Location tree31 = new Location(world, x - 1, y + 5, z - 1);
		 final Block treefx31 = tree31.getBlock();
		// Each trunk step writes the base material and its data value into one block, starting
		// from the bottom.
		ElementalTrees.plugin.getServer().getScheduler().runTaskLater(ElementalTrees.plugin, new Runnable() {
			public void run() {
				world.playSound(arbollocnew, Sound.ITEM_PICKUP, 5, 5);
				treefx1.setType(Material.getMaterial(e.getBaseType()));
				treefx1.setData((byte) e.getBaseSubType());
			}
		}, 10L);
		ElementalTrees.plugin.getServer().getScheduler().runTaskLater(ElementalTrees.plugin, new Runnable() {
			public void run() {
				world.playSound(arbollocnew, Sound.ITEM_PICKUP, 5, 5);
				treefx2.setType(Material.getMaterial(e.getBaseType()));
				treefx2.setData((byte) e.getBaseSubType());
			}
		}, 20L);
		ElementalTrees.plugin.getServer().getScheduler().runTaskLater(ElementalTrees.plugin, new Runnable() {
			public void run() {
				world.playSound(arbollocnew, Sound.ITEM_PICKUP, 5, 5);
				treefx3.setType(Material.getMaterial(e.getBaseType()));
				treefx3.setData((byte) e.getBaseSubType());
			}
		}, 30L);
		ElementalTrees.plugin.getServer().getScheduler().runTaskLater(ElementalTrees.plugin, new Runnable() {
			public void run() {
				world.playSound(arbollocnew, Sound.ITEM_PICKUP, 5, 5);
				treefx4.setType(Material.getMaterial(e.getBaseType()));
				treefx4.setData((byte) e.getBaseSubType());
			}
		}, 40L);
		// A single task turns all 27 leaf positions to the leaves material and data value at once.
		// It runs 10 ticks after the last trunk block.
		ElementalTrees.plugin.getServer().getScheduler().runTaskLater(ElementalTrees.plugin, new Runnable() {
			public void run() {
				world.playSound(arbollocnew, Sound.CHICKEN_EGG_POP, 5, -5);
				world.playSound(arbollocnew, Sound.CHICKEN_EGG_POP, 5, -5);
				world.playSound(arbollocnew, Sound.CHICKEN_EGG_POP, 5, -5);
				treefx5.setType(Material.getMaterial(e.getLeavesType()));
				treefx5.setData((byte) e.getLeavesSubType());
				treefx6.setType(Material.getMaterial(e.getLeavesType()));
				treefx6.setData((byte) e.getLeavesSubType());
				treefx7.setType(Material.getMaterial(e.getLeavesType()));
				treefx7.setData((byte) e.getLeavesSubType());
				treefx8.setType(Material.getMaterial(e.getLeavesType()));
				treefx8.setData((byte) e.getLeavesSubType());
				treefx9.setType(Material.getMaterial(e.getLeavesType()));
				treefx9.setData((byte) e.getLeavesSubType());
				treefx10.setType(Material.getMaterial(e.getLeavesType()));
				treefx10.setData((byte) e.getLeavesSubType());
				treefx11.setType(Material.getMaterial(e.getLeavesType()));
				treefx11.setData((byte) e.getLeavesSubType());
				treefx12.setType(Material.getMaterial(e.getLeavesType()));
				treefx12.setData((byte) e.getLeavesSubType());
				treefx13.setType(Material.getMaterial(e.getLeavesType()));
				treefx13.setData((byte) e.getLeavesSubType());
				treefx14.setType(Material.getMaterial(e.getLeavesType()));
				treefx14.setData((byte) e.getLeavesSubType());
				treefx15.setType(Material.getMaterial(e.getLeavesType()));
				treefx15.setData((byte) e.getLeavesSubType());
				treefx16.setType(Material.getMaterial(e.getLeavesType()));
				treefx16.setData((byte) e.getLeavesSubType());
				treefx17.setType(Material.getMaterial(e.getLeavesType()));
				treefx17.setData((byte) e.getLeavesSubType());
				treefx18.setType(Material.getMaterial(e.getLeavesType()));
				treefx18.setData((byte) e.getLeavesSubType());
				treefx19.setType(Material.getMaterial(e.getLeavesType()));
				treefx19.setData((byte) e.getLeavesSubType());
				treefx20.setType(Material.getMaterial(e.getLeavesType()));
				treefx20.setData((byte) e.getLeavesSubType());
				treefx21.setType(Material.getMaterial(e.getLeavesType()));
				treefx21.setData((byte) e.getLeavesSubType());
				treefx22.setType(Material.getMaterial(e.getLeavesType()));
				treefx22.setData((byte) e.getLeavesSubType());
				treefx23.setType(Material.getMaterial(e.getLeavesType()));
				treefx23.setData((byte) e.getLeavesSubType());
				treefx24.setType(Material.getMaterial(e.getLeavesType()));
				treefx24.setData((byte) e.getLeavesSubType());
				treefx25.setType(Material.getMaterial(e.getLeavesType()));
				treefx25.setData((byte) e.getLeavesSubType());
				treefx26.setType(Material.getMaterial(e.getLeavesType()));
				treefx26.setData((byte) e.getLeavesSubType());
				treefx27.setType(Material.getMaterial(e.getLeavesType()));
				treefx27.setData((byte) e.getLeavesSubType());
				treefx28.setType(Material.getMaterial(e.getLeavesType()));
				treefx28.setData((byte) e.getLeavesSubType());
				treefx29.setType(Material.getMaterial(e.getLeavesType()));
				treefx29.setData((byte) e.getLeavesSubType());
				treefx30.setType(Material.getMaterial(e.getLeavesType()));
				treefx30.setData((byte) e.getLeavesSubType());
				treefx31.setType(Material.getMaterial(e.getLeavesType()));
				treefx31.setData((byte) e.getLeavesSubType());
				// The success message is sent without an online check, unlike the messages in
				// onDropSeed and genSapling.
				p.sendMessage(format(Factory.treesFile.getString("messages.sucess-message").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", p.getName())));
				// The amount shown is the same getAddMoney value already passed to
				// Hook.addEssentialsMoney when the sapling finished.
				if(e.getAddMoney() != 0) {
					p.sendMessage(format(Factory.treesFile.getString("messages.money-message").replaceAll("%tree_name%", e.getName()).replaceAll("%prefix%", Factory.treesFile.getString("messages.prefix")).replaceAll("%player%", p.getName()).replaceAll("%money%", e.getAddMoney() + "")));				
				}
				
				// Collects the tree's block locations in trunk-then-leaves order and hands them
				// with the event to SaveTree.saveTree, followed by a call to SaveTree.GetTrees.
				Map<String, List<Location>> tree = new HashMap<String, List<Location>>();
				List<Location> buff = new ArrayList<Location>();
				buff.add(arbollocnew);
				buff.add(tree2);
				buff.add(tree3);
				buff.add(tree4);
				buff.add(tree4);
				buff.add(tree5);
				buff.add(tree6);
				buff.add(tree7);
				buff.add(tree8);
				buff.add(tree9);
				buff.add(tree10);
				buff.add(tree11);
				buff.add(tree12);
				buff.add(tree13);
				buff.add(tree14);
				buff.add(tree15);
				buff.add(tree16);
				buff.add(tree17);
				buff.add(tree18);
				buff.add(tree19);
				buff.add(tree20);
				buff.add(tree21);
				buff.add(tree22);
				buff.add(tree23);
				buff.add(tree24);
				buff.add(tree25);
				buff.add(tree26);
				buff.add(tree27);
				buff.add(tree28);
				buff.add(tree29);
				buff.add(tree30);
				buff.add(tree31);
				SaveTree.saveTree(e, buff);
				SaveTree.GetTrees();
				
			}
		}, 50L);
	}
	
	/**
	 * Converts '&' colour markers in configured text into the '§' formatting character that the
	 * game client reads.
	 */
	public String format(String s) { return s.replaceAll("&", "§");}
}
