// Stands in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

public class FileConfiguration
{
  /**
   * Keys here are flat, unlike Bukkit, where dots nest sections.
   */
  private final Map<String, Object> values;

  public FileConfiguration(Map<String, Object> loaded)
  {
    this.values = (loaded == null) ? new HashMap<>() : loaded;
  }

  public boolean isSet(String path)
  {
    return this.values.containsKey(path);
  }

  public void set(String path, Object value)
  {
    this.values.put(path, value);
  }

  public int getInt(String path)
  {
    Object value = this.values.get(path);
    return (value instanceof Number) ? ((Number)value).intValue() : 0;
  }

  public boolean getBoolean(String path)
  {
    return Boolean.TRUE.equals(this.values.get(path));
  }
}
