// Stands in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile
{
  private final Map<String, Object> yaml;

  public PluginDescriptionFile(InputStream in)
  {
    // Nothing is validated, unlike Bukkit, which requires name, version, main.
    this.yaml = new Yaml().load(in);
  }

  public String getName()
  {
    return (String)this.yaml.get("name");
  }

  public String getFullName()
  {
    return getName() + " v" + this.yaml.get("version");
  }

  public String getMain()
  {
    return (String)this.yaml.get("main");
  }

  public Map<?, ?> getCommands()
  {
    return (Map<?, ?>)this.yaml.get("commands");
  }
}
