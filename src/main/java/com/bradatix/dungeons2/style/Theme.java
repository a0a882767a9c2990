package com.bradatix.dungeons2.style;

/**
 * A dungeon's look: the names of the styles of its floors, walls and ceilings.
 */
public class Theme {
	private final String name;
	private final String floorStyle;
	private final String wallStyle;
	private final String ceilingStyle;

	public Theme(String name, String floorStyle, String wallStyle, String ceilingStyle) {
		this.name = name;
		this.floorStyle = floorStyle;
		this.wallStyle = wallStyle;
		this.ceilingStyle = ceilingStyle;
	}

	public String getName() {
		return name;
	}

	public String getFloorStyle() {
		return floorStyle;
	}

	public String getWallStyle() {
		return wallStyle;
	}

	public String getCeilingStyle() {
		return ceilingStyle;
	}
}
