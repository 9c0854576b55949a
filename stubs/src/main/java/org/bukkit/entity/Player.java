// Stands in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender
{
  PlayerInventory getInventory();

  void setFireTicks(int ticks);

  void setHealth(double health);

  void setFoodLevel(int value);
}
