/*
 * A placeholder made from coords alone has 0 levels, a null theme name and all bounds at 0. The
 * Dungeon form takes the entrance's floor centre as its coords and copies the level count, theme
 * name and bounds. The setters let DungeonsGenSavedData rebuild entries; it restores only coords,
 * levels and theme, so reloaded bounds read 0.
 */
package com.bradatix.dungeons2.model;

import com.bradatix.gottschcore.positional.ICoords;

/**
 * What the cache keeps of a dungeon: where it is, its levels, theme and bounds. A site that is not built yet has
 * 0 levels.
 */
public class DungeonInfo {
	private ICoords coords;
	private int levels;
	private String themeName;
	private int minX;
	private int maxX;
	private int minY;
	private int maxY;
	private int minZ;
	private int maxZ;

	/**
	 * @param coords a dungeon site, not built yet
	 */
	public DungeonInfo(ICoords coords) {
		this.coords = coords;
	}

	public DungeonInfo(Dungeon dungeon) {
		// For an entrance spanning x 5..11, y 63..68 and z 5..11, the coords become 8 63 8.
		this(dungeon.getEntrance().getBottomCenter());
		levels = dungeon.getLevels().size();
		// A dungeon without a theme keeps a null name, which toString prints as "null".
		themeName = dungeon.getTheme() == null ? null : dungeon.getTheme().getName();
		minX = dungeon.getMinX();
		maxX = dungeon.getMaxX();
		minY = dungeon.getMinY();
		maxY = dungeon.getMaxY();
		minZ = dungeon.getMinZ();
		maxZ = dungeon.getMaxZ();
	}

	public ICoords getCoords() {
		return coords;
	}

	public void setCoords(ICoords coords) {
		this.coords = coords;
	}

	public int getLevels() {
		return levels;
	}

	public void setLevels(int levels) {
		this.levels = levels;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public void setMinX(int minX) {
		this.minX = minX;
	}

	public void setMaxX(int maxX) {
		this.maxX = maxX;
	}

	public void setMinY(int minY) {
		this.minY = minY;
	}

	public void setMaxY(int maxY) {
		this.maxY = maxY;
	}

	public void setMinZ(int minZ) {
		this.minZ = minZ;
	}

	public void setMaxZ(int maxZ) {
		this.maxZ = maxZ;
	}

	@Override
	public String toString() {
		return String.format("%d levels, %s theme, at %s, x %d..%d, y %d..%d, z %d..%d", levels, themeName,
				coords.toShortString(), minX, maxX, minY, maxY, minZ, maxZ);
	}
}
