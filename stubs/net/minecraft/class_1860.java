// Stand-in for Minecraft's Recipe.
package net.minecraft;

public interface class_1860 {
    class_3956 getType();
    boolean matches(class_1263 inventory, class_1937 world);
    class_1799 method_8110(class_5455 registryManager);
}
