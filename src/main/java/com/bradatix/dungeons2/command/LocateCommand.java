/*
 * Answers a chat command that reports the nearest cached dungeons and queued dungeon sites, each
 * with a clickable teleport. It stops early with a message in any world whose dimension id is not
 * 0. Otherwise it builds two lists sorted nearest first: dungeons from FeatureCaches.CACHE and
 * sites from DungeonGenQueue's active and pending collections. With no arguments it prints the
 * head of each list; with "list" or "sites" it prints up to a count of entries; any other first
 * argument raises a usage error.
 */
package com.bradatix.dungeons2.command;

import com.bradatix.dungeons2.cache.FeatureCaches;
import com.bradatix.dungeons2.model.DungeonInfo;
import com.bradatix.dungeons2.worldgen.DungeonGenQueue;
import com.bradatix.gottschcore.positional.ICoords;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * /dgn2locate [list | sites] [count] : the nearest generated dungeons, or the
 * nearest unbuilt dungeon sites. Distances are horizontal, in blocks, from the
 * sender's position. Each entry carries a [Teleport] button.
 */
public class LocateCommand extends CommandBase {

	/**
	 * Used when "list" or "sites" comes without a second argument.
	 */
	private static final int DEFAULT_LIST_COUNT = 10;

	private static final String NO_DUNGEONS = "No dungeons have been generated yet.";
	private static final String NO_SITES = "No unbuilt dungeon sites. Explore new terrain to find some.";

	@Override
	public String func_71517_b() {
		return "dgn2locate";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/dgn2locate [list | sites] [count] : finds the nearest generated dungeons (list) or unbuilt dungeon sites (sites)";
	}

	/**
	 * Op level 2.
	 */
	@Override
	public int func_82362_a() {
		return 2;
	}

	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
		// Only the first argument gets suggestions; every later position gets an empty list.
		if (args.length == 1) {
			return func_71530_a(args, new String[] { "list", "sites" });
		}
		return new ArrayList<>();
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
		if (sender.func_130014_f_().field_73011_w.getDimension() != 0) {
			sender.func_145747_a(new TextComponentString("Dungeons only generate in the Overworld."));
			return;
		}

		BlockPos from = sender.func_180425_c();
		// Both lists are built on every run, even when the chosen branch prints only one of them.
		List<DungeonInfo> dungeons = getDungeons(from);
		List<Site> sites = getSites(from);

		if (args.length == 0) {
			if (dungeons.isEmpty()) {
				sender.func_145747_a(new TextComponentString(NO_DUNGEONS));
			}
			else {
				sender.func_145747_a(
						new TextComponentString("Nearest dungeon: ").func_150257_a(describe(from, dungeons.get(0))));
			}
			if (sites.isEmpty()) {
				sender.func_145747_a(new TextComponentString(NO_SITES));
			}
			else {
				sender.func_145747_a(new TextComponentString(String.format("Nearest unbuilt site (of %d): ", sites.size()))
						.func_150257_a(describe(from, sites.get(0))));
			}
			return;
		}

		// A second argument, when present, goes through func_180528_a with 1 as its other
		// argument; any count larger than a list is clipped further down.
		int count = args.length > 1 ? func_180528_a(args[1], 1) : DEFAULT_LIST_COUNT;

