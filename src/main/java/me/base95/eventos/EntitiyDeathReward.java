/*
 * Adds a parchment item to the drops when a player kills one of the listed entity types and the
 * random roll succeeds. The find is announced to the killer with a chat message, flame particles
 * and a sound at the killer's location.
 */
package me.base95.eventos;

import me.base95.EnchantsApi.ParticleHandler;
import me.base95.attributes.DragDropPaper;
import me.base95.attributes.NewPaper;

import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

public class EntitiyDeathReward implements Listener {
	
	/**
	 * One ParticleHandler is kept for all deaths rather than built for each event.
	 */
	ParticleHandler ph = new ParticleHandler();

    @EventHandler
    public void onEntityDeath(EntityDeathEvent e) {
    	
        LivingEntity entity = e.getEntity();
        
        // Drawn on every death, before the type and killer checks. The odds come from
        // DragDropPaper.getRandomBoolean with 30f.
        boolean val = DragDropPaper.getRandomBoolean(30f);
  
        // getKiller returns null when no player landed the killing blow, and instanceof is false
        // for null, so only player kills of these types pass.
        if (entity.getType() != null && (entity.getType() == EntityType.PIG ||
        								 entity.getType() == EntityType.COW ||
        								 entity.getType() == EntityType.SHEEP ||
        								 entity.getType() == EntityType.CHICKEN ||
        								 entity.getType() == EntityType.LLAMA ||
        								 entity.getType() == EntityType.HORSE ||
        								 entity.getType() == EntityType.ZOMBIE ||
        								 entity.getType() == EntityType.VILLAGER ||
        								 entity.getType() == EntityType.CREEPER ||
        								 entity.getType() == EntityType.SKELETON ||
        								 entity.getType() == EntityType.PIG_ZOMBIE ||
        								 entity.getType() == EntityType.CAVE_SPIDER ||
        								 entity.getType() == EntityType.SPIDER ||
        								 entity.getType() == EntityType.BAT ||
        								 entity.getType() == EntityType.PLAYER) && 
            entity.getKiller() instanceof Player && val) {
        	
        NewPaper noupaper = new NewPaper();
        ItemStack dropPaper = noupaper.createNewPaper();
        
        // Added to the event's drop list, so the parchment falls together with the entity's normal
        // drops.
        e.getDrops().add(dropPaper);
        entity.getKiller().sendMessage("Mmm..Whats this...? Seems like a " + ChatColor.AQUA + "Parchment");
        
        ph.flameParticle(entity.getKiller().getLocation(), Particle.FLAME);
        // Volume 2 and pitch 0.2; the sound is played through the killer's Player object at the
        // killer's location.
        entity.getKiller().playSound(entity.getKiller().getLocation(), Sound.BLOCK_BEACON_POWER_SELECT, 2, 0.2f);
        }
    }

}
