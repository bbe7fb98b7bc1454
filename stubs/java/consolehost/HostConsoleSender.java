// Console host for the stand-in of the Bukkit API (Minecraft server), written for this plug-in; not the real API.
package consolehost;

import org.bukkit.command.ConsoleCommandSender;

/** The console: messages go to the host's report; it holds every permission. */
public class HostConsoleSender implements ConsoleCommandSender {
    private final ConsoleHost host;

    public HostConsoleSender(ConsoleHost host) {
        this.host = host;
    }

    @Override
    public void sendMessage(String message) {
        host.consoleMessage(message);
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }
}
