package com.bradatix.dungeons2.generator;

import com.bradatix.dungeons2.model.Dungeon;
import com.bradatix.dungeons2.model.Level;
import com.bradatix.dungeons2.model.Room;
import com.bradatix.dungeons2.spawner.SpawnSheet;
import com.bradatix.dungeons2.style.StyleSheet;
import com.bradatix.dungeons2.style.Theme;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Turns a planned dungeon into the steps that place its blocks.
 */
public class DungeonGenerator {
	/** the chance that a room other than a start room is left a ruin */
	private static final double RUIN_CHANCE = 0.25;

	private static final IBlockState AIR = Blocks.field_150350_a.func_176223_P();

	/**
	 * @return one step per room (the entrance first, with a doorway), then per room other than a start room the
	 *         hallway to its level's start room, then its spawner (and for some its ruin), last the ladder shaft
	 *         from the entrance down to the deepest start room
	 */
	public List<Runnable> createSteps(World world, Random random, Dungeon dungeon, StyleSheet styleSheet, SpawnSheet spawnSheet) {
		Theme theme = dungeon.getTheme();
		IBlockState floor = styleSheet.getStyles().get(theme.getFloorStyle());
		IBlockState wall = styleSheet.getStyles().get(theme.getWallStyle());
		IBlockState ceiling = styleSheet.getStyles().get(theme.getCeilingStyle());

		List<Runnable> steps = new ArrayList<>();
		Room entrance = dungeon.getEntrance();
		ICoords door = entrance.getBottomCenter();
		steps.add(() -> {
			buildRoom(world, entrance, floor, wall, ceiling);
			fill(world, door.getX(), door.getX(), door.getY() + 1, door.getY() + 2, entrance.getMinZ(), entrance.getMinZ(), AIR);
		});
		for (Level level : dungeon.getLevels()) {
			level.getRooms().forEach(room -> steps.add(() -> buildRoom(world, room, floor, wall, ceiling)));
		}

		List<Runnable> spawnerSteps = new ArrayList<>();
		for (Level level : dungeon.getLevels()) {
			ICoords start = level.getRooms().get(0).getBottomCenter();
			for (Room room : level.getRooms().subList(1, level.getRooms().size())) {
				ICoords centre = room.getBottomCenter();
				steps.add(() -> {
					fill(world, centre.getX(), start.getX(), centre.getY() + 1, centre.getY() + 2, centre.getZ(), centre.getZ(), AIR);
					fill(world, start.getX(), start.getX(), centre.getY() + 1, centre.getY() + 2, centre.getZ(), start.getZ(), AIR);
				});
				ResourceLocation mob = new ResourceLocation(spawnSheet.getRandomMob(random));
				boolean ruined = random.nextDouble() < RUIN_CHANCE;
				spawnerSteps.add(() -> {
					BlockPos pos = centre.add(0, 1, 0).toPos();
					world.func_180501_a(pos, Blocks.field_150474_ac.func_176223_P(), 2);
					((TileEntityMobSpawner) world.func_175625_s(pos)).func_145881_a().func_190894_a(mob);
					if (ruined) {
						RuinProcessor.ruin(world, random, room);
					}
				});
			}
		}
		steps.addAll(spawnerSteps);

		List<Room> deepest = dungeon.getLevels().get(dungeon.getLevels().size() - 1).getRooms();
		steps.add(() -> fill(world, door.getX(), door.getX(), deepest.get(0).getMinY() + 1, door.getY(), door.getZ(), door.getZ(),
				Blocks.field_150468_ap.func_176223_P()));
		return steps;
	}

	private static void buildRoom(World world, Room room, IBlockState floor, IBlockState wall, IBlockState ceiling) {
		for (int y = room.getMinY(); y <= room.getMaxY(); y++) {
			for (int x = room.getMinX(); x <= room.getMaxX(); x++) {
				for (int z = room.getMinZ(); z <= room.getMaxZ(); z++) {
					boolean side = x == room.getMinX() || x == room.getMaxX() || z == room.getMinZ() || z == room.getMaxZ();
					IBlockState state = y == room.getMinY() ? floor : y == room.getMaxY() ? ceiling : side ? wall : AIR;
					world.func_180501_a(new BlockPos(x, y, z), state, 2);
				}
			}
		}
	}

	/** fills the box between the two corners of each axis, given in either order */
	private static void fill(World world, int x1, int x2, int y1, int y2, int z1, int z2, IBlockState state) {
		for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
			for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
				for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
					world.func_180501_a(new BlockPos(x, y, z), state, 2);
				}
			}
		}
	}
}
