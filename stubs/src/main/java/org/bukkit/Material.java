// Stands in for the Bukkit API, with the item ids of Minecraft 1.12.
package org.bukkit;

import java.util.Arrays;

public enum Material
{
  AIR(0), RED_ROSE(38), BOW(261), ARROW(262), DIAMOND_SWORD(276), BREAD(297),
  IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309);

  private final int id;

  Material(int id)
  {
    this.id = id;
  }

  public static Material getMaterial(int id)
  {
    return Arrays.stream(values()).filter(material -> material.id == id).findFirst().orElse(null);
  }
}
