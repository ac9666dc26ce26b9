/*
 * Runs the plug-in from target/classes inside the org.bukkit.Server console harness and checks the
 * blocks, entities, messages, money and saved files that follow from console lines. Each test
 * starts in a fresh temporary folder. start builds the server with optional host plug-ins, then
 * loads and enables the plug-in. read and replace edit files under plugins/ElementalTrees, so a
 * later start sees a changed config.yml, trees.yml or tree database. Time passes only through tick
 * lines, so growth, drops and lightning are checked after exact tick counts.
 */
package com.belbefen.et;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbefen.et.spawners.trees.TreesRel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElementalTreesTest {

	/**
	 * The messages checked below all begin with this tag, written with section-sign colour codes.
	 */
	private static final String PREFIX = "§8[§dElementalTrees§8] §7";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Host plug-ins exist from the Server constructor on, so they are present before the plug-in
	 * is loaded and then enabled.
	 */
	private Server start(File root, String... hosts) throws Exception {
		Server server = new Server(root, hosts);
		server.load(new File("target/classes"));
		server.enable();
		return server;
	}

	/**
	 * Paths are relative to the plug-in's data folder under root, and the bytes are decoded as
	 * UTF-8 so the section signs in messages compare correctly.
	 */
	private static String read(File root, String file) throws Exception {
		return new String(Files.readAllBytes(new File(root, "plugins/ElementalTrees/" + file).toPath()), StandardCharsets.UTF_8);
	}

	private static void replace(File root, String file, String from, String to) throws Exception {
		Files.write(new File(root, "plugins/ElementalTrees/" + file).toPath(), read(root, file).replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void startCopiesDefaultsAndReadsTrees() throws Exception {
		File root = folder.newFolder();
		Server server = start(root);
		// A first start must create both default YAML files and the database file under data/.
		for (String file : new String[] { "config.yml", "trees.yml", "data/trees_database.db" }) {
			assertTrue(file, new File(root, "plugins/ElementalTrees/" + file).exists());
		}
		assertEquals(PREFIX + "Plugin has been started successfully. §aVersion: §81.0", server.getConsoleSender().getMessages().get(0));
		// Trees are keyed by seed item id: gold by 371 (GOLD_NUGGET) and blaze by 377
		// (BLAZE_POWDER) in the Material list.
		assertEquals(Integer.valueOf(371), TreesRel.trees.get("gold"));
		assertEquals(Integer.valueOf(377), TreesRel.trees.get("blaze"));
	}

	@Test
	public void goldSeedGrowsIntoASavedTreeAndPays() throws Exception {
		File root = folder.newFolder();
		Server server = start(root, "Essentials");
		server.line("join steve");
		// drop takes player, item id and block x y z: steve drops a gold nugget onto block 3 65 3.
		server.line("drop steve 371 3 65 3");
		server.line("tick 60");
		// After 60 ticks the seed has become a sapling with data 2, and the nugget itself is gone.
		assertEquals("SAPLING:2\n", server.line("block 3 65 3"));
		assertFalse(server.line("entities").contains("GOLD_NUGGET"));
		server.line("tick 210");
		String entities = server.line("entities");
		// At 270 ticks in all, a labelled armor stand at the block centre shows the growth as 90%.
		assertTrue(entities, entities.contains("ARMOR_STAND 3.5 65.0 3.5 §6Gold Tree §7grows: §a90%"));
		// split yields one more piece than there are EXPERIENCE_ORB matches, so 11 pieces mean ten
		// orbs.
		assertEquals(11, entities.split("EXPERIENCE_ORB").length);
		// A gold tree brings no lightning, unlike the blaze tree below.
		assertFalse(server.line("tick 100").contains("lightning"));
		// The trunk fills y 65 to 68 with logs of data 2, and leaves start at y 69.
		for (int y = 65; y <= 68; y++) {
			assertEquals("LOG:2\n", server.line("block 3 " + y + " 3"));
		}
		assertEquals("LEAVES:2\nLEAVES:2\n", server.line("block 3 69 3") + server.line("block 2 70 2"));
		assertEquals("100.0\n", server.line("money steve"));
		// Only with the Essentials host present does the payout land in the Economy balance
		// checked above.
		assertEquals(Arrays.asList(PREFIX + "steve, your §6Gold Tree §7is planted!", PREFIX + "Your §6Gold Tree §7has grown!", PREFIX + "You earned §a100 §7money."),
				server.getPlayer("steve").getMessages());
		String saved = read(root, "data/trees_database.db");
		// The saved entry starts with the sapling's location and ends with }_#266;, where 266 is
		// GOLD_INGOT's id.
		assertTrue(saved, saved.startsWith("Location{world=World{name=world},x=3.0,y=65.0,z=3.0,pitch=0.0,yaw=0.0}_Location{") && saved.endsWith("}_#266;"));
	}

	@Test
	public void blazeSeedNeedsPermissionAndGrowsTwiceAsFastWithLightning() throws Exception {
		Server server = start(folder.newFolder());
		// Words after the player name in join are permissions, so steve holds
		// elementaltrees.blaze.
		server.line("join steve elementaltrees.blaze");
		server.line("drop steve 377 3 65 3");
		server.line("tick 169");
		assertEquals("SAPLING:3\n", server.line("block 3 65 3"));
		// At 169 ticks the seed is still a sapling with data 3; the 170th tick alone prints the
		// strike at the block centre.
		assertEquals("lightning at 3.5 65.0 3.5\n", server.line("tick 1"));
		server.line("tick 50");
		// By 220 ticks in all the blaze tree has logs and leaves of data 3, while the gold tree
		// was still at 90% after 270.
		assertEquals("LOG:3\nLEAVES:3\n", server.line("block 3 65 3") + server.line("block 3 69 3"));
	}

	@Test
	public void refusedSeedsLieWherePlantingIsNotAllowed() throws Exception {
		File root = folder.newFolder();
		Server server = start(root, "WorldGuard");
		server.line("join steve");
		server.line("join alex");
		// This seed lands in mid-air, since the ground is grass only up to y 64.
		server.line("drop steve 371 3 70 3");
		// alex holds no permission, so the blaze seed is refused.
		server.line("drop alex 377 5 65 5");
		// region takes two corners, lowest first, of a WorldGuard cuboid; block 25 65 25 lies
		// inside it.
		server.line("region 20 60 20 30 70 30");
		server.line("drop steve 371 25 65 25");
		server.line("tick 100");
		assertEquals("AIR:0\nAIR:0\nAIR:0\n", server.line("block 3 70 3") + server.line("block 5 65 5") + server.line("block 25 65 25"));
		// All three spots stay air and the three items still lie there: four split pieces mean
		// three DROPPED_ITEM matches.
		assertEquals(4, server.line("entities").split("DROPPED_ITEM").length);
		// region off removes the world's region manager, after which planting works again.
		server.line("region off");
		server.line("drop steve 371 7 65 7");
		server.line("tick 60");
		assertEquals("SAPLING:2\n", server.line("block 7 65 7"));
		server.line("stop");

		// With world-guard false in config.yml, the same region no longer blocks planting.
		replace(root, "config.yml", "world-guard: true", "world-guard: false");
		server = start(root, "WorldGuard");
		server.line("join steve");
		server.line("region 20 60 20 30 70 30");
		server.line("drop steve 371 25 65 25");
		server.line("tick 60");
		assertEquals("SAPLING:2\n", server.line("block 25 65 25"));

		// A WorldGuard host of version 5.8 makes the plug-in print an incompatibility notice
		// during the tick and leave the seed unplanted.
		server = start(folder.newFolder(), "WorldGuard=5.8");
		server.line("join steve");
		server.line("drop steve 371 3 65 3");
		assertEquals(PREFIX + "Plugin not compatible with §6WorldGuard§7 5.0 versions.\n", server.line("tick 60"));
		assertEquals("AIR:0\n", server.line("block 3 65 3"));
	}

	@Test
	public void brokenSaplingHandsTheSeedBack() throws Exception {
		Server server = start(folder.newFolder());
		server.line("join steve");
		server.line("drop steve 371 3 65 3");
		server.line("tick 60");
		// Using the sapling is cancelled, while using the air block at 4 65 4 prints nothing.
		assertEquals("cancelled\n", server.line("use steve 3 65 3"));
		assertEquals("", server.line("use steve 4 65 4"));
		server.line("break steve 3 65 3");
		// Both breaks go through BlockBreakEvent; breaking grass at 4 64 4 leaves a GRASS item,
		// used as a contrast below.
		server.line("break steve 4 64 4");
		server.line("tick 400");
		String entities = server.line("entities");
		assertTrue(entities, entities.contains("DROPPED_ITEM 3.5 65.0 3.5 GOLD_NUGGET") && entities.contains("GRASS"));
		// After 400 ticks the nugget lies at the block centre, and neither a sapling item nor the
		// armor stand is left.
		assertFalse(entities, entities.contains("SAPLING") || entities.contains("ARMOR_STAND"));
		assertEquals("AIR:0\n", server.line("block 3 65 3"));
		// Message 0 is the planting notice, so the destruction notice comes second.
		assertEquals(PREFIX + "The sapling of your §6Gold Tree §7was destroyed.", server.getPlayer("steve").getMessages().get(1));
	}

	@Test
	public void adminMenuCountsAndDeletesTrees() throws Exception {
		File root = folder.newFolder();
		Server server = start(root);
		// op alone is enough to open the admin menu.
		server.line("join steve op");
		// The menu listing prints each filled slot as slot, type, display name and lore lines
		// joined by bars; slot 11 holds the stats paper.
		assertTrue(server.line("cmd steve elementaltrees").contains("  11: PAPER §e§lPlugin Stats |  | §aLive Trees: §70 | §aVersion: §71.0 | §aAuthor: §7belbefen |"));
		// String.replace with an empty target inserts before every character and at the end, so on
		// an empty file it writes exactly these two entries.
		replace(root, "data/trees_database.db", "", "Location{}_#266;Location{}_#369;");
		// The delete button counts both entries.
		assertTrue(server.line("cmd steve elementaltrees").contains("  15: BARRIER §c§lDelete All Trees |  | §7Delete all live trees, §82 | §7elemental trees alive. |"));
		server.line("give steve 166");
		assertEquals("", server.line("click steve 27"));
		assertTrue(read(root, "data/trees_database.db").endsWith("#369;"));
		// No "took" line follows, so clicking the stats paper only closes the menu.
		assertEquals("[steve] closed the inventory\n", server.line("click steve 11"));
		server.line("cmd steve elementaltrees");
		server.line("click steve 15");
		assertNull(server.getPlayer("steve").getOpenInventory());
		assertEquals(PREFIX + "All live elemental trees are remove!", server.getPlayer("steve").getMessages().get(0));
		// The delete button closes the menu, sends its notice and empties the database file.
		assertEquals("", read(root, "data/trees_database.db"));
	}

	@Test
	public void adminMenuRefusesConsoleStrangersAndEmptySlots() throws Exception {
		Server server = start(folder.newFolder());
		// The console's message comes back through line because the console sender prints it.
		assertEquals(PREFIX + "You cannot run this command in console.\n", server.line("cmd console elementaltrees"));
		server.line("join alex");
		// alex has neither op nor a permission, and gets no output at all.
		assertEquals("", server.line("cmd alex elementaltrees"));
		// elementaltrees.admin alone opens the menu.
		server.line("join bob elementaltrees.admin");
		assertTrue(server.line("cmd bob elementaltrees").startsWith("[bob] opened §c§lElemental Trees - ADMIN"));
		// Clicking the empty slot 3 prints nothing and leaves the menu open.
		assertEquals("", server.line("click bob 3"));
		assertNotNull(server.getPlayer("bob").getOpenInventory());
	}

	@Test
	public void grownTreeDropsItsItemAtItsBlocks() throws Exception {
		File root = folder.newFolder();
		Server server = start(root);
		server.line("join steve");
		server.line("drop steve 371 3 65 3");
		// 3000 ticks give the tree time to grow and drop ingots.
		server.line("tick 3000");
		String saved = read(root, "data/trees_database.db");
		String[] ingots = server.line("entities").split("DROPPED_ITEM ");
		assertTrue(ingots.length > 1);
		for (String ingot : Arrays.copyOfRange(ingots, 1, ingots.length)) {
			String[] xyz = ingot.split(" ");
			// Pieces after the first read "x y z TYPE…", and each ingot must lie at coordinates
			// that the database saved.
			assertTrue(ingot, xyz[3].startsWith("GOLD_INGOT") && saved.contains("x=" + xyz[0] + ",y=" + xyz[1] + ",z=" + xyz[2] + ","));
		}
		server.line("stop");

		replace(root, "trees.yml", "drop-chance: 25", "drop-chance: 0");
		server = start(root);
		server.line("tick 3000");
		// With drop-chance 0, another 3000 ticks drop nothing, and entities prints no line at all.
		assertEquals("", server.line("entities"));
		server.line("stop");

		replace(root, "trees.yml", "drop-chance: 0", "drop-chance: 100");
		// Doubling the saved text makes the database hold the tree twice.
		replace(root, "data/trees_database.db", saved, saved + saved);
		server = start(root);
		server.line("tick 50");
		// With drop-chance 100, 50 ticks give two items in all, seen as three split pieces.
		assertEquals(3, server.line("entities").split("DROPPED_ITEM").length);
	}

	@Test
	public void liveEditReadsNewTreesUntilSwitchedOff() throws Exception {
		File root = folder.newFolder();
		// A first start and stop writes the default config.yml, so live-edit can then be switched
		// on.
		start(root).line("stop");
		replace(root, "config.yml", "live-edit: false", "live-edit: true");
		Server server = start(root);
		// A paper tree (seed 339, sapling data 1) is added to trees.yml while the server runs.
		replace(root, "trees.yml", "trees:\n", "trees:\n  paper:\n    seed-type: 339\n    sapling-subtype: 1\n");
		server.line("tick 20");
		server.line("join steve op");
		server.line("drop steve 339 3 65 3");
		server.line("tick 60");
		// The new paper seed is planted, so the edit was read during the earlier ticks.
		assertEquals("SAPLING:1\n", server.line("block 3 65 3"));
		replace(root, "config.yml", "live-edit: true", "live-edit: false");
		server.line("tick 40");
		replace(root, "trees.yml", "seed-type: 339", "seed-type: 166");
		server.line("tick 40");
		// Once live-edit is off, changing paper's seed to 166 is not picked up, and TreesRel still
		// maps paper to 339.
		assertEquals(Integer.valueOf(339), TreesRel.trees.get("paper"));
	}
}
