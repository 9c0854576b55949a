// Stands in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;

public class ItemStack
{
  private final Material type;
  private final int amount;

  public ItemStack(Material type)
  {
    this(type, 1);
  }

  public ItemStack(Material type, int amount)
  {
    this.type = Objects.requireNonNull(type);
    this.amount = amount;
  }

  public Material getType()
  {
    return this.type;
  }

  @Override
  public String toString()
  {
    // Prints TYPE xN, unlike Bukkit's ItemStack{TYPE x N}.
    return this.type + " x" + this.amount;
  }
}
