// Stand-in for the core library's WorldInfo.
package com.bradatix.gottschcore.world;

import com.bradatix.gottschcore.positional.Coords;
import com.bradatix.gottschcore.positional.ICoords;

import net.minecraft.block.material.Material;
import net.minecraft.world.World;

public class WorldInfo {
	public static final ICoords EMPTY_COORDS = new Coords(0, 0, 0);

	/**
	 * @return the highest non-air block in the coords' column, EMPTY_COORDS when it is water or lava, or
	 *         null when the column is all air
	 */
	public static ICoords getDryLandSurfaceCoords(World world, ICoords coords) {
		for (int y = 255; y >= 0; y--) {
			Material material = world.func_180495_p(coords.withY(y).toPos()).func_185904_a();
			if (material != Material.field_151579_a) {
				boolean liquid = material == Material.field_151586_h || material == Material.field_151587_i;
				return liquid ? EMPTY_COORDS : coords.withY(y);
			}
		}
		return null;
	}
}
