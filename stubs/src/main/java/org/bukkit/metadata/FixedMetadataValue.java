/* Stand-in for the Bukkit 1.13 API, which can't be had here: only the members used. */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	public FixedMetadataValue(Plugin owningPlugin, Object value) {
	}
}
