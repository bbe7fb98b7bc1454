// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, PIG, COW, SHEEP, CHICKEN, LLAMA, HORSE, RABBIT, WOLF, SQUID, BAT, VILLAGER, ZOMBIE,
    ZOMBIE_VILLAGER, HUSK, PIG_ZOMBIE, SKELETON, CREEPER, SPIDER, CAVE_SPIDER, ENDERMAN, WITCH, SLIME,
    BLAZE, GHAST, IRON_GOLEM, DROPPED_ITEM
}
