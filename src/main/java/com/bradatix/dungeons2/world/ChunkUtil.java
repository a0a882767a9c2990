package com.bradatix.dungeons2.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;

/**
 * Helpers for chunk availability. None of these checks load chunks.
 */
public final class ChunkUtil {

	private ChunkUtil() {}

	/** @return true if the chunk at the given chunk coords is loaded. Does not load the chunk. */
	public static boolean isChunkLoaded(World world, int chunkX, int chunkZ) {
		return world.func_72863_F().func_186026_b(chunkX, chunkZ) != null;
	}

	/** @return true if the chunk containing block pos is loaded. Does not load the chunk. */
	public static boolean isChunkLoaded(World world, BlockPos pos) {
		// Arithmetic shift floors toward negative infinity, so block x = -1 maps to chunk -1 and x
		// = 17 to chunk 1.
		return isChunkLoaded(world, pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
	}

	/**
	 * @return true if the chunk at the given chunk coords is loaded and its terrain is populated.
	 */
	public static boolean isChunkReady(World world, int chunkX, int chunkZ) {
		Chunk chunk = world.func_72863_F().func_186026_b(chunkX, chunkZ);
		return chunk != null && chunk.func_177419_t();
	}

	/**
	 * @return true if every chunk touched by block coords (minX, minZ) -> (maxX, maxZ) is loaded
	 * 			and populated. Returns false the instant an un-ready chunk is found.
	 */
	public static boolean isAreaReady(World world, int minX, int minZ, int maxX, int maxZ) {
		// Corners may come in either order; they are ordered before shifting, so block x -5..20
		// covers chunks -1..1 inclusive.
		for (int cx = Math.min(minX, maxX) >> 4; cx <= Math.max(minX, maxX) >> 4; cx++) {
			for (int cz = Math.min(minZ, maxZ) >> 4; cz <= Math.max(minZ, maxZ) >> 4; cz++) {
				if (!isChunkReady(world, cx, cz)) {
					return false;
				}
			}
		}
		return true;
	}

	/** @return true if the square "area" in blocks x,z centered around the pos is fully loaded */
	public static boolean isAreaReady(World world, BlockPos center, int radius) {
		// A negative radius still works because the corner overload reorders the bounds.
		return isAreaReady(world, center.func_177958_n() - radius, center.func_177952_p() - radius, center.func_177958_n() + radius, center.func_177952_p() + radius);
	}
}
