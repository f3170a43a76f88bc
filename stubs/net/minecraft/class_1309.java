// Stand-in for Minecraft's LivingEntity: health and a held item.
package net.minecraft;

public class class_1309 extends class_1297 {
    private final float maxHealth;
    private float health;
    private class_1799 mainHand = class_1799.field_8037;

    public class_1309(class_1299<?> type, float maxHealth) { super(type); this.maxHealth = maxHealth; health = maxHealth; }

    public void setHealth(float health) { this.health = class_3532.method_15363(health, 0, maxHealth); }
    public void setMainHandStack(class_1799 stack) { mainHand = stack; }
    public float method_6032() { return health; }
    /**
     * A fixed field here; the game reads the max-health attribute.
     */
    public float method_6063() { return maxHealth; }
    public class_1799 method_6047() { return mainHand; }
}
