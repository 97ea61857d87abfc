/*
 * Turns kills and broken heads into named head items and offers three player commands. On enable,
 * the instance is stored in a static field, registered as its own event listener and given its
 * default config. Every handler then reads drop chances and texts from that config through
 * getConfig, which /csreload rereads. A mob killed by a player rolls 0–99 against a per-type
 * percentage and may drop one head at the body. A player killed by another player can drop the
 * victim's head with the killer in its lore, and on that drop the death message and a grave sign
 * may follow. Breaking a placed player head cancels the normal break and drops a head that keeps
 * its owner and gets a config-chosen name.
 */
package gq.chaosdev.chaosskulls;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as both the plugin entry point and the Listener, so all handlers and commands share the one
 * config object that onEnable prepares and onCommand can reload.
 */
public class ChaosSkulls extends JavaPlugin implements Listener{

	/**
	 * Holds the running instance only between onEnable and onDisable.
	 */
	private static ChaosSkulls plugin;
	
	@Override
	public void onEnable() {
		// Stored first so the static accessor is ready as soon as events start arriving.
		plugin = this;	
		// Registers this instance as the listener, owned by itself as the plugin. Without it none
		// of the three @EventHandler methods would run.
		getServer().getPluginManager().registerEvents(this, this);
		// Defaults from the bundled config.yml are copied into the loaded config.
		// saveDefaultConfig writes that file only when no config file exists yet, so an edited
		// file on disk is kept.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
	}
	