		if ("list".equalsIgnoreCase(args[0])) {
			if (dungeons.isEmpty()) {
				sender.func_145747_a(new TextComponentString(NO_DUNGEONS));
				return;
			}
			// The header reports shown and total counts, e.g. count 10 with 4 dungeons prints
			// "Nearest 4 of 4 dungeons:".
			sender.func_145747_a(new TextComponentString(String.format("Nearest %d of %d dungeons:",
					Math.min(count, dungeons.size()), dungeons.size())));

			// Bounding subList by the list size keeps a large count from throwing
			// IndexOutOfBoundsException.
			for (DungeonInfo info : dungeons.subList(0, Math.min(count, dungeons.size()))) {
				sender.func_145747_a(describe(from, info));
			}
		}
		else if ("sites".equalsIgnoreCase(args[0])) {
			if (sites.isEmpty()) {
				sender.func_145747_a(new TextComponentString(NO_SITES));
				return;
			}
			sender.func_145747_a(new TextComponentString(String.format(
					"Nearest %d of %d unbuilt dungeon sites (built once a player is within 256 blocks):",
					Math.min(count, sites.size()), sites.size())));

			for (Site site : sites.subList(0, Math.min(count, sites.size()))) {
				sender.func_145747_a(describe(from, site));
			}
		}
		else {
			// Reached for any first argument other than list or sites, compared
			// case-insensitively; the no-argument case returned earlier.
			throw new WrongUsageException(func_71518_a(sender));
		}
	}

	/**
	 * All cached dungeons with levels > 0 and known coords, nearest first.
	 */
	private List<DungeonInfo> getDungeons(BlockPos from) {
		List<DungeonInfo> dungeons = new ArrayList<>();
		for (DungeonInfo info : FeatureCaches.CACHE.getValues()) {
			// Skipping null coords matters because the sort and describe both read coordinates
			// from every kept entry.
			if (info.getLevels() > 0 && info.getCoords() != null) {
				dungeons.add(info);
			}
		}
		// Squared distance sorts in the same order as true distance and avoids a square root per
		// comparison.
		dungeons.sort(Comparator.comparingDouble(info -> distanceSq(from, info.getCoords())));
		return dungeons;
	}

	/**
	 * Active and pending sites together, nearest first.
	 */
	private List<Site> getSites(BlockPos from) {
		List<Site> sites = new ArrayList<>();
		// Active sites are flagged as building and pending ones as waiting; that flag picks the
		// label in describe.
		DungeonGenQueue.getActiveSites().forEach(coords -> sites.add(new Site(coords, true)));
		DungeonGenQueue.getPendingSites().forEach(coords -> sites.add(new Site(coords, false)));
		sites.sort(Comparator.comparingDouble(site -> distanceSq(from, site.coords)));
		return sites;
	}

	private ITextComponent describe(BlockPos from, DungeonInfo info) {
		ICoords coords = info.getCoords();
		// A null theme name is printed as "unknown".
		String theme = info.getThemeName() != null ? info.getThemeName() : "unknown";
		ITextComponent line = new TextComponentString(
				String.format("%d levels, %s theme, at %d %d %d, %d blocks away ", info.getLevels(), theme,
						coords.getX(), coords.getY(), coords.getZ(), distance(from, coords)));
		// land one block above the dungeon's coords
		return line.func_150257_a(teleportLink(String.format("/tp @s %d %d %d", coords.getX(), coords.getY() + 1, coords.getZ())));
	}

	private ITextComponent describe(BlockPos from, Site site) {
		// Only X and Z are printed, followed by the distance, since a queued site has no built
		// height.
		ITextComponent line = new TextComponentString(String.format("%d, %d, %d blocks away (%s) ",
				site.coords.getX(), site.coords.getZ(), distance(from, site.coords),
				site.isBuilding ? "being built" : "waiting"));
		// a teleport target may not be loaded yet, so pick a surface spot
		// near the site instead of guessing a Y
		return line.func_150257_a(teleportLink(
				String.format("/spreadplayers %d %d 0 16 false @s", site.coords.getX(), site.coords.getZ())));
	}

	private ITextComponent teleportLink(String command) {
		ITextComponent link = new TextComponentString("[Teleport]");
		// The link is green, runs the command on click and shows the same command text on hover.
		link.func_150255_a(new Style().func_150238_a(TextFormatting.GREEN)
				.func_150241_a(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command))
				.func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new TextComponentString(command))));
		return link;
	}

	/**
	 * Y is ignored, so distances are horizontal: from (0, 64, 0) to (3, 10, 4) gives dx -3, dz -4
	 * and 25.
	 */
	private static double distanceSq(BlockPos from, ICoords to) {
		double dx = from.func_177958_n() - to.getX();
		double dz = from.func_177952_p() - to.getZ();
		return dx * dx + dz * dz;
	}

	private static int distance(BlockPos from, ICoords to) {
		// The root is truncated toward zero, so a squared distance of 50 reports 7 blocks.
		return (int) Math.sqrt(distanceSq(from, to));
	}

	private static class Site {
		final ICoords coords;
		final boolean isBuilding;

		Site(ICoords coords, boolean isBuilding) {
			this.coords = coords;
			this.isBuilding = isBuilding;
		}
	}
}
