// Stand-in for the core library's ICoords.
package com.bradatix.gottschcore.positional;

import net.minecraft.util.math.BlockPos;

public interface ICoords {
	int getX();

	int getY();

	int getZ();

	BlockPos toPos();

	/** @return "x y z" */
	String toShortString();

	ICoords withY(int y);

	ICoords add(int x, int y, int z);
}
