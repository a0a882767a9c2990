/*
 * Maps five style names to block states, and defines three themes that name their floor, wall and
 * ceiling styles by those names. DungeonGenerator turns a theme into blocks by looking each of
 * these names up in the styles map.
 */
package com.bradatix.dungeons2.style;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

/**
 * The styles (a name for a rock-material block) and the themes built from them.
 */
public class StyleSheet {
	private final Map<String, IBlockState> styles = new HashMap<>();
	private final Map<String, Theme> themes = new LinkedHashMap<>();

	public StyleSheet() {
		styles.put("stone", Blocks.field_150348_b.func_176223_P());
		styles.put("stonebrick", Blocks.field_150417_aV.func_176223_P());
		styles.put("cobblestone", Blocks.field_150347_e.func_176223_P());
		styles.put("mossy_cobblestone", Blocks.field_150341_Y.func_176223_P());
		styles.put("sandstone", Blocks.field_150322_A.func_176223_P());
		// Arguments are name, floor, wall and ceiling, so mossy has cobblestone floors and
		// mossy_cobblestone walls.
		addTheme(new Theme("stonebrick", "stone", "stonebrick", "stonebrick"));
		addTheme(new Theme("mossy", "cobblestone", "mossy_cobblestone", "cobblestone"));
		addTheme(new Theme("sandstone", "sandstone", "sandstone", "stone"));
	}

	private void addTheme(Theme theme) {
		themes.put(theme.getName(), theme);
	}

	public Map<String, IBlockState> getStyles() {
		return styles;
	}

	public Map<String, Theme> getThemes() {
		return themes;
	}
}
