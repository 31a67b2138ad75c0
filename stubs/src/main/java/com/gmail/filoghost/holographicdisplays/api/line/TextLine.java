/* Stand-in for the HolographicDisplays 2 API, which can't be had here: only what PvPCore calls. */
package com.gmail.filoghost.holographicdisplays.api.line;

public interface TextLine {
	String getText();
}
