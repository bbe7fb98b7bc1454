// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The one online player; what it is sent, hears and sees goes to the host's report. */
public class HostPlayer extends HostLiving implements Player {
    private final String name;
    private final HostPlayerInventory inventory;
    private final InventoryView ownView;
    private InventoryView openView;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    private final Map<String, Boolean> permissions = new HashMap<String, Boolean>();
    private boolean allowFlight;
    private boolean flying;
    private int level;
    private float exp;
    private int totalExperience;

    public HostPlayer(ConsoleHost host, String name, Location location) {
        super(host, EntityType.PLAYER, location);
        this.name = name;
        this.inventory = new HostPlayerInventory(this);
        HostInventory crafting = new HostInventory(InventoryType.CRAFTING, 5, "Crafting", this);
        this.ownView = new InventoryView(crafting, inventory, this, "Crafting");
        this.openView = ownView;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        host.playerMessage(message);
    }

    // Permissions

    /** Gives (true) or takes away (false) a permission; null forgets the player's own setting. */
    public void setPermission(String node, Boolean value) {
        if (value == null) {
            permissions.remove(node.toLowerCase());
        } else {
            permissions.put(node.toLowerCase(), value);
        }
    }

    /** The player's setting, else plugin.yml's default (true, false, op, not op), else op. */
    @Override
    public boolean hasPermission(String node) {
        Boolean own = permissions.get(node.toLowerCase());
        if (own != null) {
            return own;
        }
        Object def = host.permissionDefault(node);
        if (def != null) {
            String d = String.valueOf(def).trim().toLowerCase();
            if (d.equals("true")) {
                return true;
            } else if (d.equals("false")) {
                return false;
            } else if (d.equals("op")) {
                return op;
            } else if (d.equals("not op") || d.equals("notop") || d.equals("!op")) {
                return !op;
            }
        }
        return op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    // Inventory and views

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        cursor = item == null || item.getType() == Material.AIR || item.getAmount() <= 0 ? null : item.clone();
    }

    /** For the host's clicks: the cursor stack itself (null when empty), and setting it as is. */
    ItemStack cursorOrNull() {
        if (cursor != null && cursor.getAmount() <= 0) {
            cursor = null;
        }
        return cursor;
    }

    void putOnCursor(ItemStack item) {
        cursor = item;
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        String title = top instanceof HostInventory ? ((HostInventory) top).getTitle() : top.getType().name();
        openView = new InventoryView(top, inventory, this, title);
        return openView;
    }

    @Override
    public void closeInventory() {
        // Only the view is reset; no InventoryCloseEvent is fired, unlike Bukkit.
        openView = ownView;
    }

    @Override
    public InventoryView getOpenInventory() {
        return openView;
    }

    public boolean isViewingOwnInventory() {
        return openView == ownView;
    }

    /**
     * The body is empty; Bukkit resends the inventory to the client.
     */
    @Override
    public void updateInventory() {
    }

    // Game mode, flight, experience

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    /** Creative and spectator allow flight; survival and adventure take it away. */
    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight) {
            flying = false;
        }
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("flight is not allowed for " + name);
        }
        flying = value;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public int getTotalExperience() {
        return totalExperience;
    }

    @Override
    public void setTotalExperience(int exp) {
        totalExperience = exp;
    }

    // Sounds

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only the sound goes to the report; the location, volume and pitch are ignored, whereas
        // Bukkit plays the sound at that location with them.
        host.sound(sound);
    }

    @Override
    public String toString() {
        return "Player(" + name + ")";
    }
}
