// Stand-in for the core library's Coords.
package com.bradatix.gottschcore.positional;

import net.minecraft.util.math.BlockPos;

public class Coords implements ICoords {
	private final int x;
	private final int y;
	private final int z;

	public Coords(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public BlockPos toPos() {
		return new BlockPos(x, y, z);
	}

	public String toShortString() {
		return x + " " + y + " " + z;
	}

	public ICoords withY(int y) {
		return new Coords(x, y, z);
	}

	public ICoords add(int x, int y, int z) {
		return new Coords(this.x + x, this.y + y, this.z + z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Coords && toPos().equals(((Coords) other).toPos());
	}

	@Override
	public int hashCode() {
		return toPos().hashCode();
	}
}
