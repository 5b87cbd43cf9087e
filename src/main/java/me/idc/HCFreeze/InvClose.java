/*
 * Handles the invclose command, which takes a frozen player out of Main.frozeninv and closes their
 * open inventory while leaving them frozen. Checks run in order (argument given, player online,
 * not the sender, frozen, inventory still locked), and the first one that fails replies with a red
 * message.
 */
package me.idc.HCFreeze;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InvClose implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("invclose")) {
			if(args.length == 0) {
				sender.sendMessage("§c/invclose {player}");
				return true;
			}
			Player target = Bukkit.getPlayer(args[0]);
			if(target == null) {
				sender.sendMessage("§cPlayer not found!");
				return true;
			}
			// Compares by reference, so this only matches a player targeting themselves. A console
			// sender never matches.
			if(target == sender) {
				sender.sendMessage("§cYou are not allowed to do that!");
				return true;
			}
			if(Main.frozen.contains(target) == false) {
				sender.sendMessage("§c" + target.getName() + " is not frozen!");
				return true;
			}
			if(Main.frozen.contains(target) == true) {
				if(Main.frozeninv.contains(target) == false) {
					sender.sendMessage("§c" + target.getName() + " does not have the inventory open!");
					return true;
				}
				if(Main.frozen.contains(target) == true && Main.frozeninv.contains(target) == true) {
					// Removing the player from frozeninv before closing matters: Main's repeating
					// tick task reopens the freeze inventory for anyone still in that list.
					Main.frozeninv.remove(target);
					target.closeInventory();
					sender.sendMessage("§aInventory closed for " + target.getName());
					return true;
				}
			}
		}
		return true;
	}

}
