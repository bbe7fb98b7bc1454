// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Does the server's part for one plug-in: loads the plug-in named by plugin.yml on the class path,
 * enables it with the data folder plugins/&lt;name&gt;/ under the working directory, puts one player
 * online and carries out console lines, each answered by a report of what the player and the
 * console were sent, the sounds and particles, and the player's open view.
 */
public class ConsoleHost implements Server, PluginManager {
    private static final int STACK_LINES = 6;

    private final PluginDescriptionFile description;
    private final JavaPlugin plugin;
    private final HostWorld world;
    private final HostConsoleSender console;
    private final HostPlayer player;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
    private final Map<String, Object> permissionDefaults = new HashMap<String, Object>();
    private final List<Handler> handlers = new ArrayList<Handler>();

    private final List<String> serverLines = new ArrayList<String>();
    private final List<String> playerLines = new ArrayList<String>();
    private final List<String> consoleLines = new ArrayList<String>();
    private final List<String> soundLines = new ArrayList<String>();
    private final List<String> particleLines = new ArrayList<String>();
    private final List<String> invLines = new ArrayList<String>();

    /** One registered @EventHandler method. */
    private static final class Handler {
        final Listener listener;
        final Method method;
        final Class<?> eventType;
        final Plugin plugin;

        Handler(Listener listener, Method method, Plugin plugin) {
            this.listener = listener;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.plugin = plugin;
        }
    }

