/*
 * Turns a room into a ruin with three passes over a box one block wider than the room on X and Z
 * and one block above it. The first pass clears removable masonry at random, with a higher chance
 * in upper thirds of the box. The second pass floods outward from grounded masonry to mark what
 * still stands, then clears removable masonry that was not reached. The third pass clears
 * attachment blocks in the footprint that touch no marked masonry, so it depends on the set the
 * second pass built.
 */
package com.bradatix.dungeons2.generator;

import com.bradatix.dungeons2.model.Room;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Turns a room into a collapsed ruin: masonry is removed at random, more of it
 * toward the top, then masonry and attachments that are no longer supported
 * are removed as well.
 */
public final class RuinProcessor {

	/** Removal chance by third of the room's height, bottom to top. */
	private static final double[] REMOVAL_BY_THIRD = { 0.05, 0.25, 0.75 };

	/**
	 * Written over every removed position, always with flag 2 in the set call.
	 */
	private static final IBlockState AIR = Blocks.field_150350_a.func_176223_P();

	private RuinProcessor() {
	}

	public static void ruin(World world, Random random, Room room) {
		// The extra ring on X and Z and the extra layer on top bring walls and ceiling just
		// outside the room's extent into the box; the floor stays at the room's min Y.
		int minX = room.getMinX() - 1;
		int maxX = room.getMaxX() + 1;
		int minZ = room.getMinZ() - 1;
		int maxZ = room.getMaxZ() + 1;
		int floorY = room.getMinY();
		int maxY = room.getMaxY() + 1;

		int height = maxY - floorY;
		// Height is at most zero only when the room's max Y is below its min Y; the return also
		// keeps the division below from dividing by zero.
		if (height <= 0) {
			return;
		}
		Bounds bounds = new Bounds(minX, floorY, minZ, maxX, maxY, maxZ);

		// 1. random decay above the floor
		for (int y = floorY + 1; y <= maxY; y++) {
			// With height 6, y = floorY+1 gives index 0, floorY+3 gives 6/6 = 1 and floorY+5 gives
			// 12/6 = 2.
			int third = Math.min(2, (y - floorY - 1) * 3 / height);
			double chance = REMOVAL_BY_THIRD[third];
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					// The random draw happens only for removable positions, so other blocks do not
					// consume numbers from the generator.
					if (isRemovable(world, pos, room) && random.nextDouble() < chance) {
						world.func_180501_a(pos, AIR, 2);
					}
				}
			}
		}

		// 2. masonry collapses where it is no longer grounded: grounded = at the
		//    floor, or adjacent to a terrain block outside the bounds, or
		//    connected to grounded masonry
		Set<BlockPos> supported = new HashSet<>();
		Deque<BlockPos> queue = new ArrayDeque<>();
		// Seeding includes the floor layer, where every masonry block counts as grounded.
		for (int y = floorY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					if (isMasonry(world, pos) && isGrounded(world, pos, bounds)) {
						supported.add(pos);
						queue.add(pos);
					}
				}
			}
		}
		// Breadth-first search over the six faces, kept inside the box; the supported check adds
		// each position at most once.
		while (!queue.isEmpty()) {
			BlockPos pos = queue.poll();
			for (EnumFacing facing : EnumFacing.field_82609_l) {
				BlockPos next = pos.func_177972_a(facing);
				if (bounds.contains(next) && !supported.contains(next) && isMasonry(world, next)) {
					supported.add(next);
					queue.add(next);
				}
			}
		}
		for (int y = floorY + 1; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					// Blocks outside the footprint for which func_185917_h is true are never
					// removable, so they survive here even when unreached.
					if (isRemovable(world, pos, room) && !supported.contains(pos)) {
						world.func_180501_a(pos, AIR, 2);
					}
				}
			}
		}

		// 3. attachments fall unless they touch supported masonry
		for (int y = floorY + 1; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				for (int z = minZ; z <= maxZ; z++) {
					BlockPos pos = new BlockPos(x, y, z);
					// The supported set still holds only standing blocks, because the second pass
					// cleared only positions outside it.
					if (isAttachment(world, pos, room) && !hasSupportedNeighbor(pos, supported)) {
						world.func_180501_a(pos, AIR, 2);
					}
				}
			}
		}
	}

	/** Rock-material blocks without a tile entity. */
	private static boolean isMasonry(World world, BlockPos pos) {
		IBlockState state = world.func_180495_p(pos);
		return state.func_185904_a() == Material.field_151576_e && !state.func_177230_c().hasTileEntity(state);
	}

	/**
	 * Masonry inside the room's footprint, or masonry outside it that is not a
	 * full block.
	 */
	private static boolean isRemovable(World world, BlockPos pos, Room room) {
		if (!isMasonry(world, pos)) {
			return false;
		}
		boolean inFootprint = pos.func_177958_n() >= room.getMinX() && pos.func_177958_n() <= room.getMaxX()
				&& pos.func_177952_p() >= room.getMinZ() && pos.func_177952_p() <= room.getMaxZ();
		return inFootprint || !world.func_180495_p(pos).func_185917_h();
	}

	/**
	 * Attachment-type blocks without a tile entity inside the room's footprint.
	 */
	private static boolean isAttachment(World world, BlockPos pos, Room room) {
		boolean inFootprint = pos.func_177958_n() >= room.getMinX() && pos.func_177958_n() <= room.getMaxX()
				&& pos.func_177952_p() >= room.getMinZ() && pos.func_177952_p() <= room.getMaxZ();
		if (!inFootprint) {
			return false;
		}
		IBlockState state = world.func_180495_p(pos);
		Material material = state.func_185904_a();
		return (material == Material.field_151594_q || material == Material.field_151582_l
				|| material == Material.field_151569_G) && !state.func_177230_c().hasTileEntity(state);
	}

	private static boolean isGrounded(World world, BlockPos pos, Bounds bounds) {
		if (pos.func_177956_o() == bounds.minY) {
			return true;
		}
		for (EnumFacing facing : EnumFacing.field_82609_l) {
			BlockPos next = pos.func_177972_a(facing);
			// Support must come from a terrain block outside the box; neighbours inside are left
			// to the flood fill.
			if (bounds.contains(next)) {
				continue;
			}
			IBlockState state = world.func_180495_p(next);
			if (state.func_185917_h() && isTerrain(state.func_185904_a())) {
				return true;
			}
		}
		return false;
	}

	private static boolean isTerrain(Material material) {
		return material == Material.field_151576_e || material == Material.field_151578_c
				|| material == Material.field_151577_b || material == Material.field_151595_p
				|| material == Material.field_151571_B;
	}

	private static boolean hasSupportedNeighbor(BlockPos pos, Set<BlockPos> supported) {
		for (EnumFacing facing : EnumFacing.field_82609_l) {
			// Only the six face neighbours count; edge or corner contact does not hold an
			// attachment.
			if (supported.contains(pos.func_177972_a(facing))) {
				return true;
			}
		}
		return false;
	}

	private static final class Bounds {
		final int minX;
		final int minY;
		final int minZ;
		final int maxX;
		final int maxY;
		final int maxZ;

		Bounds(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
			this.minX = minX;
			this.minY = minY;
			this.minZ = minZ;
			this.maxX = maxX;
			this.maxY = maxY;
			this.maxZ = maxZ;
		}

		/**
		 * All six bounds are inclusive.
		 */
		boolean contains(BlockPos pos) {
			return pos.func_177958_n() >= minX && pos.func_177958_n() <= maxX
					&& pos.func_177956_o() >= minY && pos.func_177956_o() <= maxY
					&& pos.func_177952_p() >= minZ && pos.func_177952_p() <= maxZ;
		}
	}
}
