/*
 * Puts one menu button in its slot, or clears that slot when disable-menu-items is true and the
 * player lacks the named permission.
 */
package me.base95.eventos;

import me.base95.main.EnchantsEx;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class MenuPermissionsHandler {

    public void checkPermission(EnchantsEx plugin,String permission, Player player, Inventory menu, int posicio, ItemStack item){
        // getBoolean returns false for a missing or non-boolean value, so only an explicit true
        // turns on the permission gate.
        if (plugin.getConfig().getBoolean("disable-menu-items")){
            if(player.hasPermission(permission)){
                menu.setItem(posicio, item);
            }else menu.setItem(posicio, null);

        }else menu.setItem(posicio, item);

    }

}