    public ConsoleHost(Path workDir) {
        world = new HostWorld(this);
        console = new HostConsoleSender(this);
        Bukkit.setServer(this);
        JavaPlugin.forgetAll();

        ClassLoader loader = ConsoleHost.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalStateException("no plugin.yml on the class path");
            }
            description = new PluginDescriptionFile(in);
        } catch (IOException ex) {
            throw new IllegalStateException("cannot read plugin.yml", ex);
        }

        File dataFolder = workDir.toAbsolutePath().resolve("plugins").resolve(description.getName()).toFile();
        JavaPlugin.prepare(description, dataFolder);
        try {
            plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor()
                    .newInstance();
        } catch (ReflectiveOperationException | RuntimeException ex) {
            Throwable cause = ex instanceof InvocationTargetException ? ex.getCause() : ex;
            throw new IllegalStateException("cannot load " + description.getMain() + ": " + cause, cause);
        }

        for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(e.getKey(), plugin);
            command.setUsage(text(e.getValue().get("usage")));
            commands.put(e.getKey().toLowerCase(), command);
        }
        for (Map.Entry<String, Map<String, Object>> e : description.getPermissions().entrySet()) {
            Object def = e.getValue().get("default");
            if (def != null) {
                permissionDefaults.put(e.getKey().toLowerCase(), def);
            }
        }

        try {
            plugin.onEnable();
        } catch (Throwable t) {
            logError("Could not enable " + description.getFullName(), t);
        }
        player = new HostPlayer(this, "Steve", new Location(world, 0.5, 64, 0.5, 0, 0));
    }

    // Accessors for tests

    /** The online player. */
    public Player getPlayer() {
        return player;
    }

    /** The loaded plug-in's main class instance. */
    public JavaPlugin getPlugin() {
        return plugin;
    }

    /** The registered listeners, each once, in registration order. */
    public List<Listener> getListeners() {
        Set<Listener> listeners = new LinkedHashSet<Listener>();
        for (Handler h : handlers) {
            listeners.add(h.listener);
        }
        return new ArrayList<Listener>(listeners);
    }

    // Server

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return name == null ? null : commands.get(name.toLowerCase());
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size < 9 || size > 54 || size % 9 != 0) {
            throw new IllegalArgumentException("a chest inventory holds 9 to 54 slots in rows of 9, not " + size);
        }
        return new HostInventory(InventoryType.CHEST, size, title, owner);
    }

    /** The default given in plugin.yml for a permission, or null. */
    Object permissionDefault(String node) {
        return permissionDefaults.get(node.toLowerCase());
    }

    // Plugin manager

    @Override
    public void registerEvents(Listener listener, Plugin owner) {
        List<Method> methods = new ArrayList<Method>();
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            List<Method> declared = new ArrayList<Method>(Arrays.asList(c.getDeclaredMethods()));
            declared.sort(Comparator.comparing(Method::getName));
            methods.addAll(declared);
        }
        for (Method m : methods) {
            // A method marked @EventHandler whose signature does not fit is passed over without a
            // message here, whereas Bukkit's plug-in loader logs an error naming the plug-in
            // before moving on.
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
                    && Event.class.isAssignableFrom(m.getParameterTypes()[0]) && !m.isBridge()) {
                m.setAccessible(true);
                handlers.add(new Handler(listener, m, owner));
            }
        }
    }

    /** Passes the event to each matching handler; a handler that throws is reported and skipped. */
    @Override
    public void callEvent(Event event) {
        // Handlers run in registration order, each listener's subclass methods first and sorted by
        // name within each class, and every matching handler runs even after the event is
        // cancelled; Bukkit instead orders handlers by EventPriority and skips those marked
        // ignoreCancelled once the event is cancelled.
        for (Handler h : new ArrayList<Handler>(handlers)) {
            if (!h.eventType.isInstance(event)) {
                continue;
            }
            try {
                h.method.invoke(h.listener, event);
            } catch (InvocationTargetException ex) {
                logError("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), ex.getCause());
            } catch (IllegalAccessException ex) {
                logError("Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), ex);
            }
        }
    }

    // Output collected for the report

    void playerMessage(String message) {
        addLines(playerLines, message);
    }

    void consoleMessage(String message) {
        addLines(consoleLines, message);
    }

    void sound(Sound sound) {
        soundLines.add(sound.name());
    }

    void particle(Particle particle) {
        particleLines.add(particle.name());
    }

    void dropped(ItemStack item) {
        server("dropped at the player's feet: " + describe(item));
    }

    private void server(String message) {
        serverLines.add(message);
    }

    private static void addLines(List<String> target, String message) {
        target.addAll(Arrays.asList(String.valueOf(message).split("\n", -1)));
    }

    /** Prints an error and the first lines of its stack on the console. */
    private void logError(String what, Throwable t) {
        consoleMessage(what + ": " + t);
        int shown = 0;
        for (StackTraceElement frame : t.getStackTrace()) {
            String cls = frame.getClassName();
            if (cls.startsWith("consolehost.") || shown == STACK_LINES) {
                break;
            }
            if (!cls.startsWith("jdk.internal.reflect.") && !cls.startsWith("java.lang.reflect.")) {
                consoleMessage("    at " + frame);
                shown++;
            }
        }
    }

    /**
     * The report of everything collected since the last one (colour codes stripped), ending with
     * the player's open view; the buffers are then cleared.
     */
    public String report() {
        return report(true);
    }

    private String report(boolean withView) {
        List<String> out = new ArrayList<String>();
        for (String s : serverLines) {
            out.add("[server] " + s);
        }
        for (String s : invLines) {
            out.add("[inv] " + s);
        }
        for (String s : playerLines) {
            out.add(("[player] " + ChatColor.stripColor(s)).trim());
        }
        for (String s : consoleLines) {
            out.add(("[console] " + ChatColor.stripColor(s)).trim());
        }
        for (String s : soundLines) {
            out.add("[sound] " + s);
        }
        for (String s : particleLines) {
            out.add("[particle] " + s);
        }
        serverLines.clear();
        invLines.clear();
        playerLines.clear();
        consoleLines.clear();
        soundLines.clear();
        particleLines.clear();
        if (withView && player != null) {
            InventoryView view = player.getOpenInventory();
            out.add("[view] " + ChatColor.stripColor(view.getTitle()));
            if (!player.isViewingOwnInventory()) {
                Inventory top = view.getTopInventory();
                for (int i = 0; i < top.getSize(); i++) {
                    ItemStack item = top.getItem(i);
                    if (item == null || (item.getType().name().endsWith("GLASS_PANE")
                            && !item.getItemMeta().hasDisplayName())) {
                        continue;
                    }
                    out.add("slot " + i + ": " + describe(item));
                }
            }
        }
        return String.join("\n", out);
    }

    /** TYPE xAMOUNT "name" lore=[...] enchants={NAME=level} attributes={...}, colours stripped. */
    public static String describe(ItemStack item) {
        StringBuilder sb = new StringBuilder(item.getType().name()).append(" x").append(item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return sb.toString();
        }
        if (meta.hasDisplayName()) {
            sb.append(" \"").append(ChatColor.stripColor(meta.getDisplayName())).append('"');
        }
        if (meta.hasLore()) {
            List<String> lore = new ArrayList<String>();
            for (String line : meta.getLore()) {
                lore.add(ChatColor.stripColor(line));
            }
            sb.append(" lore=[").append(String.join(", ", lore)).append(']');
        }
        if (meta.hasEnchants()) {
            List<String> enchants = new ArrayList<String>();
            for (Map.Entry<Enchantment, Integer> e : meta.getEnchants().entrySet()) {
                enchants.add(e.getKey().getName() + "=" + e.getValue());
            }
            sb.append(" enchants={").append(String.join(", ", enchants)).append('}');
        }
        if (meta.hasAttributeModifiers()) {
            List<String> mods = new ArrayList<String>();
            for (Map.Entry<Attribute, Collection<AttributeModifier>> e : meta.getAttributeModifiers().asMap()
                    .entrySet()) {
                for (AttributeModifier m : e.getValue()) {
                    mods.add(e.getKey().name() + " " + m.getOperation() + " " + m.getAmount());
                }
            }
            sb.append(" attributes=[").append(String.join(", ", mods)).append(']');
        }
        return sb.toString();
    }

    // Console lines

    /** Carries out one console line and returns its report. */
    public String run(String line) {
        String trimmed = line == null ? "" : line.trim();
        try {
            execute(trimmed);
        } catch (RuntimeException ex) {
            server("could not carry out '" + trimmed + "': " + ex);
        }
        return report();
    }

    private void execute(String line) {
        if (line.isEmpty()) {
            return;
        }
        if (line.startsWith("/")) {
            command(line.substring(1));
            return;
        }
        String[] p = line.split("\\s+");
        switch (p[0].toLowerCase()) {
            case "click":
                click(Integer.parseInt(p[1]), p.length > 2 && p[2].equalsIgnoreCase("shift"));
                break;
            case "drag":
                Set<Integer> raws = new LinkedHashSet<Integer>();
                for (int i = 1; i < p.length; i++) {
                    raws.add(Integer.parseInt(p[i]));
                }
                drag(raws);
                break;
            case "move":
                move();
                break;
            case "jump":
                jump();
                break;
            case "kill":
                kill(p.length > 1 ? p[1] : "");
                break;
            case "inv":
                inventoryReport();
                break;
            default:
                server("Unknown console line: " + line
                        + " (try /<command>, /give, /xp, /gamemode, /perm, click, drag, move, jump, kill, inv, stop)");
        }
    }

    private void command(String text) {
        String[] parts = text.trim().split("\\s+");
        String label = parts[0].toLowerCase();
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        if (label.equals("give") && args.length >= 1) {
            Material material = Material.matchMaterial(args[0]);
            if (material == null || material == Material.AIR) {
                server("Unknown item: " + args[0]);
                return;
            }
            int amount = args.length > 1 ? Integer.parseInt(args[1]) : 1;
            Map<Integer, ItemStack> left = player.getInventory().addItem(new ItemStack(material, amount));
            server("Gave " + amount + " " + material + " to " + player.getName()
                    + (left.isEmpty() ? "" : " (" + left.get(0).getAmount() + " did not fit)"));
        } else if (label.equals("xp") && args.length == 1) {
            player.setLevel(Integer.parseInt(args[0]));
            server("Set the level of " + player.getName() + " to " + player.getLevel());
        } else if (label.equals("gamemode") && args.length == 1) {
            player.setGameMode(GameMode.valueOf(args[0].toUpperCase()));
            server("Set the game mode of " + player.getName() + " to " + player.getGameMode());
        } else if (label.equals("perm") && args.length == 2) {
            player.setPermission(args[0], Boolean.parseBoolean(args[1]));
            server("Permission " + args[0] + " set to " + Boolean.parseBoolean(args[1]) + " for " + player.getName());
        } else {
            PluginCommand command = getPluginCommand(label);
            if (command == null) {
                player.sendMessage("Unknown command: /" + label);
                return;
            }
            try {
                command.execute(player, label, args);
            } catch (Throwable t) {
                player.sendMessage(ChatColor.RED + "The command /" + label + " failed with an error");
                logError("Command /" + label + " of " + description.getName() + " threw an exception", t);
            }
        }
    }

    /** A click on a raw slot of the open view; carried out unless cancelled or the view changed. */
    private void click(int rawSlot, boolean shift) {
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, shift);
        callEvent(event);
        if (event.isCancelled() || player.getOpenInventory() != view) {
            return;
        }
        Inventory inv = view.getInventory(rawSlot);
        if (inv == null) {
            return;
        }
        int slot = view.convertSlot(rawSlot);
        ItemStack item = inv.getItem(slot);
        if (shift) {
            if (item != null) {
                shiftMove(view, inv, slot, item);
            }
            return;
        }
        ItemStack cursor = player.cursorOrNull();
        if (cursor == null && item == null) {
            return;
        }
        if (cursor == null) {
            player.putOnCursor(item);
            inv.setItem(slot, null);
        } else if (item == null) {
            inv.setItem(slot, cursor);
            player.putOnCursor(null);
        } else if (item.isSimilar(cursor)) {
            int moved = Math.max(0, Math.min(item.getMaxStackSize() - item.getAmount(), cursor.getAmount()));
            item.setAmount(item.getAmount() + moved);
            cursor.setAmount(cursor.getAmount() - moved);
            player.cursorOrNull();
        } else {
            inv.setItem(slot, cursor);
            player.putOnCursor(item);
        }
    }

    /** Moves a stack to the other inventory; in the player's own view armour is put on or taken off. */
    private void shiftMove(InventoryView view, Inventory inv, int slot, ItemStack item) {
        Inventory other = inv == view.getTopInventory() ? view.getBottomInventory() : view.getTopInventory();
        if (other.getType() == InventoryType.CRAFTING) {
            int armorSlot = HostPlayerInventory.armorSlotFor(item.getType());
            if (slot >= HostPlayerInventory.BOOTS) {
                other = inv;
            } else if (armorSlot >= 0 && inv.getItem(armorSlot) == null) {
                inv.setItem(armorSlot, item);
                inv.setItem(slot, null);
                return;
            } else {
                return;
            }
        }
        Map<Integer, ItemStack> left = other.addItem(item);
        if (left.isEmpty()) {
            inv.setItem(slot, null);
        } else {
            item.setAmount(left.get(0).getAmount());
        }
    }

    /** The cursor dragged over raw slots; unless cancelled it is spread evenly over them. */
    private void drag(Set<Integer> rawSlots) {
        InventoryView view = player.getOpenInventory();
        InventoryDragEvent event = new InventoryDragEvent(view, rawSlots);
        callEvent(event);
        ItemStack cursor = player.cursorOrNull();
        if (event.isCancelled() || player.getOpenInventory() != view || cursor == null) {
            return;
        }
        List<Integer> targets = new ArrayList<Integer>();
        for (int raw : rawSlots) {
            Inventory inv = view.getInventory(raw);
            if (inv != null) {
                ItemStack s = inv.getItem(view.convertSlot(raw));
                if (s == null || s.isSimilar(cursor)) {
                    targets.add(raw);
                }
            }
        }
        if (targets.isEmpty()) {
            return;
        }
        int each = Math.max(1, cursor.getAmount() / targets.size());
        for (int raw : targets) {
            Inventory inv = view.getInventory(raw);
            int slot = view.convertSlot(raw);
            ItemStack s = inv.getItem(slot);
            int room = cursor.getMaxStackSize() - (s == null ? 0 : s.getAmount());
            int give = Math.min(each, Math.min(room, cursor.getAmount()));
            if (give <= 0) {
                continue;
            }
            if (s == null) {
                ItemStack placed = cursor.clone();
                placed.setAmount(give);
                inv.setItem(slot, placed);
            } else {
                s.setAmount(s.getAmount() + give);
            }
            cursor.setAmount(cursor.getAmount() - give);
        }
        player.cursorOrNull();
    }

    private void move() {
        Location from = player.getLocation();
        Location to = from.clone().add(0, 0, 1);
        PlayerMoveEvent event = new PlayerMoveEvent(player, from, to);
        callEvent(event);
        if (!event.isCancelled()) {
            player.setLocation(event.getTo());
        }
    }

    private void jump() {
        if (!player.getAllowFlight()) {
            server(player.getName() + " jumps; flight is not allowed, so nothing else happens");
            return;
        }
        PlayerToggleFlightEvent event = new PlayerToggleFlightEvent(player, true);
        callEvent(event);
        if (!event.isCancelled()) {
            player.setFlying(true);
        }
    }

    private void kill(String typeName) {
        EntityType type;
        try {
            type = EntityType.valueOf(typeName.toUpperCase());
        } catch (IllegalArgumentException ex) {
            server("Unknown entity type: " + typeName);
            return;
        }
        HostLiving mob = new HostLiving(this, type, player.getLocation().add(0, 0, 2));
        mob.setKiller(player);
        EntityDeathEvent event = new EntityDeathEvent(mob, new ArrayList<ItemStack>());
        callEvent(event);
        List<String> given = new ArrayList<String>();
        for (ItemStack drop : event.getDrops()) {
            if (drop == null || drop.getType() == Material.AIR) {
                continue;
            }
            Map<Integer, ItemStack> left = player.getInventory().addItem(drop);
            given.add(describe(drop) + (left.isEmpty() ? "" : " (did not fit)"));
        }
        server(player.getName() + " killed a " + type + "; drops: " + (given.isEmpty() ? "none" : String.join("; ", given)));
    }

    private void inventoryReport() {
        Inventory inv = player.getInventory();
        String[] names = {"boots", "leggings", "chestplate", "helmet", "off hand"};
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item != null) {
                invLines.add((i < 36 ? "slot " + i : names[i - 36] + " (slot " + i + ")") + ": " + describe(item));
            }
        }
        ItemStack cursor = player.cursorOrNull();
        invLines.add("cursor: " + (cursor == null ? "empty" : describe(cursor)));
        invLines.add("level " + player.getLevel() + ", exp progress " + player.getExp() + ", total experience "
                + player.getTotalExperience());
        invLines.add("game mode " + player.getGameMode() + ", allow flight " + player.getAllowFlight() + ", flying "
                + player.isFlying() + ", velocity " + player.getVelocity());
        List<String> effects = new ArrayList<String>();
        for (PotionEffect effect : player.getActivePotionEffects()) {
            effects.add(effect.toString());
        }
        invLines.add("effects: " + (effects.isEmpty() ? "none" : String.join("; ", effects)));
    }

    private static String text(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    /** Reads console lines from standard input until end of input or "stop". */
    public static void main(String[] args) throws IOException {
        ConsoleHost host = new ConsoleHost(Paths.get(""));
        System.out.println(host.report());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().equalsIgnoreCase("stop")) {
                break;
            }
            System.out.println("> " + line);
            System.out.println(host.run(line));
        }
        try {
            host.plugin.onDisable();
        } catch (Throwable t) {
            host.logError("Could not disable " + host.description.getFullName(), t);
        }
        host.server("Stopped");
        System.out.println(host.report(false));
    }
}
