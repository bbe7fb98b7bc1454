/*
 * Reads enchantment prices from the plugin config's Prices section. When a requested key is
 * missing, it writes a default of 1000 and saves the file. Each public field is filled once, when
 * the object is built, by calling getPrices with a fixed key.
 */
package config.exp.prices;

import me.base95.main.EnchantsEx;

import org.bukkit.configuration.file.FileConfiguration;

public class expprices {
	
	EnchantsEx plugin = EnchantsEx.getPlugin(EnchantsEx.class);

	FileConfiguration config = plugin.getConfig();
	
	/**
	 * Returns 0 when there is no config or no Prices section. If Prices exists but the key does
	 * not, the key is created first, so a missing Prices.double-jump returns 1000.
	 */
	public int getPrices(String priceid) {
	if(config != null 
	&& config.contains("Prices")) {
	if (!config.contains("Prices." + priceid)){
	config.set("Prices." + priceid,
	1000);
	plugin.saveConfig();
	}
	return config.getInt("Prices." + priceid);
	}
	return 0;
	}
	
	/**
	 * Java runs field initializers in declaration order, so plugin and config are already set when
	 * these calls run; placed above config, they would see null and return 0.
	 */
	public int dj = getPrices("double-jump");
	public int nv = getPrices("night-vision");
	public int eh = getPrices("extra-health");
	public int sd = getPrices("super-digging");
	public int sj = getPrices("super-jump");
	public int ss = getPrices("super-speed");
	public int in = getPrices("invisibility");
	public int regen = getPrices("regeneration");
	public int sat = getPrices("saturation");
	public int sfall = getPrices("slow-fall");
	public int wbreath = getPrices("water-breathing");
	
	

}
