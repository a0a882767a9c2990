// Stand-in for Minecraft 1.12.2's NBTTagCompound; a missing or mistyped key reads as 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
	private final Map<String, Object> tags = new HashMap<>();

	public void func_74768_a(String key, int value) {
		tags.put(key, value);
	}

	public int func_74762_e(String key) {
		return get(key, Integer.class, 0);
	}

	public void func_74778_a(String key, String value) {
		tags.put(key, value);
	}

	public String func_74779_i(String key) {
		return get(key, String.class, "");
	}

	public void func_74782_a(String key, NBTBase tag) {
		tags.put(key, tag);
	}

	public NBTTagCompound func_74775_l(String key) {
		return get(key, NBTTagCompound.class, new NBTTagCompound());
	}

	/**
	 * The type argument is ignored; Minecraft returns an empty list when the elements are of
	 * another type.
	 */
	public NBTTagList func_150295_c(String key, int type) {
		return get(key, NBTTagList.class, new NBTTagList());
	}

	public boolean func_74764_b(String key) {
		return tags.containsKey(key);
	}

	private <T> T get(String key, Class<T> type, T otherwise) {
		Object tag = tags.get(key);
		return type.isInstance(tag) ? type.cast(tag) : otherwise;
	}
}
