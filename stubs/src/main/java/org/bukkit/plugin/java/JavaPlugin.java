// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** A plug-in: its config is the data folder's config.yml, backed by the config.yml bundled with it. */
public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Writes the bundled config.yml into the data folder when no file is there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				dataFolder.mkdirs();
				Files.copy(in, file.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Reads config.yml again from disk. */
	public void reloadConfig() {
		try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
			File file = new File(dataFolder, "config.yml");
			Map<String, Object> values = file.exists() ? load(Files.newInputStream(file.toPath())) : new HashMap<>();
			config = new FileConfiguration(values, load(bundled));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(InputStream in) throws IOException {
		try (InputStream stream = in) {
			// Top-level keys only: a dotted path such as a.b is not looked up in nested sections
			// as in Bukkit.
			Map<String, Object> map = in == null ? null : new Yaml().load(stream);
			return map == null ? new HashMap<>() : map;
		}
	}
}
