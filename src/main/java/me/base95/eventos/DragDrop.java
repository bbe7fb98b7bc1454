/*
 * Lets a player upgrade a sword, tool or piece of armor by holding a named feather on the cursor
 * and clicking it onto the item. Each click builds a local class whose methods share the event,
 * the clicking player and the cursor item read at the start. Each method handles one kind of
 * upgrade and acts only when every check passes: the cursor holds exactly one item of the given
 * material whose display name contains the given name, and the clicked item is of the matching
 * gear type. Most methods record the upgrade as a lore line and skip it if that exact line is
 * already there; the speed method also adds a movement speed modifier, and the sword method
 * renames and enchants instead. When all checks pass, the click is cancelled so the server does
 * not carry out its normal pick-up or swap.
 */
package me.base95.eventos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Keeps no state between clicks apart from the static meta string; everything a check needs is
 * read from the current event.
 */
public class DragDrop implements Listener{
	
	/**
	 * Public, static and not final, so any class can read or reassign it without an instance.
	 */
	public static String meta = "Dios Tito";
	
	/**
	 * Runs on every inventory click and calls the apply methods one after another. A method whose
	 * checks fail returns without touching the event, so a click that matches none of them
	 * proceeds as a normal click.
	 */
	@EventHandler
    public void onClickyThing(InventoryClickEvent e) {
        // The cast assumes the clicker is a Player; getWhoClicked returns a HumanEntity, and any
        // other kind of clicker would make the cast throw.
        final Player player = (Player)e.getWhoClicked();
        // Read once before any apply method runs. Every method's checks use this same reference,
        // including methods that run after an earlier one has called setItemOnCursor(null).
        final ItemStack cursor = e.getCursor();
        // Declared inside the handler so its methods can use e, player and cursor directly instead
        // of taking them as parameters. Each method repeats the same chain of nested checks in the
        // same order and differs only in the accepted gear types and in what it writes.
        class createitem
        {
            /**
             * Renames a sword to name and adds ench at level. ignoreLevelRestriction is passed to
             * addEnchant, so true allows levels above the enchantment's normal maximum.
             */
            public void createSword(final Material objecte, final Enchantment ench, final int level, final boolean ignoreLevelRestriction, final String name) {

                // if the cursor slot isn't clear
                if (cursor != null) {

                    // if the cursor item is of the expected material
                    if (cursor.getType().equals(objecte)) {

                        // if the cursor item has a meta / display
                        if (cursor.hasItemMeta()) {

                            // if the cursor item's name contains the given name
                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                // if click slot has item
                                if (e.getCurrentItem() != null) {

                                    // if the clicked item is a sword
                                    if (e.getCurrentItem().getType().equals(Material.DIAMOND_SWORD) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_SWORD) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_SWORD) ||
                                            e.getCurrentItem().getType().equals(Material.WOODEN_SWORD) ||
                                            e.getCurrentItem().getType().equals(Material.STONE_SWORD)) {

                                        // A stack of more than one feather is ignored outright, so
                                        // one application uses up exactly one feather. With two
                                        // feathers on the cursor nothing is applied, the event is
                                        // not cancelled, and the click goes ahead normally.
                                        if(cursor.getAmount() == 1) {

                                            // Only for a creative-mode player whose open view is
                                            // their own inventory, which reports the type
                                            // CRAFTING. The view is closed before the item is
                                            // changed, and the rest of the method still runs.
                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            // The cursor is cleared before the clicked item is
                                            // edited, which uses up the single feather. There is
                                            // no already-applied check here, so another matching
                                            // feather renames the sword again and re-adds the same
                                            // enchantment at the same level.
                                            player.setItemOnCursor(null);
                                            // current is the item in the clicked slot. The
                                            // returned ItemMeta is edited separately, and the
                                            // changes reach the item only when they are written
                                            // back with setItemMeta.
                                            final ItemStack current = e.getCurrentItem();
                                            final ItemMeta im = current.getItemMeta();
                                            im.setDisplayName(name);
                                            im.addEnchant(ench, level, ignoreLevelRestriction);
                                            current.setItemMeta(im);
                                            // The name keeps any color codes it carries, and
                                            // ChatColor.WHITE makes the word applied white
                                            // whatever color the name ends in.
                                            player.sendMessage(name + ChatColor.WHITE + " applied");
                                            // Cancelling stops the normal click action, which
                                            // would otherwise place or swap items between the
                                            // cursor and the clicked slot.
                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Same chain of checks as the sword method, but it accepts boots and stores the name
             * as a lore line instead of renaming or enchanting.
             */
            public void createDjump(final Material objecte, final String name) {

                if (cursor != null) {   //Makes sure item cursor is not empty

                    if (cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    // Only these five boot materials pass. Any other item,
                                    // including other armor pieces, leaves the click to the
                                    // server.
                                    if(e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS)) {

                                        // As in every apply method, a cursor stack larger than one
                                        // skips the whole upgrade and leaves the event
                                        // uncancelled.
                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            // getLore gives null when the item has no lore. The
                                            // list it returns is edited in place below and then
                                            // written back with setLore.
                                            List<String> lore  =  im.getLore();

                                            // Null lore and empty lore both go to the else branch,
                                            // which replaces the lore with a new one-line list
                                            // holding only name.
                                            if(lore != null && !lore.isEmpty()) {

                                                // contains compares whole lines with equals, so a
                                                // lore line that only includes name inside a longer
                                                // string does not count as already applied. The
                                                // cursor test above is looser: it accepts any
                                                // display name that merely contains name.
                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    // On a duplicate the feather stays on the cursor,
                                                    // yet the click is still cancelled below, so the
                                                    // item in the slot is not picked up.
                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                // The feather is used up here and the lore is set,
                                                // but no chat message is sent on this path.
                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                            }

                                            // Reached on both the applied path and the
                                            // already-applied path, so any click that passes every
                                            // check is cancelled.
                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            /**
             * Boot upgrade that adds a lore line and also raises movement speed while the boots
             * are worn. The speed modifier is added only when the meta has no attribute modifiers
             * yet.
             */
            public void createSpeed(final Material objecte, final String name) {

                if (cursor != null) {

                    // Same material test as the other methods, with an extra guard that getType is
                    // not null before equals is called.
                    if (cursor.getType() != null && cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    if(e.getCurrentItem().getType() != null && (e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS))) {

                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            if(lore != null && !lore.isEmpty()) {

                                                if(!lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);

                                                    // Skipped when the meta already has any attribute
                                                    // modifier, whether from this upgrade or from
                                                    // elsewhere. Boots that already carry modifiers
                                                    // therefore get the lore line but no speed modifier.
                                                    if (!im.hasAttributeModifiers()) {

                                                        // ADD_SCALAR adds amount times the base value, so
                                                        // 1.0 doubles base speed: a base of 0.1 becomes 0.1
                                                        // × (1 + 1.0) = 0.2. A random UUID gives each
                                                        // modifier its own identity, and EquipmentSlot.FEET
                                                        // applies the modifier only while the boots are
                                                        // worn.
                                                        final AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "generic.moveSpeed", 1.0, AttributeModifier.Operation.ADD_SCALAR, EquipmentSlot.FEET);
                                                        im.addAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED, modifier);
                                                    }

                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                // Same steps as the path above, but it starts from a
                                                // fresh one-line list. The modifier check is
                                                // repeated so that both paths leave the boots in the
                                                // same state.
                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);

                                                if (!im.hasAttributeModifiers()) {

                                                    final AttributeModifier modifier = new AttributeModifier(UUID.randomUUID(), "generic.moveSpeed", 1.0, AttributeModifier.Operation.ADD_SCALAR, EquipmentSlot.FEET);
                                                    im.addAttributeModifier(Attribute.GENERIC_MOVEMENT_SPEED, modifier);
                                                }

                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            // Cancelled on every path that got past the
                                            // single-feather check, including the duplicate path
                                            // where the feather stays on the cursor.
                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Chestplate upgrade that writes only the lore line; it adds no attribute or
             * enchantment. It is called for two names, item4 and item9, so one chestplate can
             * carry both lines, each added by its own feather.
             */
            public void createHealthBoost(final Material objecte, final String name) {

                if (cursor != null) {

                    if (cursor.getType() != null && cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    // Five chestplate materials pass. Any other item leaves the
                                    // click untouched.
                                    if(e.getCurrentItem().getType() != null && (e.getCurrentItem().getType().equals(Material.DIAMOND_CHESTPLATE) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_CHESTPLATE) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_CHESTPLATE) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_CHESTPLATE) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_CHESTPLATE))) {

                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            // Same lore rule as the boot methods: null or empty
                                            // lore becomes a one-line list, an exact existing line
                                            // is reported as already applied, and otherwise name
                                            // is appended after the existing lines.
                                            if(lore != null && !lore.isEmpty()) {

                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                // Unlike the boot method above, this fresh-lore path
                                                // does send the applied message.
                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Lore-only upgrade that accepts the same five boot materials as the other boot
             * methods. One pair of boots can therefore collect several boot lore lines, one for
             * each distinct name.
             */
            public void createBoots(final Material objecte, final String name) {

                if (cursor != null) {   //Makes sure item cursor is not empty

                    if (cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    // Same boot list as the other boot methods, so a feather whose
                                    // display name contains more than one of the names passes more
                                    // than one method's checks.
                                    if(e.getCurrentItem().getType().equals(Material.DIAMOND_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_BOOTS) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_BOOTS)) {

                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            if(lore != null && !lore.isEmpty()) {

                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Lore-only upgrade for leggings. It is called for both item10 and item11, so one pair
             * can carry both lines, each added by its own feather.
             */
            public void createLeggings(final Material objecte, final String name) {

                if (cursor != null) {   //Makes sure item cursor is not empty

                    if (cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    // Only these five leggings materials pass.
                                    if(e.getCurrentItem().getType().equals(Material.DIAMOND_LEGGINGS) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_LEGGINGS) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_LEGGINGS) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_LEGGINGS) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_LEGGINGS)) {

                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            if(lore != null && !lore.isEmpty()) {

                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Lore-only upgrade for helmets, called for both item8 and item12.
             */
            public void createHead(final Material objecte, final String name) {

                if (cursor != null) {   //Makes sure item cursor is not empty

                    if (cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    // Only these five helmet materials pass; any other head item
                                    // leaves the click untouched.
                                    if(e.getCurrentItem().getType().equals(Material.DIAMOND_HELMET) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_HELMET) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_HELMET) ||
                                            e.getCurrentItem().getType().equals(Material.CHAINMAIL_HELMET) ||
                                            e.getCurrentItem().getType().equals(Material.LEATHER_HELMET)) {

                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            if(lore != null && !lore.isEmpty()) {

                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Lore-only upgrade for digging tools. Five pickaxe and five shovel materials pass;
             * axes, hoes and swords do not.
             */
            public void createDigg(final Material objecte, final String name) {

                if (cursor != null) {   //Makes sure item cursor is not empty

                    if (cursor.getType().equals(objecte)) {

                        if (cursor.hasItemMeta()) {

                            if (cursor.getItemMeta().getDisplayName().contains(name)) {

                                if(e.getCurrentItem() != null) {

                                    if(e.getCurrentItem().getType().equals(Material.DIAMOND_PICKAXE) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_PICKAXE) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_PICKAXE) ||
                                            e.getCurrentItem().getType().equals(Material.STONE_PICKAXE) ||
                                            e.getCurrentItem().getType().equals(Material.WOODEN_PICKAXE) ||
                                            e.getCurrentItem().getType().equals(Material.DIAMOND_SHOVEL) ||
                                            e.getCurrentItem().getType().equals(Material.GOLDEN_SHOVEL) ||
                                            e.getCurrentItem().getType().equals(Material.IRON_SHOVEL) ||
                                            e.getCurrentItem().getType().equals(Material.STONE_SHOVEL) ||
                                            e.getCurrentItem().getType().equals(Material.WOODEN_SHOVEL)) {

                                        // The same single-feather rule: a larger stack leaves both
                                        // the tool and the event untouched.
                                        if (cursor.getAmount() == 1) {

                                            if(e.getInventory().getType().equals(InventoryType.CRAFTING) && player.getGameMode().equals(GameMode.CREATIVE)) {

                                                player.closeInventory();
                                            }

                                            final ItemStack is = e.getCurrentItem();
                                            final ItemMeta im = is.getItemMeta();

                                            List<String> lore  =  im.getLore();

                                            if(lore != null && !lore.isEmpty()) {

                                                if(lore != null && !lore.contains(name)) {

                                                    lore.add(name);
                                                    player.setItemOnCursor(null);
                                                    im.setLore(lore);
                                                    is.setItemMeta(im);
                                                    player.sendMessage(name + ChatColor.WHITE + " applied");

                                                } else {

                                                    player.sendMessage(name + " already applied");
                                                }

                                            } else {

                                                List<String> newlore = new ArrayList<>();
                                                newlore.add(name);
                                                player.setItemOnCursor(null);
                                                im.setLore(newlore);
                                                is.setItemMeta(im);
                                                player.sendMessage(name + ChatColor.WHITE + " applied");
                                            }

                                            e.setCancelled(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        
        // A fresh instance for each click. The class has no fields of its own, so nothing carries
        // over from one click to the next.
        final createitem ci = new createitem();

        // Every call runs on every click, in this order, and each one tests the cursor against its
        // own name. A later call still runs after an earlier one has applied its upgrade and
        // cancelled the event, and it sees the same cursor reference.
        ci.createDjump(Material.FEATHER, CustomMenu.item2);
        ci.createSpeed(Material.FEATHER, CustomMenu.item3);
        ci.createHealthBoost(Material.FEATHER, CustomMenu.item4);
        ci.createDigg(Material.FEATHER, CustomMenu.item5);
        ci.createBoots(Material.FEATHER, CustomMenu.item6);
        ci.createHead(Material.FEATHER, CustomMenu.item8);
        // Second chestplate upgrade, handled by the same method under a different name.
        ci.createHealthBoost(Material.FEATHER, CustomMenu.item9);
        ci.createLeggings(Material.FEATHER, CustomMenu.item10);
        // Second leggings upgrade, handled by the same method as item10.
        ci.createLeggings(Material.FEATHER, CustomMenu.item11);
        // Second helmet upgrade, handled by the same method as item8.
        ci.createHead(Material.FEATHER, CustomMenu.item12);
        
	}
}
