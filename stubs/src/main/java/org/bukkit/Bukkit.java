// Stand-in for Bukkit and a Minecraft server: loads the plugin, runs console lines and all tasks each tick.
package org.bukkit;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	public Map<String, Command> commands = new HashMap<>();
	Map<String, Player> players = new LinkedHashMap<>();
	List<Listener> listeners = new ArrayList<>();
	List<Runnable> tasks = new ArrayList<>();
	CommandSender console = new CommandSender("CONSOLE");

	public static Bukkit getServer() { return server; }
	public static Bukkit getPluginManager() { return server; }
	/**
	 * Only an exact name matches, unlike Bukkit's getPlayer, which also accepts a name prefix.
	 */
	public static Player getPlayer(String name) { return server.players.get(name); }
	public static CommandSender getConsoleSender() { return server.console; }
	/**
	 * The holder is ignored, unlike Bukkit, which keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(Object holder, int size, String title) { return new Inventory(size, title); }
	public static void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = server.commands.get(words[0]);
		if (command == null) System.out.println("ran: " + line);
		else command.executor.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	public Bukkit getScheduler() { return this; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	/**
	 * Delay and period are ignored; every task runs once per "tick" line, unlike Bukkit, which
	 * schedules by server ticks.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.add(task); return tasks.size(); }

	public static void start() throws Exception {
		server = new Bukkit();
		Yaml yaml = new Yaml();
		Map<?, ?> description = yaml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) server.commands.put((String) name, new Command((String) name, plugin));
		plugin.file = new File("plugins/" + description.get("name"), "config.yml");
		plugin.values = yaml.load(Bukkit.class.getResourceAsStream("/config.yml"));
		if (plugin.file.exists()) plugin.values.putAll(yaml.load(Files.readString(plugin.file.toPath())));
		plugin.onEnable();
	}

	<E> E call(E event) throws Exception {
		for (Listener listener : listeners)
			for (var method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
		return event;
	}

	public void run(String line) throws Exception {
		String[] w = line.split(" ");
		Player player = players.get(w.length > 1 ? w[1] : "");
		switch (w[0]) {
		case "join" -> players.put(w[1], new Player(w[1], line.endsWith(" op")));
		case "move" -> {
			Location from = player.location;
			player.location = new Location(Arrays.stream(w, 2, 7).mapToDouble(Double::parseDouble).toArray());
			call(new PlayerMoveEvent(player, from, player.location));
			System.out.println(w[1] + " is at " + player.location);
		}
		case "hit" -> System.out.println("cancelled: " + call(new EntityDamageByEntityEvent(player, players.get(w[2]))).cancelled);
		case "quit" -> {
			call(new PlayerQuitEvent(player));
			players.remove(w[1]);
		}
		case "tick" -> tasks.forEach(Runnable::run);
		default -> dispatchCommand(w[0].endsWith(":") ? players.get(w[0].replace(":", "")) : console, line.replaceFirst("^\\S+: ", ""));
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) server.run(in.nextLine());
	}
}
