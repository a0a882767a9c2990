package com.bradatix.dungeons2.worldgen;

import com.bradatix.dungeons2.Dungeons2;
import com.bradatix.dungeons2.config.ModConfig;
import com.bradatix.dungeons2.generator.DungeonGenerationJob;
import com.bradatix.dungeons2.persistence.DungeonsGenSavedData;
import com.bradatix.dungeons2.world.ChunkUtil;
import com.bradatix.gottschcore.positional.Coords;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

/**
 * The dungeon queue maintains:
 * <ul>
 *    <li>a pending list of dungeon sites, persisted in the world save,</li>
 *    <li>a list of active {@link DungeonGenerationJob job plans} that time-budgeted generation advances each tick.</li>
 * </ul>
 */
public final class DungeonGenQueue {
    private DungeonGenQueue() {}

    private static final String SITES_KEY = "sites";
    /**
     * New jobs are only considered when the tick counter is a multiple of this value.
     */
    private static final long CHECK_INTERVAL = 20;
    /** horizontal block distance within which a player counts as near a site. */
    private static final double PLAYER_RANGE = 256;
    /**
     * Squared so distances are compared without a square root: 256 blocks gives 65536.
     */
    private static final double PLAYER_RANGE_SQ = PLAYER_RANGE * PLAYER_RANGE;
    /** maximum number of jobs being advanced at the same time - the time budget is split between them. */
    private static final int MAX_RUNNING_JOBS = 4;

    private static final List<ICoords> PENDING = new ArrayList<>();
    private static final List<DungeonGenerationJob> ACTIVE = new ArrayList<>();

    /** @param site the pos in the world. */
    public static synchronized void add(ICoords site) {
        // A site already pending is not queued twice.
        if (!PENDING.contains(site)) {
            PENDING.add(site);
        }
    }

    /** @return a copy of all the dungeon sites still waiting to be built. */
    public static synchronized List<ICoords> getPendingSites() {
        // A copy, so callers can iterate or change it outside the lock.
        return new ArrayList<>(PENDING);
    }

    /** @return the site (origin) of every dungeon currently in generation. */
    public static synchronized List<ICoords> getActiveSites() {
        List<ICoords> sites = new ArrayList<>();
        ACTIVE.forEach(job -> sites.add(job.getSite()));
        return sites;
    }

    /** Clears all pending sites and all active jobs. */
    public static synchronized void clear() {
        PENDING.clear();
        ACTIVE.clear();
    }

    /**
     * Processed every server tick:
     * <ol>
     *    <li>advances all active jobs with the per-tick generation time budget,</li>
     *    <li>on the {@value #CHECK_INTERVAL} interval, picks the next pending site that is generatable and plans it.</li>
     * </ol>
     * <br>
     * Sites are generatable when they are inside the players generation range and their build
     * area is fully chunk-generated.
     */
    public static synchronized void tick(World world) {
        // advance current jobs every tick
        runActiveJobs(world);

        // throttle starting new jobs
        if (PENDING.isEmpty() || ACTIVE.size() >= MAX_RUNNING_JOBS || world.func_82737_E() % CHECK_INTERVAL != 0) {
            return;
        }
        ICoords site = ModConfig.buildWithoutPlayers ? findReadySite(world) : findSiteNearestPlayer(world);
        if (site != null) {
            // Removed before planning, so a site whose plan throws or returns null is dropped and
            // never retried. The save is marked dirty so the removal persists.
            PENDING.remove(site);
            markDirty(world);
            try {
                DungeonGenerationJob job = DungeonGenerationJob.plan(world, site);
                if (job == null) {
                    return;
                }
                if (isServerEmpty(world)) {
                    // nobody is around - place everything immediately (skipping the waiting for players/chunks)
                    job.finish();
                    job.complete();
                }
                else {
                    ACTIVE.add(job);
                }
            }
            catch (Exception e) {
                Dungeons2.log.error("error planning dungeon @ " + site.toShortString(), e);
            }
        }
    }

    /**
     * Advances the active jobs with a time budget of ModConfig.generationMsPerTick per tick,
     * completing and removing the ones that are done.
     *
     * @return the number of jobs that were advanced this tick.
     */
    private static int runActiveJobs(World world) {
        if (ACTIVE.isEmpty()) {
            return 0;
        }
        // jobs whose area has not fully loaded yet must wait
        List<DungeonGenerationJob> ready = new ArrayList<>();
        for (DungeonGenerationJob job : ACTIVE) {
            // With buildWithoutPlayers every active job runs, whether or not its area is ready.
            if (ModConfig.buildWithoutPlayers || job.isAreaReady()) {
                ready.add(job);
            }
        }
        if (ready.isEmpty()) {
            return 0;
        }
        // The per-tick budget is split evenly between ready jobs: 50 ms over 4 jobs gives each
        // 12,500,000 ns.
        long budgetNanos = ModConfig.generationMsPerTick * 1_000_000L / ready.size();
        for (DungeonGenerationJob job : ready) {
            if (job.run(budgetNanos)) {
                job.complete();
                // Removing from ACTIVE is safe here because the loop iterates the separate ready
                // list.
                ACTIVE.remove(job);
                markDirty(world);
            }
        }
        return ready.size();
    }

