// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;

/**
 * A class here; Bukkit's Inventory is an interface.
 */
public class Inventory {
	String title;
	ItemStack[] items;
	public Inventory(int size, String title) { items = new ItemStack[size]; this.title = title; }
	public void setItem(int slot, ItemStack item) { items[slot] = item; }
	public String toString() { return title + " " + Arrays.toString(items); }
}
