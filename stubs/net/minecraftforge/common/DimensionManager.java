// Stand-in for Forge's DimensionManager for Minecraft 1.12.2: the loaded world of each dimension.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;

public class DimensionManager {
	private static final Map<Integer, World> WORLDS = new HashMap<>();

	public static void setWorld(int id, World world) {
		WORLDS.put(id, world);
	}

	public static World getWorld(int id) {
		return WORLDS.get(id);
	}
}
