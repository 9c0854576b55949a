// Stands in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin
{
  private PluginDescriptionFile description;
  private Path configFile;
  private FileConfiguration config;

  public final void init(PluginDescriptionFile description, File dataFolder)
  {
    this.description = description;
    this.configFile = new File(dataFolder, "config.yml").toPath();
  }

  public abstract void onEnable();

  public abstract void onDisable();

  public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

  public PluginDescriptionFile getDescription()
  {
    return this.description;
  }

  public FileConfiguration getConfig()
  {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }

  public void reloadConfig()
  {
    try (InputStream in = Files.newInputStream(this.configFile)) {
      // Throws on a missing file, where Bukkit gives an empty config; jar defaults are not added,
      // so unset keys read 0 or false.
      this.config = new FileConfiguration(new Yaml().load(in));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public void saveDefaultConfig()
  {
    if (!Files.exists(this.configFile)) {
      try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
        Files.createDirectories(this.configFile.getParent());
        Files.copy(in, this.configFile);
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
}
