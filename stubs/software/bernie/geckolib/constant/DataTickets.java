// Stand-in for GeckoLib 4 (not the real library): the data tickets GeckoLib fills.
package software.bernie.geckolib.constant;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class DataTickets {
    /** The entity the rendered animatable belongs to (the wearer, for armour). */
    public static final DataTicket<Entity> ENTITY = new DataTicket<>("entity");
}
