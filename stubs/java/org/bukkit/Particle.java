// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit;

public enum Particle {
    FLAME, SMOKE_NORMAL, SMOKE_LARGE, CLOUD, HEART, VILLAGER_HAPPY, ENCHANTMENT_TABLE, PORTAL, CRIT,
    CRIT_MAGIC, SPELL_WITCH, TOTEM, FIREWORKS_SPARK, EXPLOSION_NORMAL, NOTE, LAVA, DRIP_LAVA, END_ROD
}
