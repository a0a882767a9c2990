package com.bradatix.dungeons2.model;

import java.util.List;

/**
 * The rooms of one dungeon level; the first is the start room, under the entrance.
 */
public class Level {
	private final List<Room> rooms;

	public Level(List<Room> rooms) {
		this.rooms = rooms;
	}

	public List<Room> getRooms() {
		return rooms;
	}
}
