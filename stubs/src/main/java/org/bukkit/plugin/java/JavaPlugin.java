// Stand-in for Bukkit's JavaPlugin, also its own config.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements CommandExecutor {
	public File file;
	public Map<String, Object> values;
	public void onEnable() {}
	public Command getCommand(String name) { return Bukkit.getServer().commands.get(name); }
	public JavaPlugin getConfig() { return this; }
	public JavaPlugin options() { return this; }
	/**
	 * Does nothing; Bukkit.start already lays the file's values over the defaults.
	 */
	public void copyDefaults(boolean copy) {}
	public String getString(String path) { return Objects.toString(values.get(path), null); }
	public void saveConfig() {
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) { new Yaml().dump(values, out); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
