// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender {
    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    int getLevel();

    void setLevel(int level);

    /** Progress towards the next level, 0..1. */
    float getExp();

    void setExp(float exp);

    int getTotalExperience();

    void setTotalExperience(int exp);

    void playSound(Location location, Sound sound, float volume, float pitch);


    /** Resends the inventory to the client; nothing to do here. */
    void updateInventory();
}
