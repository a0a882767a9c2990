/*
 * Runs the mod against one world and one player without a game client. It sets up the world and
 * the mod, then reads standard input until a "stop" line or the end of input. Slash lines go to
 * the server as commands, "tick N" advances the world, "tp X Z" moves the player, and anything
 * else prints the usage. Leaving the loop posts server stopping and then writes the world's
 * storage.
 */
import com.bradatix.dungeons2.Dungeons2;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Plays the server's part for the mod: an Overworld saved in the folder of the first argument (default
 * target/world) and one player, driven by typed lines: tick N, tp X Z, /command ..., stop.
 */
public class ExampleServer {
	private static final String USAGE = "Commands: tick N | tp X Z | /dgn2locate [list | sites] [count] | stop";
	private static final long SEED = 20260101L;
	/** chunks provided around each player, in each direction */
	private static final int VIEW_DISTANCE = 8;

	public static void main(String[] args) throws Exception {
		File folder = new File(args.length > 0 ? args[0] : "target/world");
		folder.mkdirs();
		MinecraftServer server = new MinecraftServer();
		World world = new World(server, 0, SEED, new MapStorage(folder));
		Dungeons2 mod = new Dungeons2();
		// init must come before the load event, because init is what subscribes the mod to the
		// event bus; otherwise onWorldLoad would not run and the saved sites would not be read.
		mod.init(new FMLInitializationEvent());
		MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
		mod.serverStarting(new FMLServerStartingEvent(server));
		EntityPlayer player = new EntityPlayer(world);
		player.field_70165_t = 0.5;
		player.field_70161_v = 0.5;
		world.field_73010_i.add(player);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			// An empty line splits to a single empty word, which matches no command and prints the
			// usage.
			String[] words = line.trim().split("\\s+");
			try {
				if (words[0].startsWith("/")) {
					server.executeCommand(player, line);
				}
				else if (words[0].equals("tick") && words.length == 2) {
					// A count of 0 or less runs no tick; a count that is not a number ends in the
					// catch below.
					for (int i = Integer.parseInt(words[1]); i > 0; i--) {
						tick(world);
					}
				}
				else if (words[0].equals("tp") && words.length == 3) {
					player.field_70165_t = Double.parseDouble(words[1]);
					player.field_70161_v = Double.parseDouble(words[2]);
				}
				else {
					System.out.println(USAGE);
				}
			}
			catch (NumberFormatException e) {
				System.out.println(USAGE);
			}
		}
		mod.serverStopping(new FMLServerStoppingEvent());
		world.getPerWorldStorage().func_75744_a();
		System.out.println("saved in " + folder);
	}

	private static void tick(World world) {
		for (EntityPlayer player : world.field_73010_i) {
			// The shift floors toward negative infinity: x 40.5 gives 40 >> 4 = chunk 2, and x
			// -0.5 gives -1 >> 4 = chunk -1.
			int chunkX = (int) Math.floor(player.field_70165_t) >> 4;
			int chunkZ = (int) Math.floor(player.field_70161_v) >> 4;
			for (int x = chunkX - VIEW_DISTANCE; x <= chunkX + VIEW_DISTANCE; x++) {
				for (int z = chunkZ - VIEW_DISTANCE; z <= chunkZ + VIEW_DISTANCE; z++) {
					world.func_72863_F().func_186025_d(x, z);
				}
			}
		}
		world.func_82738_a(world.func_82737_E() + 1);
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, world));
	}
}
