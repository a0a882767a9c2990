// Stand-in for Minecraft 1.12.2's NBTBase: tags are written with Java serialization.
package net.minecraft.nbt;

import java.io.Serializable;

public abstract class NBTBase implements Serializable {
}
