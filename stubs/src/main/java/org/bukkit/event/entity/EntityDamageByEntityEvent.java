// Stand-in for Bukkit's EntityDamageByEntityEvent.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent {
	Object damager, entity;
	public boolean cancelled;
	public EntityDamageByEntityEvent(Object damager, Object entity) { this.damager = damager; this.entity = entity; }
	/**
	 * Typed Object here, not Entity as in Bukkit.
	 */
	public Object getDamager() { return damager; }
	public Object getEntity() { return entity; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
