// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** The one world; its sounds, particles and dropped items go to the host's report. */
public class HostWorld implements World {
    private final ConsoleHost host;

    public HostWorld(ConsoleHost host) {
        this.host = host;
    }

    @Override
    public String getName() {
        return "world";
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        host.sound(sound);
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra) {
        host.particle(particle);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        host.dropped(item);
        return new HostItem(location);
    }
}
