// Stands in for the Bukkit API.
package org.bukkit;

public enum ChatColor
{
  DARK_RED, GREEN, GOLD;

  @Override
  public String toString()
  {
    return "\u00a7" + "4a6".charAt(ordinal());
  }
}
