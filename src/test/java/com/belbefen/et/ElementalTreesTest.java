package com.belbefen.et;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbefen.et.spawners.trees.TreesRel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ElementalTreesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Server start(String... hosts) throws Exception {
		Server server = new Server(folder.newFolder(), hosts);
		server.load(new File("target/classes"));
		server.enable();
		return server;
	}

	@Test
	public void startCopiesDefaultsAndReadsTrees() throws Exception {
		Server server = start();
		File data = server.getPluginManager().getPlugin("ElementalTrees").getDataFolder();
		for (String file : new String[] { "config.yml", "trees.yml", "data/trees_database.db" }) {
			assertTrue(file, new File(data, file).exists());
		}
		assertEquals("§8[§dElementalTrees§8] §7Plugin has been started successfully. §aVersion: §81.0", server.getConsoleSender().getMessages().get(0));
		assertEquals(Integer.valueOf(371), TreesRel.trees.get("gold"));
		assertEquals(Integer.valueOf(377), TreesRel.trees.get("blaze"));
	}
}
