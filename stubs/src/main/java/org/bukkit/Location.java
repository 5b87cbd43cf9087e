// Stand-in for Bukkit's Location: x, y, z, yaw and pitch.
package org.bukkit;

import java.util.Arrays;

public class Location {
	double[] at;
	public Location(double... at) { this.at = at; }
	public double getX() { return at[0]; }
	public double getZ() { return at[2]; }
	public double[] getDirection() { return Arrays.copyOfRange(at, 3, 5); }
	public Location setDirection(double[] direction) { at[3] = direction[0]; at[4] = direction[1]; return this; }
	public String toString() { return Arrays.toString(at); }
}
