/*
 * A Bukkit plugin that handles the /pvp command. On enable it fills in any missing config keys
 * with numeric item ids and booleans, and records in the toggle list whether gear giving starts
 * enabled. onCommand acts on a single argument: toggle and reload need the admin node, gear clears
 * and refills the player's inventory from config values resolved through material, and help or no
 * argument shows the menu via getHelpInfo. The toggle list is shared state: it holds "on" while
 * gear giving is allowed, and onEnable, onDisable and the toggle and gear branches all read or
 * change it.
 */
package me.DorlaLix.GetPvPGear;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class GetPvPGear extends JavaPlugin
{
  public final Logger logger = Logger.getLogger("Minecraft");

  /**
   * Used as a flag: the gear branch checks only whether it contains "on", and the toggle branch
   * adds "on" only when it is absent.
   */
  public List<String> toggle = new ArrayList<>();

  public void onEnable()
  {
    saveDefaultConfig();
    // The defaults are set only in the loaded configuration, since saveConfig is never called, and
    // only for keys the file lacks.
    setDefaultConfigs(getConfig());
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Has Been Enabled");
    // CommandEnabled defaults to false, so unless the file says otherwise, gear stays off until an
    // admin toggles it.
    if (getConfig().getBoolean("CommandEnabled")) {
      this.toggle.add("on");
    }
  }

  public void onDisable()
  {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Has Been Disabled");
    this.toggle.remove("on");
  }

  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
  {
    // Returning false makes Bukkit show the command's usage text to the console or other
    // non-player sender.
    if (!(sender instanceof Player)) {
      return false;
    }
    Player player = (Player)sender;
    // Every stack is built on each call, before the label check; config ids pass through material,
    // so an unknown id gives air. Food comes in stacks of 16 and arrows in stacks of 32.
    ItemStack empty = new ItemStack(Material.AIR);
    ItemStack fill = new ItemStack(material("InvFill"));
    ItemStack food = new ItemStack(material("FoodType"), 16);
    ItemStack chest = new ItemStack(material("Chest"));
    ItemStack legs = new ItemStack(material("Legs"));
    ItemStack helm = new ItemStack(material("Helmet"));
    ItemStack boots = new ItemStack(material("Boots"));
    ItemStack sword = new ItemStack(material("Sword"));
    ItemStack bow = new ItemStack(Material.BOW);
    ItemStack arrow = new ItemStack(Material.ARROW, 32);

    if (commandLabel.equalsIgnoreCase("pvp"))
    {
      if ((!player.hasPermission("GetPvPGear.user")) && (!player.hasPermission("GetPvPGear.admin"))) {
        player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
      } else if ((args.length == 1) && (args[0].equalsIgnoreCase("toggle"))) {
        if (player.hasPermission("GetPvPGear.admin")) {
          if (this.toggle.contains("on")) {
            this.toggle.remove("on");
            player.sendMessage(ChatColor.GREEN + "/PvP " + ChatColor.GOLD + "turned off!");
          } else {
            this.toggle.add("on");
            player.sendMessage(ChatColor.GREEN + "/PvP " + ChatColor.GOLD + "turned on!");
          }
        } else
          player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
      }
      else if ((args.length == 1) && (args[0].equalsIgnoreCase("reload"))) {
        if (player.hasPermission("GetPvPGear.admin")) {
          reloadConfig();
          player.sendMessage(ChatColor.GREEN + "[GetPvPGear] " + ChatColor.GOLD + "Config Reloaded");
          System.out.println("[GetPvPGear] " + player.getName() + " Reloaded " + getDescription().getFullName());
        } else {
          player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
        }
      }
      else if ((args.length == 1) && (args[0].equalsIgnoreCase("gear")))
      {
        if (this.toggle.contains("on")) {
          player.sendMessage(ChatColor.GOLD + "Given a set of PvP gear!");
          // Slots 0 to 35 are the hotbar and main inventory. Armor slots are not touched here, so
          // worn armor stays when InvFillOn is false.
          for (int l = 0; l < 36; l++) {
            player.getInventory().setItem(l, empty);
          }

          // Sword and armor are given only in this branch. The fill item goes into all 36 slots
          // first, and the sword then replaces slot 0.
          if (getConfig().getBoolean("InvFillOn")) {
            for (int i = 0; i < 36; i++) {
              player.getInventory().setItem(i, fill);
            }
            player.getInventory().setChestplate(chest);
            player.getInventory().setBoots(boots);
            player.getInventory().setHelmet(helm);
            player.getInventory().setLeggings(legs);
            player.getInventory().setItem(0, sword);
          }
          // Food, bow and arrows are placed after the fill, so they overwrite fill items in slots
          // 3, 1 and 2.
          if (getConfig().getBoolean("GiveFood")) {
        	  player.getInventory().setItem(3, food);
          }
          
          if (getConfig().getBoolean("HealPlayer")) {
            player.setFireTicks(0);
            player.setHealth(20);
            player.setFoodLevel(20);
          }

          // The key contains spaces and must match the config file exactly.
          if (getConfig().getBoolean("Bow and Arrows")) {
            player.getInventory().setItem(1, bow);
            player.getInventory().setItem(2, arrow);
          }
        } else {
          player.sendMessage(ChatColor.GREEN + "/PvP " + ChatColor.GOLD + "Is turned off!");
        }
      } else if ((args.length == 1) && (args[0].equalsIgnoreCase("help"))) {
        getHelpInfo(player);
      } else if (args.length == 0) {
        getHelpInfo(player);
      } else
        player.sendMessage(ChatColor.GREEN + "/PvP " + ChatColor.GOLD + "[toggle, reload, gear, help]");
    }
    // True is returned for every player call, even an unmatched label, so Bukkit never shows usage
    // to players.
    return true;
  }

  /** Gives the material of the item id under key, or air when no material has that id. */
  private Material material(String key)
  {
    // The key holds a numeric item id read with getInt, and a null lookup becomes air so ItemStack
    // always gets a material.
    Material material = Material.getMaterial(getConfig().getInt(key));
    return (material == null) ? Material.AIR : material;
  }

  /**
   * The item keys are stored as numbers, which getInt reads, and the booleans as Boolean values.
   */
  private void setDefaultConfigs(FileConfiguration config)
  {
    // Each key is only filled when absent, so values already in the file are kept.
    if (!config.isSet("Chest")) {
      config.set("Chest", 307);
    }
    if (!config.isSet("Legs")) {
      config.set("Legs", 308);
    }
    if (!config.isSet("Helmet")) {
      config.set("Helmet", 306);
    }
    if (!config.isSet("Boots")) {
      config.set("Boots", 309);
    }
    if (!config.isSet("Sword")) {
      config.set("Sword", 276);
    }
    if (!config.isSet("InvFillOn")) {
      config.set("InvFillOn", Boolean.valueOf(true));
    }
    if (!config.isSet("InvFill")) {
      config.set("InvFill", 38);
    }
    if (!config.isSet("Bow and Arrows")) {
      config.set("Bow and Arrows", Boolean.valueOf(true));
    }
    if (!config.isSet("CommandEnabled")) {
      config.set("CommandEnabled", Boolean.valueOf(false));
    }
    if (!config.isSet("HealPlayer")) {
      config.set("HealPlayer", Boolean.valueOf(true));
    }
    if (!config.isSet("GiveFood")) {
      config.set("GiveFood", Boolean.valueOf(true));
    }
    if (!config.isSet("FoodType")) {
      config.set("FoodType", 297);
    }
  }

/**
 * Always returns true, whether or not the player had permission to see the menu.
 */
public boolean getHelpInfo(Player player)
{
  // Like onCommand, this lets in the user or the admin node.
  if ((!player.hasPermission("GetPvPGear.user")) && (!player.hasPermission("GetPvPGear.admin"))) {
    player.sendMessage(ChatColor.DARK_RED + "You do not have permission!");
    return true;
  }

  ArrayList<String> messages = new ArrayList<>();
  
  messages.add(ChatColor.GOLD + "================== " + ChatColor.GREEN + 
    "PvPGear Help" + ChatColor.GOLD + " ===================");
  messages.add(ChatColor.GREEN + "/pvp & /pvp help" + 
    ChatColor.GOLD + " - Displays this help menu.");
  messages.add(ChatColor.GREEN + "/pvp gear " + 
    ChatColor.GOLD + " - Gives player a set of pvp gear.");
  messages.add(ChatColor.GREEN + "/pvp toggle " + 
    ChatColor.GOLD + " - Enables/Disables the command /pvp gear.");
  messages.add(ChatColor.GREEN + "/pvp reload " + 
    ChatColor.GOLD + " - Reload plugin configuration file.");
  messages.add(ChatColor.GOLD + "=================================================");
  // The header, four command lines and footer are sent as separate chat messages in the order they
  // were added.
  for (String m : messages)
      player.sendMessage(m);
  return true;
}
}
