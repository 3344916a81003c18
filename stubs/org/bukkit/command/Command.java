// Stand-in for the Bukkit API's Command: handed to onCommand and not read.
package org.bukkit.command;

public abstract class Command {
}
