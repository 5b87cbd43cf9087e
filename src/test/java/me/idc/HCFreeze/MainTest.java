/*
 * Drives the plugin through the stub server by feeding it console lines and comparing all printed
 * output. Each test starts with Alice (an operator), Bob and Carl joined and Bob frozen by Alice.
 * The config file is deleted after every test so a setting written by one test cannot reach the
 * next.
 */
package me.idc.HCFreeze;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	File config = new File("plugins/HCFreeze/config.yml");
	String frozen;

	@Before
	public void start() throws Exception {
		// Every stub prints to System.out, so capturing it here lets each test compare what
		// happened as one string.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.start();
		frozen = run("join Alice op", "join Bob", "join Carl", "Alice: freeze Bob");
	}

	@After
	public void stop() {
		config.delete();
	}

	/**
	 * Clears the buffer first, so the result holds only the output of these lines.
	 */
	String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) Bukkit.getServer().run(line);
		return out.toString("UTF-8");
	}

	@Test
	public void freeze() throws Exception {
		assertEquals("[Alice] §aBob has been frozen.\nBob has open: §eFrozen [null, null, null, null, BOOK §cYou are frozen!, null, null, null, null]\n[Bob] §cDo not log out!\n[Bob] §cDo not log out!\n", frozen + run("tick", "tick"));
		assertTrue(Bukkit.getPlayer("Bob").allowFlight);
		assertEquals("[Bob] §aYou have been unfrozen.\n[Alice] §aBob has been unfrozen.\nBob has open: null\n", run("Alice: freeze Bob", "tick"));
		assertFalse(Bukkit.getPlayer("Bob").allowFlight);
		// Freezing again brings back exactly one nag per tick: one "log out" splits the text into
		// 2 parts.
		assertEquals(2, run("Alice: freeze Bob", "tick").split("log out").length);
	}

	@Test
	public void invclose() throws Exception {
		run("tick");
		assertEquals("Bob has open: null\n[Alice] §aInventory closed for Bob\n[Alice] §cBob does not have the inventory open!\n", run("Alice: invclose Bob", "tick", "Alice: invclose Bob"));
	}

	@Test
	public void move() throws Exception {
		// Bob is frozen, so a change of x or z is undone while the new yaw and pitch are kept; a
		// move only in y, from 64 to 70, goes through.
		assertEquals("Bob is at [0.0, 64.0, 0.0, 90.0, 5.0]\nBob is at [0.0, 64.0, 0.0, 0.0, 0.0]\nBob is at [0.0, 70.0, 0.0, 0.0, 0.0]\n",
				run("move Bob 3 64 0 90 5", "move Bob 0 64 4 0 0", "move Bob 0 70 0 0 0"));
	}

	@Test
	public void hit() throws Exception {
		assertEquals("[Alice] §cBob is frozen! You may not attack them!\ncancelled: true\n[Bob] §cYou may not attack whilst frozen!\ncancelled: true\ncancelled: false\n",
				run("hit Alice Bob", "hit Bob Carl", "hit Alice Carl"));
	}

	@Test
	public void quit() throws Exception {
		assertEquals("[Alice] §cBob left frozen!\n[Alice] §cBob has been banned!\nran: ban Bob §cLeft frozen\n", run("quit Bob"));
		start();
		// After a fresh setup, with Alice gone no one is told, yet the ban still runs.
		assertEquals("ran: ban Bob §cLeft frozen\n", run("quit Alice", "quit Bob"));
		Files.writeString(config.toPath(), "ban-on-logout: false");
		start();
		assertEquals("[Alice] §cBob left frozen!\n", run("quit Bob"));
	}

	@Test
	public void mistakes() throws Exception {
		assertEquals("[CONSOLE] §c/freeze {player}\n[Alice] §cPlayer not found!\n[Alice] §cYou can not freeze yourself!\n[Alice] §cCarl is not frozen!\n",
				run("freeze", "Alice: invclose Dan", "Alice: freeze Alice", "Alice: invclose Carl"));
	}
}
