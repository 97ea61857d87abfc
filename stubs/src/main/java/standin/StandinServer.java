// Stand-in for the Minecraft server: it loads one plug-in, turns typed lines into the players' actions, commands
// and events that reach it, and prints what comes back. It is no game server, only what ChaosSkulls needs to run.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandinServer {
	private final Server server = new Server();
	private final World world;
	private final File workDir;
	private final CommandSender console;
	private final Map<String, Player> players = new HashMap<>();
	private JavaPlugin plugin;
	private Map<String, Map<String, Object>> commands;

	public StandinServer(File workDir, PrintStream out) {
		this.workDir = workDir;
		world = new World(out);
		console = message -> out.println("[console] " + message);
	}

	/** Loads the plug-in from a jar or a classes folder, gives it its data folder and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin enable(File pluginPath) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {pluginPath.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		commands = (Map<String, Map<String, Object>>) description.get("commands");
		plugin = loader.loadClass((String) description.get("main")).asSubclass(JavaPlugin.class)
				.getDeclaredConstructor().newInstance();
		plugin.init(server, new File(workDir, "plugins/" + description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		plugin.onDisable();
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, n -> new Player(n, new Location(world, 0, 64, 0)));
	}

	private Block block(String[] words, int from) {
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]),
				Integer.parseInt(words[from + 2]));
	}

	/** Carries out one typed line; false for "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			command(console, words);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
		} else if (words[0].equals("perm")) {
			player(words[1]).addPermission(words[2]);
		} else if (words[0].equals("kill")) {
			Location at = new Location(world, 0, 64, 0);
			LivingEntity mob = words[1].equals("ELDER_GUARDIAN") || words[1].equals("GUARDIAN")
					? new Guardian(at, words[1].equals("ELDER_GUARDIAN")) : new LivingEntity(EntityType.valueOf(words[1]), at);
			mob.setKiller(words.length > 2 ? player(words[2]) : null);
			server.getPluginManager().callEvent(new EntityDeathEvent(mob));
		} else if (words[0].equals("pvp")) {
			Player victim = player(words[1]);
			victim.teleport(block(words, 3).getLocation());
			victim.setKiller(player(words[2]));
			PlayerDeathEvent event = new PlayerDeathEvent(victim, words[1] + " was slain by " + words[2]);
			server.getPluginManager().callEvent(event);
			world.log("death message: " + event.getDeathMessage());
		} else if (words[0].equals("set")) {
			block(words, 1).setType(Material.valueOf(words[4]));
		} else if (words[0].equals("place")) {
			place(player(words[1]), block(words, 2));
		} else if (words[0].equals("break")) {
			Block block = block(words, 2);
			BlockBreakEvent event = new BlockBreakEvent(block, player(words[1]));
			// "protected": a protection plug-in has cancelled the break before ChaosSkulls hears of it.
			event.setCancelled(words.length > 5 && words[5].equals("protected"));
			server.getPluginManager().callEvent(event);
			if (!event.isCancelled()) {
				ItemStack item = block.getType() == Material.SKULL
						? new ItemStack(Material.SKULL_ITEM, 1, (short) ((Skull) block.getState()).getSkullType().ordinal())
						: new ItemStack(block.getType(), 1);
				block.setType(Material.AIR);
				world.dropItemNaturally(block.getLocation(), item);
			}
		} else if (words[0].equals("stop")) {
			return false;
		} else {
			world.log("Unknown line: " + line);
		}
		return true;
	}

	/** Places the newest head of the player's inventory as a skull block. */
	private void place(Player player, Block block) {
		List<ItemStack> items = player.getInventory().getItems();
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).getType() == Material.SKULL_ITEM) {
				ItemStack head = items.remove(i);
				block.setType(Material.SKULL);
				Skull skull = (Skull) block.getState();
				skull.setSkullType(SkullType.values()[head.getDurability()]);
				skull.setOwner(((SkullMeta) head.getItemMeta()).getOwner());
				skull.update();
				return;
			}
		}
		world.log(player.getName() + " has no head to place");
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].substring(1);
		// Only the lower-cased label is looked up among plugin.yml's commands; unlike Bukkit,
		// aliases are not matched and the command's permission entry is never checked before
		// onCommand.
		Map<String, Object> command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(label.toLowerCase()), label,
				Arrays.copyOfRange(words, 1, words.length))) {
			// When plugin.yml gives no usage this sends the text "null"; Bukkit instead falls back
			// to a slash and the command name.
			sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
		}
	}

	/** java -jar bukkit-standin.jar <plugin jar>: reads lines from standard input until "stop". */
	public static void main(String[] args) throws Exception {
		StandinServer host = new StandinServer(new File("."), System.out);
		host.enable(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			try {
				if (!line.trim().isEmpty() && !host.handle(line)) {
					break;
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e + (e.getCause() == null ? "" : " caused by " + e.getCause()));
			}
		}
		host.disable();
	}
}
