// Stands in for the Minecraft server: loads the plug-in through plugin.yml and runs typed commands.
package standin;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer
{
  public final JavaPlugin plugin;
  public final Map<String, StandInPlayer> players = new HashMap<>();

  /** A player is NAME or NAME=node,node. */
  public StandInServer(File folder, String... players) throws Exception
  {
    for (String spec : players) {
      StandInPlayer player = new StandInPlayer(spec);
      this.players.put(player.getName(), player);
    }
    PluginDescriptionFile description;
    try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
      description = new PluginDescriptionFile(in);
    }
    this.plugin = (JavaPlugin)Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
    this.plugin.init(description, new File(folder, "plugins/" + description.getName()));
    this.plugin.onEnable();
  }

  public void run(String line)
  {
    String[] words = line.trim().split("\\s+");
    // The console gets no nodes, so every permission check fails for it, unlike Bukkit's console,
    // which passes them.
    CommandSender sender = words[0].equals("console") ? new StandInSender("console") : this.players.get(words[0]);
    if (words[0].equals("inv") && this.players.containsKey(words[words.length - 1])) {
      System.out.println(this.players.get(words[words.length - 1]));
    } else if ((sender != null) && (words.length > 1) && words[1].startsWith("/")
      && this.plugin.getDescription().getCommands().containsKey(words[1].substring(1))) {
      // The boolean onCommand returns is ignored, where Bukkit sends the command's usage text on
      // false.
      this.plugin.onCommand(sender, new Command() {}, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
    } else {
      System.out.println("Unknown: " + line);
    }
  }

  public static void main(String[] args) throws Exception
  {
    StandInServer server = new StandInServer(new File("."), args);
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      server.run(in.nextLine());
    }
    server.plugin.onDisable();
  }

  public static class StandInSender implements CommandSender
  {
    private final List<String> words;

    StandInSender(String spec)
    {
      this.words = Arrays.asList(spec.split("[=,]"));
    }

    public String getName()
    {
      return this.words.get(0);
    }

    public boolean hasPermission(String node)
    {
      // Only nodes listed after the name count; op status and plugin.yml permission defaults are
      // ignored, unlike Bukkit.
      return this.words.indexOf(node) > 0;
    }

    public void sendMessage(String message)
    {
      System.out.println("[" + getName() + "] " + message);
    }
  }

  public static class StandInPlayer extends StandInSender implements Player, PlayerInventory
  {
    public final ItemStack[] slots = new ItemStack[40];
    private double health = 20;
    private int food = 20;
    private int fireTicks;

    StandInPlayer(String spec)
    {
      super(spec);
    }

    public PlayerInventory getInventory()
    {
      return this;
    }

    public void setItem(int index, ItemStack item)
    {
      this.slots[index] = item;
    }

    public void setBoots(ItemStack boots)
    {
      setItem(36, boots);
    }

    public void setLeggings(ItemStack leggings)
    {
      setItem(37, leggings);
    }

    public void setChestplate(ItemStack chestplate)
    {
      setItem(38, chestplate);
    }

    public void setHelmet(ItemStack helmet)
    {
      setItem(39, helmet);
    }

    public void setFireTicks(int ticks)
    {
      this.fireTicks = ticks;
    }

    public void setHealth(double health)
    {
      this.health = health;
    }

    public void setFoodLevel(int value)
    {
      this.food = value;
    }

    @Override
    public String toString()
    {
      String text = "";
      for (int i = 0; i < 36; i++) {
        if ((this.slots[i] != null) && (this.slots[i].getType() != Material.AIR)) {
          text += i + " " + this.slots[i] + ", ";
        }
      }
      return text + "armour " + Arrays.asList(this.slots).subList(36, 40) + ", health " + this.health + ", food "
        + this.food + ", fire " + this.fireTicks;
    }
  }
}
