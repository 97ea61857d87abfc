// Stand-in of the Bukkit API, so that ChaosSkulls builds and runs here.
package org.bukkit.configuration.file;

import java.util.Map;

/** Values read from a YAML file, with the defaults standing behind them for keys the file lacks. */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
		this.values = values;
		this.defaults = defaults;
	}

	private Object get(String path) {
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}

	/**
	 * A value that is no number gives 0 here; Bukkit falls back to the default's number.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	/** The value at path, or def where neither the file nor the defaults hold one. */
	public String getString(String path, String def) {
		Object value = get(path);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		/** When true, copies the default values into this configuration where it lacks them. */
		public Options copyDefaults(boolean copy) {
			if (copy) {
				defaults.forEach(values::putIfAbsent);
			}
			return this;
		}
	}
}
