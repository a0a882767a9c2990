// Stand-in for Minecraft 1.12.2's Block (with Forge's tile entity methods): one state per block.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class Block {
	private final Material material;
	private final boolean fullBlock;
	private final Supplier<TileEntity> tileEntity;
	private final IBlockState defaultState = new IBlockState() {
		public Block func_177230_c() {
			return Block.this;
		}

		public Material func_185904_a() {
			return material;
		}

		public boolean func_185917_h() {
			return fullBlock;
		}
	};

	/** @param tileEntity creates the block's tile entity, or null when it has none */
	public Block(Material material, boolean fullBlock, Supplier<TileEntity> tileEntity) {
		this.material = material;
		this.fullBlock = fullBlock;
		this.tileEntity = tileEntity;
	}

	public IBlockState func_176223_P() {
		return defaultState;
	}

	public boolean hasTileEntity(IBlockState state) {
		return tileEntity != null;
	}

	public TileEntity createTileEntity(World world, IBlockState state) {
		return tileEntity.get();
	}
}
