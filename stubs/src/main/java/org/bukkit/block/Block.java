/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public interface Block {
	Material getType();

	void setType(Material type);

	Location getLocation();
}
