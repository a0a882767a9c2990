/*
 * A planned dungeon. The two-argument constructor copies the level list and computes the bounding
 * box over the entrance and every level room; the no-argument form leaves the entrance, theme and
 * bounds null. The theme is not set by either constructor and stays null until setTheme is called.
 */
package com.bradatix.dungeons2.model;

import com.bradatix.dungeons2.style.Theme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A planned dungeon: the entrance room on the surface and the levels below it. The bounds cover the entrance and
 * every room, and are null for a dungeon without rooms.
 */
public class Dungeon {
	private Room entrance;
	private final List<Level> levels = new ArrayList<>();
	private Theme theme;
	private Integer minX;
	private Integer minY;
	private Integer minZ;
	private Integer maxX;
	private Integer maxY;
	private Integer maxZ;

	public Dungeon() {
	}

	public Dungeon(Room entrance, List<Level> levels) {
		this.entrance = entrance;
		this.levels.addAll(levels);
		// The list always starts with the entrance, so the streams below are never empty and
		// getAsInt cannot fail, even with no levels.
		List<Room> rooms = new ArrayList<>(Collections.singletonList(entrance));
		levels.forEach(level -> rooms.addAll(level.getRooms()));
		// Example: an entrance at x 5..11 and a level room at x -20..-10 give minX -20 and maxX
		// 11.
		minX = rooms.stream().mapToInt(Room::getMinX).min().getAsInt();
		minY = rooms.stream().mapToInt(Room::getMinY).min().getAsInt();
		minZ = rooms.stream().mapToInt(Room::getMinZ).min().getAsInt();
		maxX = rooms.stream().mapToInt(Room::getMaxX).max().getAsInt();
		maxY = rooms.stream().mapToInt(Room::getMaxY).max().getAsInt();
		maxZ = rooms.stream().mapToInt(Room::getMaxZ).max().getAsInt();
	}

	public Room getEntrance() {
		return entrance;
	}

	public List<Level> getLevels() {
		return levels;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public Integer getMinX() {
		return minX;
	}

	public Integer getMinY() {
		return minY;
	}

	public Integer getMinZ() {
		return minZ;
	}

	public Integer getMaxX() {
		return maxX;
	}

	public Integer getMaxY() {
		return maxY;
	}

	public Integer getMaxZ() {
		return maxZ;
	}
}
