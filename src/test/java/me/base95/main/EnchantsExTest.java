/*
 * Checks what starting the plug-in does: the enable message, the config written from the bundled
 * one, the command executors and the listeners in registration order. The startup report is held
 * in started. A later host on the same folder must keep an edited config and add prices that are
 * missing.
 */
package me.base95.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import config.exp.prices.expprices;
import consolehost.ConsoleHost;
import eventos.customEnchants.ArmorPotionEffect;
import eventos.customEnchants.DoubleJumpEnch;
import eventos.customEnchants.RemovePotionEffects;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.base95.HostSession;
import me.base95.MenuHandlers.ArmorDragDrop;
import me.base95.MenuHandlers.ArmorHandler;
import me.base95.MenuHandlers.CustomKitsHandler;
import me.base95.MenuHandlers.KitsHandler;
import me.base95.MenuHandlers.TinkerHandler;
import me.base95.MenuHandlers.TraderHandler;
import me.base95.attributes.DragDropPaper;
import me.base95.comandos.enchant;
import me.base95.comandos.tinkerer;
import me.base95.eventos.BookDragDrop;
import me.base95.eventos.BooksHandler;
import me.base95.eventos.CustomHandler;
import me.base95.eventos.DragDrop;
import me.base95.eventos.EntitiyDeathReward;
import me.base95.eventos.MainHandler;
import me.base95.eventos.MenuHandler;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

public class EnchantsExTest extends HostSession {

	@Test
	void startWritesTheConfigOnceAndWiresCommandsAndListeners() throws Exception {
		assertTrue(started.contains("[EnchantsExPlus] ENABLED"), started);
		try (InputStream bundled = EnchantsEx.class.getClassLoader().getResourceAsStream("config.yml")) {
			// The written config must match the bundled resource character for character as UTF-8
			// text.
			assertEquals(new String(bundled.readAllBytes(), StandardCharsets.UTF_8), config());
		}
		assertTrue(Bukkit.getPluginCommand("enchant").getExecutor() instanceof enchant);
		assertTrue(Bukkit.getPluginCommand("tinkerer").getExecutor() instanceof tinkerer);
		List<Class<?>> listeners = new ArrayList<>();
		for (Listener l : host.getListeners()) {
			listeners.add(l.getClass());
		}
		// The host lists each listener once, in the order it was first registered, so this checks
		// the registration order as well.
		assertEquals(Arrays.asList(MenuHandler.class, MainHandler.class, BooksHandler.class, CustomHandler.class,
				ArmorHandler.class, TinkerHandler.class, TraderHandler.class, KitsHandler.class,
				CustomKitsHandler.class, DoubleJumpEnch.class, ArmorPotionEffect.class, DragDrop.class,
				BookDragDrop.class, ArmorDragDrop.class, RemovePotionEffects.class, DragDropPaper.class,
				EntitiyDeathReward.class), listeners);

		editConfig("sharpness: 500", "sharpness: 42");
		// A second start on the same folder must not overwrite the edited price.
		new ConsoleHost(dir);
		assertTrue(config().contains("sharpness: 42"));
	}

	@Test
	void updateCheckThatNothingAnswersReportsTheError() {
		// Nothing answers the update check in the test setup, so startup must report the error.
		assertTrue(started.contains("[EnchantsExPlus] Error while checking for updates."), started);
	}

	@Test
	void aPriceMissingUnderPricesIsWrittenAs1000() throws Exception {
		new ConsoleHost(dir);
		assertEquals(500, new expprices().getPrices("sharpness"));
		// An enchantment missing under prices reads as 1000, and that default is then written into
		// the config, with the kits section still in place.
		assertEquals(1000, new expprices().getPrices("new-enchantment"));
		assertTrue(config().contains("new-enchantment: 1000"), config());
		assertTrue(config().contains("Custom Kits"));
	}
}
