// Stand-in for Minecraft (stubs/): an item.
package net.minecraft.world.item;

public class Item {
}
