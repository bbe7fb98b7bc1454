package me.base95.EnchantsApi;

import org.bukkit.Location;
import org.bukkit.Particle;

/**
 * Spawns a burst of the given particle around a location, through the location's world.
 */
public class ParticleHandler {

	public void flameParticle(Location loc, Particle particle) {
		loc.getWorld().spawnParticle(particle, loc, 30, 0.5, 1, 0.5, 0.02);
	}
}