	   /**
	    * Drops a named head for a set list of mob types, but only when a player got the kill. Each
	    * type reads its own percentage key from the config. A missing key reads as 0, which never
	    * passes.
	    */
	   @EventHandler
	    public void onEntityKill(EntityDeathEvent mobe) {
		   // Fetched once for the whole death. It is the same object /csreload rereads, so changed
		   // percentages apply from the next death on.
		   FileConfiguration config = getConfig();
		   // A fresh Random is made for each death, so no random state carries over between
		   // events.
		   Random ran = new Random();
		   // Drawn once per death and shared by every branch below. A config value n passes when i
		   // is below n, so n of the 100 outcomes drop a skull: 0 never drops, 100 always does.
		   int i = ran.nextInt(100);
		   // Each type test is a plain if rather than else-if, but every test checks a different
		   // EntityType, so at most one branch runs and a death drops at most one head.
		   if (mobe.getEntity().getType() == EntityType.PIG) {
		    // getKiller gives the player credited with the kill. Deaths from falls, fire, other
		    // mobs and the like give null and skip the branch without reading the config.
		    if (mobe.getEntity().getKiller() != null) {
		    	// With i in 0..99, a Pig value of 25 drops for i = 0..24, a quarter of kills. A
		    	// value above 99 always passes and a negative one never does.
		    	int configpercent = config.getInt("Pig");
		    if (i < configpercent) {
		    	// Durability 3 on SKULL_ITEM gives the player-head variant, the one whose
		    	// SkullMeta owner decides the skin shown.
		    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		        ItemMeta iMeta = skull.getItemMeta();
		        skull.setItemMeta(iMeta);
		        // getItemMeta hands back a copy, so each edit must be written back with
		        // setItemMeta before the next getItemMeta or it is lost. The same get, edit, set
		        // sequence repeats in every branch.
		        ItemMeta sMeta = skull.getItemMeta();
		        // The yellow name is built separately in each branch, so changing its color or
		        // wording means changing every branch.
		        sMeta.setDisplayName(ChatColor.YELLOW + "Pig Skull");
		        skull.setItemMeta(sMeta);
		        // The cast holds because the item is a SKULL_ITEM. The owner set next picks the
		        // skin, and once the head is placed and mined, onBlockBreak reads that owner back
		        // as the config key for its name.
		        SkullMeta meta = (SkullMeta)skull.getItemMeta();
		        meta.setOwner("MHF_Pig");
		        skull.setItemMeta(meta);
		        // The drop uses the body's location at death. dropItemNaturally adds a small
		        // random offset, as vanilla drops do.
		        Location mobdeath = mobe.getEntity().getLocation();
		        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
		    }
		   }  
		   }
		   if (mobe.getEntity().getType() == EntityType.SHEEP) {
			    if (mobe.getEntity().getKiller() != null) {
			    	int configpercent = config.getInt("Sheep");
			    if (i < configpercent) {
			    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			        ItemMeta iMeta = skull.getItemMeta();
			        skull.setItemMeta(iMeta);
			        ItemMeta sMeta = skull.getItemMeta();
			        sMeta.setDisplayName(ChatColor.YELLOW + "Sheep Skull");
			        skull.setItemMeta(sMeta);
			        SkullMeta meta = (SkullMeta)skull.getItemMeta();
			        meta.setOwner("MHF_Sheep");
			        skull.setItemMeta(meta);
			        Location mobdeath = mobe.getEntity().getLocation();
			        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
			    }
			   }
			   }  if (mobe.getEntity().getType() == EntityType.COW) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Cow");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Cow Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Cow");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }  if (mobe.getEntity().getType() == EntityType.CHICKEN) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("Chicken");
					    if (i < configpercent) {
					    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Chicken Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_Chicken");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }  
			   }  if (mobe.getEntity().getType() == EntityType.SQUID) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Squid");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Squid Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Squid");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
			   }  if (mobe.getEntity().getType() == EntityType.WOLF) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Wolf");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Wolf Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Wolf");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
			   } }
			     // MUSHROOM_COW is its own EntityType, so it never reaches the Cow branch and
			     // reads the MushroomCow key.
			     if (mobe.getEntity().getType() == EntityType.MUSHROOM_COW) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("MushroomCow");
					    if (i < configpercent) {
					    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "MushroomCow Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_MushroomCow");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
			   if (mobe.getEntity().getType() == EntityType.OCELOT) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Ocelot");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Ocelot Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Ocelot");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }       if (mobe.getEntity().getType() == EntityType.HORSE) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Horse");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Horse Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        // The owner string here is used as given. Like every owner in this method,
				        // it decides the skin, and later the config key onBlockBreak looks up.
				        meta.setOwner("StableMane01");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }      if (mobe.getEntity().getType() == EntityType.RABBIT) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Rabbit");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Rabbit Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("BunnyHop_88");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				   if (mobe.getEntity().getType() == EntityType.VILLAGER) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("Villager");
					    if (i < configpercent) {
					    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Villager Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_Villager");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   // The key read is IronGolem, not the enum name, so a config must use that
				   // spelling for this mob.
				   if (mobe.getEntity().getType() == EntityType.IRON_GOLEM) { 
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("IronGolem");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Iron Golem Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Golem");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				   // SNOWMAN deaths read the SnowGolem key.
				   if (mobe.getEntity().getType() == EntityType.SNOWMAN) { 
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("SnowGolem");
					    if (i < configpercent) {
					    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Snow Golem Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("FrostyHead_3");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   if (mobe.getEntity().getType() == EntityType.BAT) {
				    if (mobe.getEntity().getKiller() != null) {
				    	int configpercent = config.getInt("Bat");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Bat Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("NightWing_42");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   } 
				   // Durability 4 gives a built-in head variant, so no SkullMeta owner is set.
				   // When placed and mined, it is left to vanilla, since onBlockBreak only handles
				   // player heads.
				   if (mobe.getEntity().getType() == EntityType.CREEPER) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Creeper");
				    if (i < configpercent) {
				        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 4);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Creeper Skull");
				        skull.setItemMeta(sMeta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				   }
				   }
				   }
				   // Without a durability argument the stack has durability 0, the skeleton skull
				   // variant. Like the creeper and zombie heads, it carries only a display name.
				   if (mobe.getEntity().getType() == EntityType.SKELETON) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Skeleton");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Skeleton Skull");
				        skull.setItemMeta(sMeta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				  if (mobe.getEntity().getType() == EntityType.SPIDER) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Spider");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Spider Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Spider");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				   // Durability 2 gives the zombie head variant, again with no owner.
				   if (mobe.getEntity().getType() == EntityType.ZOMBIE) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Zombie");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 2);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta(); 
				        sMeta.setDisplayName(ChatColor.YELLOW + "Zombie Skull");
				        skull.setItemMeta(sMeta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				   if (mobe.getEntity().getType() == EntityType.SLIME) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Slime");
				    if (i < configpercent) {
				    	ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Slime Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Slime");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }  if (mobe.getEntity().getType() == EntityType.GHAST) {
					   if (mobe.getEntity().getKiller() != null) { 
						   int configpercent = config.getInt("Ghast");
						   if (i < configpercent) {
				        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Ghast Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_Ghast");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					   }
				   }
				   }
				   // PIG_ZOMBIE deaths read the Pigman key.
				   if (mobe.getEntity().getType() == EntityType.PIG_ZOMBIE) {
				    if (mobe.getEntity().getKiller() != null) { 
				    	int configpercent = config.getInt("Pigman");
				    if (i < configpercent) {
				        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
				        ItemMeta iMeta = skull.getItemMeta();
				        skull.setItemMeta(iMeta);
				        ItemMeta sMeta = skull.getItemMeta();
				        sMeta.setDisplayName(ChatColor.YELLOW + "Pigman Skull");
				        skull.setItemMeta(sMeta);
				        SkullMeta meta = (SkullMeta)skull.getItemMeta();
				        meta.setOwner("MHF_PigZombie");
				        skull.setItemMeta(meta);
				        Location mobdeath = mobe.getEntity().getLocation();
				        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
				    }
				   }
				   }
				   if (mobe.getEntity().getType() == EntityType.ENDERMAN) {
					    if (mobe.getEntity().getKiller() != null) { 
					    	int configpercent = config.getInt("Enderman");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Enderman Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_Enderman");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   // CAVE_SPIDER is a separate EntityType from SPIDER, so it uses only the
				   // CaveSpider key.
				   if (mobe.getEntity().getType() == EntityType.CAVE_SPIDER) {
						    if (mobe.getEntity().getKiller() != null) { 
						    	int configpercent = config.getInt("CaveSpider");
						    if (i < configpercent) {
						        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						        ItemMeta iMeta = skull.getItemMeta();
						        skull.setItemMeta(iMeta);
						        ItemMeta sMeta = skull.getItemMeta();
						        sMeta.setDisplayName(ChatColor.YELLOW + "Cave Spider Skull");
						        skull.setItemMeta(sMeta);
						        SkullMeta meta = (SkullMeta)skull.getItemMeta();
						        meta.setOwner("MHF_CaveSpider");
						        skull.setItemMeta(meta);
						        Location mobdeath = mobe.getEntity().getLocation();
						        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
						    }
						   }
					   }
				   if (mobe.getEntity().getType() == EntityType.SILVERFISH) {
					    if (mobe.getEntity().getKiller() != null) { 
					    	int configpercent = config.getInt("Silverfish");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Silverfish Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("Quillbug");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   if (mobe.getEntity().getType() == EntityType.BLAZE) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("Blaze"); 
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Blaze Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_Blaze");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   if (mobe.getEntity().getType() == EntityType.MAGMA_CUBE) {
					    if (mobe.getEntity().getKiller() != null) {
					    	// MAGMA_CUBE deaths read the MagmaCube key.
					    	int configpercent = config.getInt("MagmaCube");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Magmacube Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_LavaSlime");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   if (mobe.getEntity().getType() == EntityType.WITCH) {
						    if (mobe.getEntity().getKiller() != null) {
						    	int configpercent = config.getInt("Witch");
						    if (i < configpercent) {
						        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						        ItemMeta iMeta = skull.getItemMeta();
						        skull.setItemMeta(iMeta);
						        ItemMeta sMeta = skull.getItemMeta();
						        sMeta.setDisplayName(ChatColor.YELLOW + "Witch Skull");
						        skull.setItemMeta(sMeta);
						        SkullMeta meta = (SkullMeta)skull.getItemMeta();
						        meta.setOwner("MHF_Witch");
						        skull.setItemMeta(meta);
						        Location mobdeath = mobe.getEntity().getLocation();
						        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
						    }
						   }
						   }
				   if (mobe.getEntity().getType() == EntityType.ENDERMITE) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("Endermite");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Endermite Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_endermite");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   // Elder and normal guardians share the GUARDIAN type, so the branch splits on
				   // isElder and reads ElderGuardian or Guardian. The cast cannot fail because the
				   // type was just tested.
				   if (mobe.getEntity().getType() == EntityType.GUARDIAN) {
					   Guardian g =  (Guardian) mobe.getEntity();
					   if (mobe.getEntity().getKiller() != null) {
						   if (g.isElder()){
					    	int configpercent = config.getInt("ElderGuardian");
					    	if (i < configpercent) {
					    		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					    		ItemMeta iMeta = skull.getItemMeta();
					    		skull.setItemMeta(iMeta);
					    		ItemMeta sMeta = skull.getItemMeta();
					    		sMeta.setDisplayName(ChatColor.YELLOW + "Elder Guardian Skull");
					    		skull.setItemMeta(sMeta);
					    		SkullMeta meta = (SkullMeta)skull.getItemMeta();
					    		meta.setOwner("MHF_EGuardian");
					    		skull.setItemMeta(meta);
					    		Location mobdeath = mobe.getEntity().getLocation();
					    		mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    	}
					   } else {
						    	int configpercent = config.getInt("Guardian");
						    	if (i < configpercent) {
						    		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						    		ItemMeta iMeta = skull.getItemMeta();
						    		skull.setItemMeta(iMeta);
						    		ItemMeta sMeta = skull.getItemMeta();
						    		sMeta.setDisplayName(ChatColor.YELLOW + "Guardian Skull");
						    		skull.setItemMeta(sMeta);
						    		SkullMeta meta = (SkullMeta)skull.getItemMeta();
						    		meta.setOwner("MHF_Guardian");
						    		skull.setItemMeta(meta);
						    		Location mobdeath = mobe.getEntity().getLocation();
						    		mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
						    	}
					   }  
					   } 
					   }
				   if (mobe.getEntity().getType() == EntityType.ENDER_DRAGON) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("EnderDragon");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Ender Dragon Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("VoidWyrm_9");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
					   }
				   // WITHER deaths read the WitherBoss key. This is the last test, so a type
				   // matching none of them ends the handler with no drop.
				   if (mobe.getEntity().getType() == EntityType.WITHER) {
					    if (mobe.getEntity().getKiller() != null) {
					    	int configpercent = config.getInt("WitherBoss");
					    if (i < configpercent) {
					        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					        ItemMeta iMeta = skull.getItemMeta();
					        skull.setItemMeta(iMeta);
					        ItemMeta sMeta = skull.getItemMeta();
					        sMeta.setDisplayName(ChatColor.YELLOW + "Wither Boss Skull");
					        skull.setItemMeta(sMeta);
					        SkullMeta meta = (SkullMeta)skull.getItemMeta();
					        meta.setOwner("MHF_Wither");
					        skull.setItemMeta(meta);
					        Location mobdeath = mobe.getEntity().getLocation();
					        mobdeath.getWorld().dropItemNaturally(mobdeath, skull);
					    }
					   }
				   }
	    }
	   
	   /**
	    * Replaces the drop of a mined player head with a head item carrying the same owner, so a
	    * head keeps its skin and label through being placed and broken again.
	    */
	   @EventHandler
	    public void onBlockBreak(BlockBreakEvent e){
	    	// A break another plug-in has already cancelled, or of any block that is not a skull,
	    	// returns without touching it. The skull state is checked before the cast below.
	    	if (e.isCancelled() || !(e.getBlock().getState() instanceof Skull)) {
	    		return;
	    	}
	    	// The cast holds because any other block state returned early above.
	    	Skull sk = (Skull) e.getBlock().getState();
	    	// The player is used only for the world the item is dropped in.
	    	Player p = e.getPlayer();
	    	Location loc = e.getBlock().getLocation();
	    	FileConfiguration config = getConfig();
	    	// Only player-type heads are handled. Skeleton, zombie, creeper and other variants
	    	// break as vanilla.
	    	if(e.getBlock().getType() == Material.SKULL && sk.getSkullType().equals(SkullType.PLAYER)){
	    		// A player head with no owner gets no special handling and breaks as vanilla.
	    		if (sk.getOwner() != null) {
	    			ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
					ItemMeta iMeta = skull.getItemMeta();
			        skull.setItemMeta(iMeta);
			        ItemMeta sMeta = skull.getItemMeta();
			        // The display name is looked up in the config under the skull's owner name, so
			        // a placed head keeps its mob label when broken. An owner with no matching key,
			        // such as a player, gets "<owner>'s Skull" as a dropped player head has.
			        sMeta.setDisplayName(ChatColor.YELLOW + config.getString(sk.getOwner(), sk.getOwner() + "'s Skull"));
			        skull.setItemMeta(sMeta);
			        SkullMeta meta = (SkullMeta)skull.getItemMeta();
			        meta.setOwner(sk.getOwner());
			        skull.setItemMeta(meta);
			        // Cancelling stops the vanilla break and its own drop. The block is then
			        // cleared by hand, so the head neither stays in place nor drops twice.
			        e.setCancelled(true);
	    			e.getBlock().setType(Material.AIR);
					// The item drops at the block's location, in the breaking player's world, with
					// the usual small random offset.
					p.getWorld().dropItemNaturally(loc, skull);
	    		}
	    	}
	    }
	
	/**
	 * Handles a player killed by another player. It rolls the Player percentage and drops the
	 * victim's head, and only on that drop may it rewrite the death message and place a grave
	 * sign.
	 */
	@EventHandler 
    public void onKill (PlayerDeathEvent e) {
		if (e.getEntity() instanceof Player) {
			// Only kills by another player count. Deaths from mobs or the world have no Player
			// killer and end here.
			if (e.getEntity().getKiller() instanceof Player) {
				// Players holding chaos.skulls.nodrop never lose a head here. Because the message
				// and sign steps sit inside the drop branch, they get neither of those either.
				if (e.getEntity().hasPermission("chaos.skulls.nodrop")) {
				} else {
					FileConfiguration config = getConfig();
						int configpercent = config.getInt("Player");
						Random ran = new Random();
						// A separate roll from the mob handler. The same rule applies: a "Player"
						// value of n drops on n of 100 outcomes.
						int i = ran.nextInt(100);
						// The death message and grave sign are nested inside this test, so both
						// happen only on kills that actually drop a head.
						if (i < configpercent){
						// Both names are read once, because they appear in the display name, the
						// lore, the owner, the death message and the sign.
						String killed = e.getEntity().getName();
						String killer = e.getEntity().getKiller().getName(); 
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); 
						ItemMeta skullMeta = skull.getItemMeta();
						// The single lore line names the killer, which sets a kill head apart from
						// one spawned with /csget.
						ArrayList<String> lore = new ArrayList<String>(); 
						lore.add("Taken by " + killer);
						skullMeta.setDisplayName(ChatColor.YELLOW + killed + "'s Skull"); 
						skullMeta.setLore(lore);
						((SkullMeta)skullMeta).setOwner(killed); 
						skull.setItemMeta(skullMeta);
						Location deathpoint = e.getEntity().getLocation();
						// dropItem places the head exactly at the death point, without the random
						// offset that the mob drops use.
						deathpoint.getWorld().dropItem(deathpoint, skull);
						// A DeathMessage value that is false or missing leaves the vanilla death
						// message.
						if (config.getBoolean("DeathMessage")){
							String deathmessage = config.getString("DeathMessageText");
							// Both placeholders are replaced wherever they appear. For example, a
							// text of "%killer% slew %killed%" becomes the killer's name, then
							// "slew", then the victim's name.
							deathmessage = deathmessage.replaceAll("%killed%", killed);
							deathmessage = deathmessage.replaceAll("%killer%", killer);
							e.setDeathMessage(ChatColor.YELLOW + deathmessage);
						}
						// A GraveSign value that is false or missing places no sign.
						if (config.getBoolean("GraveSign")){
							// A death inside water or lava places no sign.
							if (deathpoint.getBlock().isLiquid()) {	
							}else {
								Location surfaceblock = deathpoint.add(0,1,0);
								Location surfaceblock2 = deathpoint.add(0,-1,0);
								// The Y compared is the player's block Y at death. Below the
								// column's highest block, the sign goes at the death point unless
								// the block there is solid. Otherwise it goes on the column's
								// highest block unless that block is solid.
								if (e.getEntity().getLocation().getBlockY() < deathpoint.getWorld().getHighestBlockYAt(deathpoint)) {
									if (deathpoint.getWorld().getBlockAt(surfaceblock2).getType().isSolid()){
									} else {
									Block sign = deathpoint.getWorld().getBlockAt(deathpoint);
									// The state is fetched after the type change so the Sign cast
									// sees a sign. update then writes the four lines back to the
									// world.
									sign.setType(Material.SIGN_POST);
									Sign s = (Sign)sign.getState(); 
									s.setLine(0, killed);
					                s.setLine(1, "Murdered By");
					                s.setLine(2, "The One & Only");
					                s.setLine(3, killer);
					                s.update();
									}
								} else {
									if (deathpoint.getWorld().getHighestBlockAt(surfaceblock).getType().isSolid()){
									} else {
									// This surface case writes the same four lines as the case
									// below the highest block.
									Block sign = deathpoint.getWorld().getHighestBlockAt(deathpoint);
									sign.setType(Material.SIGN_POST);
									Sign s = (Sign)sign.getState();
									s.setLine(0, killed);
					                s.setLine(1, "Murdered By");
					                s.setLine(2, "The One & Only");
					                s.setLine(3, killer);
					                s.update();
									}
								}
							}
						}
				}
			}
		}
		}
	}

	/**
	 * Only players may use these commands. The three command names are tested in turn, ignoring
	 * case. A player lacking the permission for chaosskulls or csreload falls through to the later
	 * tests and reaches the final false, while csget without permission gets its own message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(sender instanceof Player){
			Player player = (Player) sender;
			if(cmd.getName().equalsIgnoreCase("chaosskulls")){
			    if(player.hasPermission("chaos.skulls.admin")){
					// The empty messages frame the help text with blank lines.
					sender.sendMessage("");
					sender.sendMessage(ChatColor.DARK_RED + "[Bonecraft]" + ChatColor.DARK_GRAY + " - ChaosSkulls Version 1.2.1. Author: Tomblin of Bonecraft");
					sender.sendMessage(ChatColor.ITALIC + "/csget <player>" + ChatColor.GRAY + " - Spawn The Skull Of Any Player.");
					sender.sendMessage(ChatColor.ITALIC + "/csreload" + ChatColor.GRAY + " - Reload Config File.");
					sender.sendMessage("");
					return true;
			    }
			}
			if(cmd.getName().equalsIgnoreCase("csreload")){
			    if(player.hasPermission("chaos.skulls.admin.reload")){
	        // reloadConfig rereads the file from disk. Each handler picks up the new values on its
	        // next call, since each fetches getConfig when it runs.
	        reloadConfig();
	        sender.sendMessage(ChatColor.DARK_RED + "[Bonecraft]" + ChatColor.GREEN + " ChaosSkulls configuration files successfully reloaded!");
			    return true;
			    }
			}
			if(cmd.getName().equalsIgnoreCase("csget")){
			    if(player.hasPermission("chaos.skulls.admin.get")){
			    	// Exactly one argument is accepted. None, or more than one, prints the usage
			    	// line instead.
			    	if (args.length == 1){ 
							String playername = args[0];
							ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3); 
							ItemMeta skullMeta = skull.getItemMeta();
							// The lore list stays empty, so a spawned head carries no killer line,
							// unlike a head from a kill.
							ArrayList<String> lore = new ArrayList<String>(); 
							skullMeta.setDisplayName(ChatColor.YELLOW + playername + "'s Skull"); 
							skullMeta.setLore(lore);
							((SkullMeta)skullMeta).setOwner(playername); 
							skull.setItemMeta(skullMeta);
							// The head goes into the sending player's own inventory.
							player.getInventory().addItem(skull);
							return true;
			    	} else {
			    		sender.sendMessage(ChatColor.DARK_RED + "[Bonecraft]" + ChatColor.WHITE + " Format is" + ChatColor.GRAY + " /csget" + ChatColor.ITALIC + " playername");
			    	    return true;
			    	}
			    } else {
			    	sender.sendMessage(ChatColor.DARK_RED + "[Bonecraft]" + ChatColor.WHITE + " You don't have permisson");
			    	return true;
		}
	}						 
				// Returning false lets Bukkit answer with the command's usage text. It is reached
				// when a command name matches none of the three, or when the chaosskulls or
				// csreload permission check failed.
				return false;
			} else {
	// The console and any other non-player sender is refused for all three commands.
	sender.sendMessage(ChatColor.DARK_RED + "[Bonecraft]" + ChatColor.WHITE + " Can only be sent by a player!.");
	return true;
}
}

	public void onDisable() {
		// Cleared so the static accessor stops handing out a disabled instance.
		ChaosSkulls.plugin = null;
	}
	 
	/**
	 * Returns null before onEnable and after onDisable.
	 */
	public static ChaosSkulls getPlugin() {
		return plugin;
	}

}
