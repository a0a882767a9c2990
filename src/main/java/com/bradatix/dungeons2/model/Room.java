package com.bradatix.dungeons2.model;

import com.bradatix.gottschcore.positional.Coords;
import com.bradatix.gottschcore.positional.ICoords;

/**
 * A box-shaped room. The bounds are inclusive and include the floor, walls and ceiling.
 */
public class Room {
	private final int minX;
	private final int minY;
	private final int minZ;
	private final int maxX;
	private final int maxY;
	private final int maxZ;

	public Room(int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
		this.minX = minX;
		this.minY = minY;
		this.minZ = minZ;
		this.maxX = maxX;
		this.maxY = maxY;
		this.maxZ = maxZ;
	}

	/**
	 * @return true if the two rooms share a block or touch each other
	 */
	public boolean touches(Room other) {
		return minX <= other.maxX + 1 && other.minX <= maxX + 1 && minZ <= other.maxZ + 1 && other.minZ <= maxZ + 1
				&& minY <= other.maxY && other.minY <= maxY;
	}

	/**
	 * @return the floor block at the centre of the room
	 */
	public ICoords getBottomCenter() {
		return new Coords((minX + maxX) / 2, minY, (minZ + maxZ) / 2);
	}

	public int getMinX() {
		return minX;
	}

	public int getMinY() {
		return minY;
	}

	public int getMinZ() {
		return minZ;
	}

	public int getMaxX() {
		return maxX;
	}

	public int getMaxY() {
		return maxY;
	}

	public int getMaxZ() {
		return maxZ;
	}
}
