/*
 * Plugin entry point that freezes players. The freeze command toggles a player in the static
 * frozen and frozeninv lists, which the event handlers and InvClose read. While a player is
 * frozen, horizontal movement is undone and player-versus-player damage to or from them is
 * cancelled. If they quit, staff with hcfreeze.ban are alerted and, depending on config, the
 * player is banned. A single repeating task, started on the first freeze, reopens the freeze
 * inventory every tick and sends the configured message to each online player in frozeninv.
 */
package me.idc.HCFreeze;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	@Override
	public void onEnable() {
		// Registering this class as the listener makes the three @EventHandler methods fire. The
		// freeze command falls through to this class's onCommand, because only invclose gets its
		// own executor.
		Bukkit.getPluginManager().registerEvents(this, this);
		getCommand("invclose").setExecutor(new InvClose());
		// Copying defaults and saving means the keys read later through getConfig exist in the
		// saved file.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	
	public Main plugin;
	/**
	 * Holds the scheduler task id. Zero means the repeating task has not started yet, so freezing
	 * starts it only once.
	 */
	public int task;
	
	/**
	 * Players whose movement and combat are blocked. frozeninv holds those also locked into the
	 * freeze screen; InvClose clears only that second list.
	 */
	public static ArrayList<Player> frozen = new ArrayList<Player>();
	public static ArrayList<Player> frozeninv = new ArrayList<Player>();
	/**
	 * One shared nine-slot inventory; the static block puts the named book in the middle slot,
	 * index 4.
	 */
	public static Inventory freeze = Bukkit.createInventory(null, 9, "§eFrozen");
	static {
		ItemStack book = new ItemStack(Material.BOOK);
		ItemMeta meta = book.getItemMeta();
		meta.setDisplayName("§cYou are frozen!");
		book.setItemMeta(meta);
		freeze.setItem(4, book);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("freeze")) {
			if(args.length == 0) {
				sender.sendMessage("§c/freeze {player}");
				return true;
			}
			Player target = Bukkit.getPlayer(args[0]);
			if(target == null) {
				sender.sendMessage("§cPlayer not found!");
				return true;
			}
			if(target == sender) {
				sender.sendMessage("§cYou can not freeze yourself!");
				return true;
			}
			// Freezing an already frozen player unfreezes them. Both lists are cleared before
			// closeInventory so the tick task does not reopen it.
			if(frozen.contains(target)) {
				frozen.remove(target);
				frozeninv.remove(target);
				target.sendMessage("§aYou have been unfrozen.");
				sender.sendMessage("§a" + target.getName() + " has been unfrozen.");
				target.closeInventory();
				target.setAllowFlight(false);
				return true;
				
			}
			if(!frozen.contains(target) && !frozeninv.contains(target)) {
				frozen.add(target);
				frozeninv.add(target);
				target.setAllowFlight(true);
				sender.sendMessage("§a" + target.getName() + " has been frozen.");
				// Every tick, keep the freeze inventory open for players whose inventory is still locked
				if(task == 0) task = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
					
					@Override
					public void run() {
						for(Player all : Bukkit.getServer().getOnlinePlayers()) {
							if(frozeninv.contains(all)) {
								all.openInventory(freeze);
								all.sendMessage(getConfig().getString("freezemessage").replace("&" , "§"));
							}
						}
					}
				}, 1, 1);
				return true;
			}
		}
		return true;
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if(frozen.contains(p)) {
			// Only an X or Z change is undone, so falling and jumping still happen. Teleporting to
			// the old position with the new direction lets the player keep turning their view.
			if(e.getFrom().getX() != e.getTo().getX() || e.getFrom().getZ() != e.getTo().getZ()) {
				p.teleport(e.getFrom().setDirection(e.getTo().getDirection()));
			}
		}
	}
	
	@EventHandler
	public void onLog(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		if(frozen.contains(p)) {
			for(Player staff : Bukkit.getServer().getOnlinePlayers()) {
				if(staff.hasPermission("hcfreeze.ban")) {
					staff.sendMessage(getConfig().getString("staffmessage").replace("&", "§").replace("%player", p.getName()));
					// The setting is read as a string and compared with "true", so only that exact
					// text enables banning.
					if(getConfig().getString("ban-on-logout").equals("true")) {
						staff.sendMessage("§c" + p.getName() + " has been banned!");
					}
				}
			}
			if(getConfig().getString("ban-on-logout").equals("true")) {
				// The ban runs as a console command of the form ban <name> <message>, with &
				// turned into the colour prefix.
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "ban " + p.getName() + " " + getConfig().getString("banmessage").replace("&", "§"));
			}
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent e) {
		// Damage from mobs or projectiles returns here, because the damager is then not a Player.
		if(!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getEntity();
		Player damager = (Player) e.getDamager();
		if(frozen.contains(p)) {
			damager.sendMessage("§c" + p.getName() + " is frozen! You may not attack them!");
			e.setCancelled(true);
		} else if(frozen.contains(damager)) {
			e.setCancelled(true);
			damager.sendMessage("§cYou may not attack whilst frozen!");
		}
	}
}
