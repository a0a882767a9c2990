/*
 * One record per world, kept in the world's per-world storage under the name dungeons2_gen.
 * Reading hands the queue compound to DungeonGenQueue.load and caches one DungeonInfo per dungeon
 * tag; writing stores DungeonGenQueue.save and every cache value. Both directions go through the
 * static queue and cache, so what is written is whatever those hold at that moment.
 */
package com.bradatix.dungeons2.persistence;

import com.bradatix.dungeons2.Dungeons2;
import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.model.DungeonInfo;
import com.bradatix.dungeons2.worldgen.DungeonGenQueue;
import com.bradatix.gottschcore.positional.Coords;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

/**
 * The world save's record of the pending dungeon sites and of the dungeon cache.
 */
public class DungeonsGenSavedData extends WorldSavedData {
	private static final String NAME = Dungeons2.MODID + "_gen";
	private static final String QUEUE_KEY = "queue";
	private static final String DUNGEONS_KEY = "dungeons";

	public DungeonsGenSavedData(String name) {
		super(name);
	}

	/**
	 * @return the world's saved data, read from the save when it is first asked for
	 */
	public static DungeonsGenSavedData get(World world) {
		MapStorage storage = world.getPerWorldStorage();
		DungeonsGenSavedData data = (DungeonsGenSavedData) storage.func_75742_a(DungeonsGenSavedData.class, NAME);
		// When the storage has none, a new record is registered under NAME so later calls return
		// the same object.
		if (data == null) {
			data = new DungeonsGenSavedData(NAME);
			storage.func_75745_a(NAME, data);
		}
		return data;
	}

	@Override
	public void func_76184_a(NBTTagCompound nbt) {
		DungeonGenQueue.load(nbt.func_74775_l(QUEUE_KEY));
		NBTTagList list = nbt.func_150295_c(DUNGEONS_KEY, 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			NBTTagCompound tag = list.func_150305_b(i);
			// Each entry is rebuilt as a placeholder first and then given its level count, so an
			// unbuilt site comes back with 0 levels.
			DungeonInfo info = new DungeonInfo(new Coords(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z")));
			info.setLevels(tag.func_74762_e("levels"));
			// The key is written only for a non-null theme, so a missing key reads back as a null
			// theme name.
			if (tag.func_74764_b("theme")) {
				info.setThemeName(tag.func_74779_i("theme"));
			}
			FeatureCaches.CACHE.cache(info.getCoords(), info);
		}
	}

	@Override
	public NBTTagCompound func_189551_b(NBTTagCompound compound) {
		compound.func_74782_a(QUEUE_KEY, DungeonGenQueue.save());
		NBTTagList list = new NBTTagList();
		for (DungeonInfo info : FeatureCaches.CACHE.getValues()) {
			NBTTagCompound tag = new NBTTagCompound();
			tag.func_74768_a("x", info.getCoords().getX());
			tag.func_74768_a("y", info.getCoords().getY());
			tag.func_74768_a("z", info.getCoords().getZ());
			tag.func_74768_a("levels", info.getLevels());
			if (info.getThemeName() != null) {
				tag.func_74778_a("theme", info.getThemeName());
			}
			list.func_74742_a(tag);
		}
		compound.func_74782_a(DUNGEONS_KEY, list);
		return compound;
	}
}
