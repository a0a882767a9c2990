// Stand-in for Minecraft 1.12.2's MinecraftServer: its worlds and its commands.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class MinecraftServer {
	public final List<World> worlds = new ArrayList<>();
	private final Map<String, CommandBase> commands = new HashMap<>();

	public int func_71233_x() {
		int players = 0;
		for (World world : worlds) {
			players += world.field_73010_i.size();
		}
		return players;
	}

	public Map<String, CommandBase> getCommands() {
		return commands;
	}

	/** Runs a typed command line ("/name args...") for the sender, who gets any error message. */
	public void executeCommand(ICommandSender sender, String line) {
		String[] words = line.replaceFirst("^/", "").trim().split("\\s+");
		CommandBase command = commands.get(words[0]);
		try {
			if (command == null) {
				// Minecraft reports this with a translation key rather than an English message.
				throw new CommandException("Unknown command: " + words[0]);
			}
			command.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
		}
		catch (CommandException e) {
			sender.func_145747_a(new TextComponentString(e.getMessage()));
		}
	}
}
