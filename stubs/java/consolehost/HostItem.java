// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;

/** An item dropped in the world; it lies where it fell. */
public class HostItem extends HostEntity implements Item {
    public HostItem(Location location) {
        super(EntityType.DROPPED_ITEM, location);
    }
}