    /**
     * @return the ready pending site closest to any in range, non-spectator player in the world, or null if there is none.
     */
    private static ICoords findSiteNearestPlayer(World world) {
        // With no players nothing is found, so sites wait until someone is present.
        if (world.field_73010_i.isEmpty()) {
            return null;
        }
        ICoords nearest = null;
        double nearestDistSq = Double.MAX_VALUE;
        for (ICoords site : PENDING) {
            double distSq = getNearestPlayerDistSq(world, site);
            // The cheap distance test runs first, so the chunk check only runs for sites closer
            // than the current best. On a tie the earlier site is kept.
            if (distSq > PLAYER_RANGE_SQ || distSq >= nearestDistSq) {
                continue;
            }
            // the build area must be fully loaded before the job can start
            if (ChunkUtil.isAreaReady(world, site.toPos(), DungeonGenerationJob.PLAN_RADIUS)) {
                nearest = site;
                nearestDistSq = distSq;
            }
        }
        return nearest;
    }

    /**
     * @return the square horizontal distance of the site center to the nearest non-spectator player, or Double.MAX_VALUE if there is none.
     */
    private static double getNearestPlayerDistSq(World world, ICoords site) {
        double nearest = Double.MAX_VALUE;
        for (EntityPlayer player : world.field_73010_i) {
            if (player.func_175149_v()) {
                continue;
            }
            // Measured to the block centre, horizontally only; Y is ignored.
            double dx = player.field_70165_t - (site.getX() + 0.5);
            double dz = player.field_70161_v - (site.getZ() + 0.5);
            nearest = Math.min(nearest, (dx * dx) + (dz * dz));
        }
        return nearest;
    }

    /**
     * @return the first pending site whose build area is fully loaded, or null if none is ready yet.
     */
    private static ICoords findReadySite(World world) {
        // Picks the first ready site in queue order, not the nearest.
        for (ICoords site : PENDING) {
            // the build area must be fully loaded before the job can start
            if (ChunkUtil.isAreaReady(world, site.toPos(), DungeonGenerationJob.PLAN_RADIUS)) { return site; }
        }
        return null;
    }

    /**
     * Completes all current active dungeon jobs regardless of the generation progress.
     */
    public static synchronized void finishActiveJobs(World world) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        // An explicit iterator allows removal while looping.
        Iterator<DungeonGenerationJob> iter = ACTIVE.iterator();
        while (iter.hasNext()) {
            DungeonGenerationJob job = iter.next();
            Dungeons2.log.debug("finishing dungeon @ {} ({} steps) before the server stops", job.getSite().toShortString(), job.getRemainingSteps());
            job.finish();
            job.complete();
            iter.remove();
        }
        // Marked dirty once, after all jobs are done.
        markDirty(world);
    }

    /** @return true if the server exists but no players are on it. */
    private static boolean isServerEmpty(World world) {
        MinecraftServer server = world.func_73046_m();
        // Without a server this returns false, so the job is queued as active instead of being
        // finished at once.
        return server != null && server.func_71233_x() == 0;
    }

    private static void markDirty(World world) {
        DungeonsGenSavedData savedData = DungeonsGenSavedData.get(world);
        if (savedData != null) {
            savedData.func_76185_a();
        }
    }

    ////// SAVING //////

    public static synchronized NBTTagCompound save() {
        NBTTagCompound tag = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for(ICoords site : PENDING) {
            NBTTagCompound siteTag = new NBTTagCompound();
            siteTag.func_74768_a("x", site.getX());
            siteTag.func_74768_a("y", site.getY());
            siteTag.func_74768_a("z", site.getZ());
            list.func_74742_a(siteTag);
        }
        tag.func_74782_a(SITES_KEY, list);
        return tag;
    }

    public static synchronized void load(NBTTagCompound tag) {
        // Loading replaces the pending list; active jobs are left untouched.
        PENDING.clear();
        // 10 is the NBT compound tag type, so only compound entries are read.
        NBTTagList list = tag.func_150295_c(SITES_KEY, 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound siteTag = list.func_150305_b(i);
            PENDING.add(new Coords(siteTag.func_74762_e("x"), siteTag.func_74762_e("y"), siteTag.func_74762_e("z")));
        }
    }
}
