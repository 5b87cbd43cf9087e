// Stand-in for Bukkit's Player: an operator has every permission.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	boolean op;
	public boolean allowFlight;
	public Location location = new Location(0, 64, 0, 0, 0);
	Inventory open;
	public Player(String name, boolean op) { super(name); this.op = op; }
	public boolean hasPermission(String permission) { return op; }
	public void setAllowFlight(boolean allow) { allowFlight = allow; }
	/**
	 * Returns nothing, unlike Bukkit's teleport, which returns a boolean.
	 */
	public void teleport(Location to) { location = to; }
	public void closeInventory() { openInventory(null); }
	public void openInventory(Inventory inventory) {
		if (inventory != open) System.out.println(getName() + " has open: " + inventory);
		open = inventory;
	}
}
