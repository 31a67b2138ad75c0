/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {
	private final Material type;

	public MaterialData(Material type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return type.name();
	}
}
