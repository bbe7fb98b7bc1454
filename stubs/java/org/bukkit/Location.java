// Stand-in for the Bukkit API of the Minecraft server, written for this plug-in; not the real API.
package org.bukkit;

import org.bukkit.util.Vector;

/** A position in a world with a facing; yaw 0 and pitch 0 look along +z. */
public class Location implements Cloneable {
    private World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z) {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    /** The unit vector the location faces. */
    public Vector getDirection() {
        double yawR = Math.toRadians(yaw);
        double pitchR = Math.toRadians(pitch);
        double xz = Math.cos(pitchR);
        // Adding 0.0 turns a negative zero into a plain zero.
        return new Vector(-xz * Math.sin(yawR) + 0.0, -Math.sin(pitchR) + 0.0, xz * Math.cos(yawR) + 0.0);
    }

    public Location add(double dx, double dy, double dz) {
        x += dx;
        y += dy;
        z += dz;
        return this;
    }

    @Override
    public Location clone() {
        return new Location(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString() {
        return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z
                + ",yaw=" + yaw + ",pitch=" + pitch + "}";
    }
}
