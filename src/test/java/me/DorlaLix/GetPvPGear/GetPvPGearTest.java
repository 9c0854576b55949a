/*
 * Runs the GetPvPGear plug-in on StandInServer and checks what its /pvp command prints and what it
 * does to a player's inventory, health, food and fire. Each test first calls start, which may
 * write a config.yml into a temporary plugins folder, captures System.out and enables the plug-in
 * with four players. After that, run feeds typed lines to the server and returns only the text
 * those lines printed, with colour codes removed.
 */
package me.DorlaLix.GetPvPGear;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;
import standin.StandInServer.StandInPlayer;

public class GetPvPGearTest
{
  /**
   * The reply a user gets while gear is turned off; several tests expect it.
   */
  private static final String OFF = "[user] /PvP Is turned off!\n";

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * run clears this before each batch, so a result holds only that batch's output.
   */
  private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
  private StandInServer server;
  private StandInPlayer user;

  /** Loads the plug-in over the config.yml given, if any. */
  private Path start(String config) throws Exception
  {
    // This is the data folder the server gives the plug-in, as init puts it under plugins/ with
    // the plug-in's name.
    Path file = this.folder.newFolder("plugins", "GetPvPGear").toPath().resolve("config.yml");
    // With null, nothing is written, so the plug-in starts without a config.yml and must create
    // one itself.
    if (config != null) {
      Files.write(file, config.getBytes());
    }
    // Output must be captured before the server is built, since its constructor already calls
    // onEnable.
    System.setOut(new PrintStream(this.printed));
    // Each spec is NAME=node,node; none holds no node at all.
    this.server = new StandInServer(this.folder.getRoot(), "user=GetPvPGear.user", "admin=GetPvPGear.user,GetPvPGear.admin",
      "none", "boss=GetPvPGear.admin");
    this.user = this.server.players.get("user");
    return file;
  }

  private String run(String... lines)
  {
    this.printed.reset();
    for (String line : lines) {
      this.server.run(line);
    }
    // Drops each section sign together with the code letter after it, so ChatColor codes never
    // reach the compared text.
    return this.printed.toString().replaceAll("\u00a7.", "");
  }

  @Test
  public void enablingWritesAMissingConfigWithGearOff() throws Exception
  {
    // The written default file has 12 lines, and gear stays off, so armour and stats are
    // unchanged.
    assertEquals(12, Files.readAllLines(start(null)).size());
    assertEquals(OFF + "armour [null, null, null, null], health 20.0, food 20, fire 0\n", run("user /pvp gear", "inv user"));
  }

  @Test
  public void disablingTurnsGearOff() throws Exception
  {
    start("CommandEnabled: true\n");
    this.server.plugin.onDisable();
    assertEquals(OFF, run("user /pvp gear"));
  }

  @Test
  public void helpShowsTheMenuEvenWithAnUnknownItemId() throws Exception
  {
    start("Sword: 9999\n");
    // Id 9999 matches no Material, yet the two replies must still span 12 lines.
    assertEquals(12, run("user /pvp", "boss /pvp help").split("\n").length);
  }

  @Test
  public void toggleTurnsGearOnAndOff() throws Exception
  {
    start(null);
    assertEquals("[admin] /PvP turned on!\n[admin] /PvP turned off!\n", run("admin /pvp toggle", "admin /pvp toggle"));
  }

  @Test
  public void reloadReadsTheEditedConfigAndKeepsTheToggle() throws Exception
  {
    // start returns the config path, so the file is rewritten after enabling; the reload must read
    // InvFill 297 (BREAD) and keep CommandEnabled on, though the new file drops it.
    Files.write(start("CommandEnabled: true\n"), "InvFillOn: true\nInvFill: 297\n".getBytes());
    assertEquals("[admin] [GetPvPGear] Config Reloaded\n[GetPvPGear] admin Reloaded GetPvPGear v1.0\n", run("admin /pvp reload"));
    run("user /pvp gear");
    assertEquals("BREAD x1", this.user.slots[35].toString());
  }

  @Test
  public void gearReplacesTheInventoryAndHealsWhileOn() throws Exception
  {
    start(null);
    // The bow in slot 35 and the low health, food and fire must all be replaced.
    this.user.setItem(35, new ItemStack(Material.BOW));
    this.user.setHealth(4);
    this.user.setFoodLevel(3);
    this.user.setFireTicks(100);
    run("admin /pvp toggle");
    // RED_ROSE entries are removed first, so the filled slots are not checked, whatever their
    // count.
    assertEquals("[user] Given a set of PvP gear!\n0 DIAMOND_SWORD x1, 1 BOW x1, 2 ARROW x32, 3 BREAD x16, armour [IRON_BOOTS x1, "
      + "IRON_LEGGINGS x1, IRON_CHESTPLATE x1, IRON_HELMET x1], health 20.0, food 20, fire 0\n",
      run("user /pvp gear", "inv user").replaceAll("\\d+ RED_ROSE x1, ", ""));
  }

  @Test
  public void withoutInvFillOnOnlyFoodAndBowAreGiven() throws Exception
  {
    start("CommandEnabled: true\nInvFillOn: false\n");
    this.user.setItem(35, new ItemStack(Material.BOW));
    this.user.setHelmet(new ItemStack(Material.BOW));
    run("user /pvp gear");
    // Slot 0 stays empty and the helmet is kept, but the bow in slot 35 is gone.
    assertEquals("1 BOW x1, 2 ARROW x32, 3 BREAD x16, armour [null, null, null, BOW x1], health 20.0, food 20, fire 0\n",
      run("inv user"));
  }

  @Test
  public void otherWordsListTheSubcommands() throws Exception
  {
    start(null);
    // An extra word after gear makes the line unknown, so the subcommand list is sent.
    assertEquals("[user] /PvP [toggle, reload, gear, help]\n", run("user /pvp gear now"));
  }

  @Test
  public void permissionsAreChecked() throws Exception
  {
    start(null);
    // Denials are removed, leaving only sender tags: none, user twice and console are refused,
    // while boss may toggle.
    assertEquals("[none][user][user][boss] /PvP turned on!\n", run("none /pvp gear", "user /pvp toggle", "user /pvp reload",
      "boss /pvp toggle", "console /pvp toggle").replace(" You do not have permission!\n", ""));
  }
}
