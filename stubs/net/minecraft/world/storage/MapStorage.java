// Stand-in for Minecraft 1.12.2's MapStorage: saved data kept as <folder>/<name>.dat; a null folder keeps
// them in memory only.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
	private final File folder;
	private final Map<String, WorldSavedData> loaded = new HashMap<>();

	public MapStorage(File folder) {
		this.folder = folder;
	}

	/** @return the data loaded or set under the name, else the one read from its file, else null */
	public WorldSavedData func_75742_a(Class<? extends WorldSavedData> type, String name) {
		File file = folder == null ? null : new File(folder, name + ".dat");
		if (!loaded.containsKey(name) && file != null && file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				WorldSavedData data = type.getConstructor(String.class).newInstance(name);
				data.func_76184_a((NBTTagCompound) in.readObject());
				loaded.put(name, data);
			}
			catch (ReflectiveOperationException | IOException e) {
				throw new IllegalStateException("cannot read " + file, e);
			}
		}
		return loaded.get(name);
	}

	public void func_75745_a(String name, WorldSavedData data) {
		loaded.put(name, data);
	}

	public void func_75744_a() {
		for (WorldSavedData data : loaded.values()) {
			if (folder != null && data.func_76188_b()) {
				File file = new File(folder, data.field_76190_i + ".dat");
				try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
					out.writeObject(data.func_189551_b(new NBTTagCompound()));
				}
				catch (IOException e) {
					throw new IllegalStateException("cannot write " + file, e);
				}
				data.func_76186_a(false);
			}
		}
	}
}
