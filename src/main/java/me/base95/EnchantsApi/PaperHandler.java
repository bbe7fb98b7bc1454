/*
 * Handles the parchment upgrade for weapons: it builds a parchment's rarity lore, and it runs the
 * result of dragging the parchment onto an item. That result is a spent try, a burned parchment, a
 * maximum-reached notice, or new attack damage and speed modifiers. getPaperHandler passes the
 * dragged cursor item and the clicked item to DragDropPaper when the clicked item has the expected
 * material. The other methods are outcome steps that change the cursor or item meta, then play
 * sounds, send chat messages and usually close the inventory. The lore layout built here is shared
 * with triesDrag, which rewrites the "Tries" line by its list index.
 */
package me.base95.EnchantsApi;

import java.util.List;
import java.util.UUID;

import me.base95.attributes.DragDropPaper;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PaperHandler {
	/**
	 * Used only by paperDestroyed, to draw flame particles where the parchment burned.
	 */
	ParticleHandler ph = new ParticleHandler();
	
	/**
	 * Nothing happens unless the clicked item's type equals material; note that damageAttribute is
	 * given damage before speed, the reverse of this method's own parameter order.
	 */
	public void getPaperHandler(Player player, ItemStack current, ItemStack cursor, Material material, double default_speed, double default_damage) {
		if(current.getType().equals(material))
        {
            new DragDropPaper().damageAttribute(current, cursor, default_damage, default_speed, player);
        }

    }
	/**
	 * Maps the rarity case-insensitively to a success percentage and a try count: legendary 10%/3,
	 * exotic 35%/2, rare 50%/1, ancient 25%/2, common 90%/1; any other string adds no lore at all.
	 */
	public void getPaperDisplayname(List<String> paperlore,String sRandom, float randomNum, float randomNum2) {
		  switch(sRandom.toLowerCase()) {
		  case "legendary":
			  getDisplaynameOptions(paperlore, sRandom, randomNum, randomNum2, 10, 3);	   
		   break;
		  case "exotic":
			  getDisplaynameOptions(paperlore, sRandom, randomNum, randomNum2, 35, 2);	   
		   break;
		  case "rare":
			  getDisplaynameOptions(paperlore, sRandom, randomNum, randomNum2, 50, 1);	   
		   break;
		  case "ancient":
			  getDisplaynameOptions(paperlore, sRandom, randomNum, randomNum2, 25, 2);	   
		   break;
		  case "common":
			  getDisplaynameOptions(paperlore, sRandom, randomNum, randomNum2, 90, 1);
		   break;
		  }
	}
	/**
	 * Appends six lines; when the list starts empty, "Type" lands at index 1 and "Tries" at index
	 * 2, the index triesDrag overwrites. The rarity text is shown as passed, not lowercased, and
	 * the floats print with Java's default formatting, e.g. 1.5f becomes "+1.5".
	 */
	public void getDisplaynameOptions(List<String> paperlore,String sRandom, float randomNum, float randomNum2, int probability, int tries ) {
		paperlore.add("");
		paperlore.add(ChatColor.GRAY + "Type: " + ChatColor.GOLD  + ChatColor.BOLD + sRandom);
		paperlore.add(ChatColor.GRAY + "Tries: " + ChatColor.GREEN + tries); 
		paperlore.add(ChatColor.WHITE + "" + ChatColor.BOLD + "+" + randomNum + "" + ChatColor.RED + ChatColor.BOLD + " Attack Damage");
		paperlore.add(ChatColor.WHITE + "" + ChatColor.BOLD + "+" + randomNum2 + "" + ChatColor.RED + ChatColor.BOLD + " Attack Speed");
		paperlore.add(ChatColor.GREEN + "" + ChatColor.BOLD + probability + "" + "% of success");
	}
	/**
	 * Only the local copy of tries is decremented, so a caller passing 2 sees the lore read
	 * "Tries: 1" while its own variable stays 2; lore needs at least three entries or set(2)
	 * throws.
	 */
	public void triesDrag(int tries, List<String> lore, ItemStack cursor, Player player, ItemMeta meta, Location loc, String getTriesNames) {
		   tries--;
		   lore.set(2, ChatColor.GRAY + "Tries: " + ChatColor.GREEN + tries); 
		   player.playSound(loc, Sound.BLOCK_SAND_STEP,1, 0.2F);
		   // The lore change reaches the held parchment only after the meta is written back onto
		   // the cursor item on the next line.
		   meta.setLore(lore);
		   cursor.setItemMeta(meta);
		   player.sendMessage("The parchment seems to be " + ChatColor.AQUA + getTriesNames);
	}
	/**
	 * Clearing the cursor deletes the parchment the player was dragging, before the inventory
	 * closes and flames are drawn at loc.
	 */
	public void paperDestroyed(Player player, Location loc) {
		player.playSound(loc, Sound.ENTITY_GENERIC_BURN, 1, 0.2F);
	    player.setItemOnCursor(null);
	    player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Destroyed" + ChatColor.WHITE + "*" + ChatColor.WHITE + " The parchment burned and turned into ashes");
	    player.closeInventory();
	    ph.flameParticle(loc, Particle.FLAME);
	}
	/**
	 * Only feedback: no item, cursor or meta is changed here.
	 */
	public void maxReached(Player player, Location loc) {
		  player.playSound(loc, Sound.ITEM_SHIELD_BREAK,2, 0.2F);
	      player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Failed" + ChatColor.WHITE + "*" + ChatColor.RED + " Max" + ChatColor.WHITE + " Attack Damage" + ChatColor.AQUA + " and " + ChatColor.WHITE + "Attack Speed" + ChatColor.GREEN + " reached");
	}
	/**
	 * Consumes the parchment by clearing the cursor but leaves the target item's meta untouched.
	 */
	public void dragPaperSuccess(Player player, Location loc, double aIncrement, double sIncrement) {
		player.playSound(loc, Sound.BLOCK_BEACON_POWER_SELECT,2, 0.2F);
        player.playSound(loc, Sound.BLOCK_ANVIL_USE,2, 0.2F);
        player.setItemOnCursor(null);
        player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Success" + ChatColor.WHITE + "*" + ChatColor.WHITE + " Added +" + ChatColor.GREEN + aIncrement + "" + ChatColor.AQUA + " Attack Damage" + ChatColor.WHITE + " and +" + ChatColor.GREEN + sIncrement + ChatColor.AQUA + " Attack Speed");
        player.closeInventory();
	}
	/**
	 * Adds one ADD_NUMBER main-hand modifier per attribute, valued default plus increment, e.g.
	 * default_damage 5 and aIncrement 1.5 give 6.5. Each gets a fresh random UUID, and modifiers
	 * already on those attributes are kept. The modifier parameters are only overwritten locally;
	 * the caller's references do not change.
	 */
	public void addWeaponAttributes(Player player, Location loc, AttributeModifier DamageModifier, AttributeModifier SpeedModifier, ItemStack current, ItemMeta im, double default_damage, double default_speed, double aIncrement, double sIncrement) {
		 DamageModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", default_damage + aIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
	     im.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, DamageModifier);
	     
	     SpeedModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", default_speed + sIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
	     im.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, SpeedModifier);
	      
	     // The meta is written back onto the item before the cursor is cleared, so the upgrade is
	     // stored even though the parchment disappears.
	     current.setItemMeta(im);
	     
	     player.setItemOnCursor(null);
	     player.playSound(loc, Sound.BLOCK_BEACON_POWER_SELECT,2, 0.2F);
         player.playSound(loc, Sound.BLOCK_ANVIL_USE,2, 0.2F);
         player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Success" + ChatColor.WHITE + "*" + ChatColor.WHITE + " Added +" + ChatColor.GREEN + aIncrement + "" + ChatColor.AQUA + " Attack Damage" + ChatColor.WHITE + " and +" + ChatColor.GREEN + sIncrement + ChatColor.AQUA + " Attack Speed");
         player.closeInventory();
                                         

	}
	/**
	 * Removing every modifier on both attributes first means the item ends up with exactly the one
	 * new damage and speed modifier, not a growing stack.
	 */
	public void removeWeapAttributes(Player player, Location loc, AttributeModifier DamageModifier, AttributeModifier SpeedModifier, ItemStack current, ItemMeta im, double default_damage, double default_speed, double aIncrement, double sIncrement) {
		  im.removeAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE);
		  im.removeAttributeModifier(Attribute.GENERIC_ATTACK_SPEED);
		  
		  DamageModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", default_damage + aIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
	      im.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, DamageModifier);
	      
	      SpeedModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", default_speed + sIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
	      im.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, SpeedModifier);
	      current.setItemMeta(im);
	      
	      player.playSound(loc, Sound.BLOCK_BEACON_POWER_SELECT,2, 0.2F);
	      player.playSound(loc, Sound.BLOCK_ANVIL_USE,2, 0.2F);
	      player.setItemOnCursor(null); 
	      player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Success" + ChatColor.WHITE + "*" + ChatColor.WHITE + " Added +" + ChatColor.GREEN + aIncrement + "" + ChatColor.AQUA + " Attack Damage" + ChatColor.WHITE + " and +" + ChatColor.GREEN + sIncrement + ChatColor.AQUA + " Attack Speed");
	      player.closeInventory();
	      
	}
	/**
	 * Replaces only the damage modifiers and leaves speed modifiers as they were; the player gets
	 * both a damage success message and a "max Attack Speed reached" notice.
	 */
	public void removeDamageAttribute(Player player, Location loc, AttributeModifier DamageModifier, ItemStack current, ItemMeta im, double default_damage, double aIncrement) {
		  im.removeAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE);
		  DamageModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackDamage", default_damage + aIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
	      im.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, DamageModifier);           
	      current.setItemMeta(im);
	      player.setItemOnCursor(null);
	      player.playSound(loc, Sound.BLOCK_BEACON_POWER_SELECT,2, 0.2F);
	      player.playSound(loc, Sound.BLOCK_ANVIL_USE,2, 0.2F);
	      
	      player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Success" + ChatColor.WHITE + "*" + ChatColor.WHITE + " Added +" + ChatColor.GREEN + aIncrement + "" + ChatColor.AQUA + " Attack Damage");
          player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Failed" + ChatColor.WHITE + "*" + ChatColor.RED + " Max" + ChatColor.WHITE + " Attack Speed" + ChatColor.GREEN + " reached");  
          player.closeInventory();
	}
	/**
	 * Mirror of removeDamageAttribute for speed: damage modifiers stay, and the second message
	 * reports that the damage maximum was reached.
	 */
	public void removeSpeedAttribute(Player player, Location loc, AttributeModifier SpeedModifier, ItemStack current, ItemMeta im, double default_speed, double sIncrement) {

		    im.removeAttributeModifier(Attribute.GENERIC_ATTACK_SPEED);
		    SpeedModifier = new AttributeModifier(UUID.randomUUID(), "generic.attackSpeed", default_speed + sIncrement, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
		    		    	
		    im.addAttributeModifier(Attribute.GENERIC_ATTACK_SPEED, SpeedModifier);                 
		    current.setItemMeta(im);
		    player.playSound(loc, Sound.BLOCK_BEACON_POWER_SELECT,2, 0.2F);
		    player.playSound(loc, Sound.BLOCK_ANVIL_USE,2, 0.2F);
		    player.setItemOnCursor(null);
		              
		    player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Success" + ChatColor.WHITE + "*" + ChatColor.WHITE + " Added +" + ChatColor.GREEN + sIncrement + "" + ChatColor.AQUA + " Attack Speed");
            player.sendMessage(ChatColor.WHITE + "*" + ChatColor.AQUA + "Failed" + ChatColor.WHITE + "*" + ChatColor.RED + " Max" + ChatColor.WHITE + " Attack Damage" + ChatColor.GREEN + " reached");
            player.closeInventory();

	}
}
