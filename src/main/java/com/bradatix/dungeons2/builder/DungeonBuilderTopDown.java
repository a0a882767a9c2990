package com.bradatix.dungeons2.builder;

import com.bradatix.dungeons2.model.Dungeon;
import com.bradatix.dungeons2.model.Level;
import com.bradatix.dungeons2.model.Room;
import com.bradatix.dungeonsengine.config.IDungeonConfig;
import com.bradatix.gottschcore.positional.ICoords;
import com.bradatix.gottschcore.world.WorldInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.World;

/**
 * Plans an entrance room on the surface at the site, then the levels one below the other.
 */
public class DungeonBuilderTopDown implements IDungeonBuilder {
	/** blocks from the floor of the entrance or a level to the floor of the level below */
	private static final int LEVEL_SPACING = 10;
	/** no level floor lies below this y */
	private static final int MIN_FLOOR_Y = 5;
	private static final int ENTRANCE_RADIUS = 3;
	private static final int ENTRANCE_HEIGHT = 5;

	private final LevelBuilder levelBuilder;

	public DungeonBuilderTopDown(LevelBuilder levelBuilder) {
		this.levelBuilder = levelBuilder;
	}

	/**
	 * @return the dungeon, or EMPTY_DUNGEON when the site has no dry land or no level fits below it
	 */
	@Override
	public Dungeon build(World world, Random random, ICoords site, IDungeonConfig config) {
		ICoords surface = WorldInfo.getDryLandSurfaceCoords(world, site);
		if (surface == null || surface == WorldInfo.EMPTY_COORDS) {
			return EMPTY_DUNGEON;
		}
		Room entrance = new Room(surface.getX() - ENTRANCE_RADIUS, surface.getY(), surface.getZ() - ENTRANCE_RADIUS,
				surface.getX() + ENTRANCE_RADIUS, surface.getY() + ENTRANCE_HEIGHT, surface.getZ() + ENTRANCE_RADIUS);

		int count = config.getMinLevels() + random.nextInt(config.getMaxLevels() - config.getMinLevels() + 1);
		List<Level> levels = new ArrayList<>();
		for (int floorY = surface.getY() - LEVEL_SPACING; levels.size() < count && floorY >= MIN_FLOOR_Y; floorY -= LEVEL_SPACING) {
			levels.add(levelBuilder.build(random, surface.withY(floorY), config));
		}
		return levels.isEmpty() ? EMPTY_DUNGEON : new Dungeon(entrance, levels);
	}
}
