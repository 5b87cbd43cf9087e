// Stand-in for Bukkit's CommandSender: prints each message.
package org.bukkit.command;

public class CommandSender {
	String name;
	public CommandSender(String name) { this.name = name; }
	public String getName() { return name; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
