// Stand-in for the Minecraft server (not the real one): one world, the plug-in loader, the tick clock and the console
// lines of STANDIN.md; `java -jar bukkit-standin.jar [WorldGuard[=VERSION]] [Essentials]` runs it, tests call line().
package org.bukkit;

import com.earth2me.essentials.api.Economy;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final File folder;
	private final World world = new World("world");
	private final CommandSender console = new CommandSender("CONSOLE", "");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final Map<String, Player> players = new HashMap<String, Player>();
	private StringBuilder printed = new StringBuilder();

	/**
	 * Unlike Bukkit, which reads plug-ins from jars, each host string adds a bare plug-in named by
	 * the part before any =, with the part after as its version or 6.2. WorldGuard=5.8 gives
	 * WorldGuard 5.8, and only WorldGuard gets region support. The constructor also sets
	 * Bukkit.server, so Bukkit.getServer answers the newest Server.
	 */
	public Server(File folder, String... hosts) {
		this.folder = folder;
		Bukkit.server = this;
		for (String host : hosts) {
			String[] nameVersion = host.split("=");
			Map<String, Object> description = new HashMap<String, Object>();
			description.put("name", nameVersion[0]);
			description.put("version", nameVersion.length > 1 ? nameVersion[1] : "6.2");
			add(nameVersion[0].equals("WorldGuard") ? new WorldGuardPlugin() : new JavaPlugin(), description);
		}
	}

	private void add(Plugin plugin, Map<?, ?> description) {
		PluginDescriptionFile file = new PluginDescriptionFile(description);
		plugin.init(this, file, new File(folder, "plugins/" + file.getName()));
		pluginManager.addPlugin(plugin);
	}

	/** Loads the plug-in in a jar or a classes folder, main class and commands from its plugin.yml. */
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		Map<?, ?> values;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			values = new Yaml().load(in);
		}
		ConfigurationSection yml = new ConfigurationSection(values);
		ConfigurationSection declared = yml.getConfigurationSection("commands");
		for (String name : declared == null ? Collections.<String>emptySet() : declared.getKeys(false)) {
			commands.put(name, new Command(declared.getString(name + ".usage")));
		}
		add((Plugin) loader.loadClass(yml.getString("main")).newInstance(), values);
	}

	public void enable() {
		for (Plugin plugin : pluginManager.getPlugins()) {
			try {
				plugin.onEnable();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void print(String text) {
		System.out.println(text);
		printed.append(text).append('\n');
	}

	/** Runs one console line and answers what it printed. */
	public String line(String line) {
		// line answers only what print collected during this line, and a RuntimeException is
		// printed rather than thrown.
		printed = new StringBuilder();
		String[] words = line.trim().split(" +");
		try {
			run(words);
		} catch (RuntimeException e) {
			print("cannot run '" + line + "': " + e);
		}
		return printed.toString();
	}

	private void run(String[] words) {
		Player player = players.get(words.length > 1 ? words[1] : "");
		switch (words[0]) {
		case "join":
			player = new Player(words[1], new Location(world, 0.5, 65, 0.5));
			for (String permission : Arrays.copyOfRange(words, 2, words.length)) {
				if (permission.equals("op")) {
					player.setOp(true);
				} else {
					player.addPermission(permission);
				}
			}
			players.put(words[1], player);
			break;
		case "cmd":
			CommandSender sender = words[1].equals("console") ? console : player;
			Command command = commands.get(words[2]);
			if (command == null) {
				print("Unknown command: " + words[2]);
			} else if (!command.getExecutor().onCommand(sender, command, words[2], Arrays.copyOfRange(words, 3, words.length)) && command.getUsage() != null) {
				sender.sendMessage(command.getUsage());
			}
			break;
		case "drop":
			// drop centres the item on the block, so drop steve 371 3 65 3 lies at 3.5 65.0 3.5
			// when the drop event fires.
			Location lying = new Location(world, number(words[3]) + 0.5, number(words[4]), number(words[5]) + 0.5);
			pluginManager.callEvent(new PlayerDropItemEvent(player, world.dropItem(lying, new ItemStack(Material.getMaterial((int) number(words[2]))))));
			break;
		case "give":
			player.getInventory().addItem(new ItemStack(Material.getMaterial((int) number(words[2]))));
			break;
		case "click":
			InventoryClickEvent click = new InventoryClickEvent(player, (int) number(words[2]));
			pluginManager.callEvent(click);
			if (!click.isCancelled() && click.getInventory() != null && click.getCurrentItem() != null) {
				print("[" + player.getName() + "] took " + click.getCurrentItem().getType());
				click.setCurrentItem(null);
			}
			break;
		case "break":
			Block broken = block(words, 2);
			BlockBreakEvent breakEvent = new BlockBreakEvent(broken);
			pluginManager.callEvent(breakEvent);
			// An uncancelled break of a block that is not air drops that block as an item at the
			// block's whole coordinates and leaves air.
			if (!breakEvent.isCancelled() && broken.getType() != Material.AIR) {
				world.dropItem(broken.getLocation(), new ItemStack(broken.getType()));
				broken.setType(Material.AIR);
			}
			break;
		case "use":
			PlayerInteractEvent useEvent = new PlayerInteractEvent(block(words, 2));
			pluginManager.callEvent(useEvent);
			if (useEvent.isCancelled()) {
				print("cancelled");
			}
			break;
		case "block":
			Block block = block(words, 1);
			print(block.getType() + ":" + block.getData());
			break;
		case "entities":
			for (Entity entity : world.getEntities()) {
				print(entity.toString());
			}
			break;
		case "region":
			if (words[1].equals("off")) {
				((WorldGuardPlugin) pluginManager.getPlugin("WorldGuard")).disableRegions(world);
				break;
			}
			((WorldGuardPlugin) pluginManager.getPlugin("WorldGuard")).getRegionManager(world)
					.addRegion(new Vector(number(words[1]), number(words[2]), number(words[3])), new Vector(number(words[4]), number(words[5]), number(words[6])));
			break;
		case "money":
			print(String.valueOf(Economy.getMoney(words[1])));
			break;
		case "tick":
			for (int i = 0; i < number(words[1]); i++) {
				scheduler.tick();
			}
			break;
		case "stop":
			for (Plugin plugin : pluginManager.getPlugins()) {
				plugin.onDisable();
			}
			break;
		default:
			print("Lines: join, cmd, drop, give, click, break, use, block, entities, region, money, tick, stop");
		}
	}

	private static double number(String word) {
		return Double.parseDouble(word);
	}

	private Block block(String[] words, int from) {
		return world.getBlockAt((int) number(words[from]), (int) number(words[from + 1]), (int) number(words[from + 2]));
	}

	/** The console server: loads plugins/*.jar, ticks 20 times a second and runs one line from standard input at a time. */
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), args);
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar);
		}
		server.enable();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			try {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.currentTimeMillis();
		String line = "";
		while (!line.trim().equals("stop")) {
			// Each empty poll runs one tick and moves nextTick 50 ms on, keeping 20 ticks a
			// second; when lines delay the clock, later polls wait zero and the ticks catch up.
			line = lines.poll(Math.max(0, nextTick - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
			if (line == null) {
				server.line("tick 1");
				nextTick += 50;
				line = "";
			} else if (!line.trim().isEmpty()) {
				server.line(line);
			}
		}
	}
}
