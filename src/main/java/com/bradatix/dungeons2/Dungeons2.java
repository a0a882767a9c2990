/*
 * Connects the mod to the game. init registers the default dungeon config, creates the world
 * generator and subscribes this object to the event bus; serverStarting registers the locate
 * command, and serverStopping finishes the generation jobs still running. Through the bus, each
 * load of dimension 0 (when field_72995_K is false) resets and rereads the static queue and cache,
 * and each END tick of that world advances the queue.
 */
package com.bradatix.dungeons2;

import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.command.LocateCommand;
import com.bradatix.dungeons2.persistence.DungeonsGenSavedData;
import com.bradatix.dungeons2.worldgen.DungeonGenQueue;
import com.bradatix.dungeons2.worldgen.DungeonsWorldGen;
import com.bradatix.dungeonsengine.config.DungeonConfig;
import com.bradatix.dungeonsengine.config.DungeonConfigManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventHandler;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * The mod: finds dungeon sites while the Overworld generates and builds them once a player is near.
 */
@Mod(modid = Dungeons2.MODID, version = "1.0.0")
public class Dungeons2 {
	public static final String MODID = "dungeons2";

	public static final Logger log = LogManager.getLogger(MODID);

	public static final DungeonConfigManager CONFIG_MANAGER = new DungeonConfigManager();

	/**
	 * Null until init runs; each call to init replaces it.
	 */
	public static DungeonsWorldGen dungeonsWorldGen;

	@EventHandler
	public void init(FMLInitializationEvent event) {
		CONFIG_MANAGER.register(new DungeonConfig());
		dungeonsWorldGen = new DungeonsWorldGen();
		GameRegistry.registerWorldGenerator(dungeonsWorldGen, 100);
		// Without this the two @SubscribeEvent methods below never receive events.
		MinecraftForge.EVENT_BUS.register(this);
	}

	@EventHandler
	public void serverStarting(FMLServerStartingEvent event) {
		event.registerServerCommand(new LocateCommand());
	}

	@EventHandler
	public void serverStopping(FMLServerStoppingEvent event) {
		DungeonGenQueue.finishActiveJobs(DimensionManager.getWorld(0));
	}

	/**
	 * Reads the Overworld's saved sites and dungeons before any of its chunks generate.
	 */
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		World world = event.getWorld();
		if (!world.field_72995_K && world.field_73011_w.getDimension() == 0) {
			// The queue and cache are static and outlive a world, so they are emptied first.
			// DungeonsGenSavedData.get then reads the save, whose read refills both; reversing the
			// order would wipe what was just read.
			DungeonGenQueue.clear();
			FeatureCaches.CACHE.clear();
			DungeonsGenSavedData.get(world);
		}
	}

	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
		if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K && event.world.field_73011_w.getDimension() == 0) {
			DungeonGenQueue.tick(event.world);
		}
	}
}
