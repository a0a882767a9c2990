package com.bradatix.dungeons2.builder;

import com.bradatix.dungeons2.generator.DungeonGenerationJob;
import com.bradatix.dungeons2.model.Level;
import com.bradatix.dungeons2.model.Room;
import com.bradatix.dungeonsengine.config.IDungeonConfig;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Plans the rooms of one level: the start room centred on the level's centre, then rooms of random size and place
 * that do not touch each other, all inside {@link DungeonGenerationJob#PLAN_RADIUS} of the centre.
 */
public class LevelBuilder {
	private static final int START_RADIUS = 3;
	private static final int MIN_RADIUS = 2;
	private static final int MAX_RADIUS = 5;
	private static final int MIN_HEIGHT = 4;
	private static final int MAX_HEIGHT = 6;
	/** the margin the job and the ruins keep around the rooms */
	private static final int MARGIN = 1;
	private static final int MAX_TRIES = 100;

	/**
	 * @param centre the centre of the start room's floor
	 */
	public Level build(Random random, ICoords centre, IDungeonConfig config) {
		List<Room> rooms = new ArrayList<>();
		rooms.add(room(centre.getX(), centre.getY(), centre.getZ(), START_RADIUS, START_RADIUS, MIN_HEIGHT));
		int count = config.getMinRooms() + random.nextInt(config.getMaxRooms() - config.getMinRooms() + 1);
		for (int tries = 0; rooms.size() < count && tries < MAX_TRIES; tries++) {
			int radiusX = MIN_RADIUS + random.nextInt(MAX_RADIUS - MIN_RADIUS + 1);
			int radiusZ = MIN_RADIUS + random.nextInt(MAX_RADIUS - MIN_RADIUS + 1);
			int reachX = DungeonGenerationJob.PLAN_RADIUS - MARGIN - radiusX;
			int reachZ = DungeonGenerationJob.PLAN_RADIUS - MARGIN - radiusZ;
			Room room = room(centre.getX() - reachX + random.nextInt(2 * reachX + 1), centre.getY(),
					centre.getZ() - reachZ + random.nextInt(2 * reachZ + 1), radiusX, radiusZ,
					MIN_HEIGHT + random.nextInt(MAX_HEIGHT - MIN_HEIGHT + 1));
			if (rooms.stream().noneMatch(room::touches)) {
				rooms.add(room);
			}
		}
		return new Level(rooms);
	}

	private static Room room(int x, int floorY, int z, int radiusX, int radiusZ, int height) {
		return new Room(x - radiusX, floorY, z - radiusZ, x + radiusX, floorY + height, z + radiusZ);
	}
}
