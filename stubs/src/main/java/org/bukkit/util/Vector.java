/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * equals compares coordinates exactly, unlike Bukkit, which allows a small epsilon, so (0.1+0.2,
 * 0, 0) differs from (0.3, 0, 0) here.
 */
public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector(int x, int y, int z) {
		this((double) x, y, z);
	}

	public Vector add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Vector multiply(int m) {
		x *= m;
		y *= m;
		z *= m;
		return this;
	}

	public Location toLocation(World world, float yaw, float pitch) {
		return new Location(world, x, y, z, yaw, pitch);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
	}

	@Override
	public int hashCode() {
		return Double.hashCode(x) ^ Double.hashCode(y) ^ Double.hashCode(z);
	}
}
