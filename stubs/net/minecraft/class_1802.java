// Stand-in for Minecraft's Items: the items the mod names.
package net.minecraft;

public final class class_1802 {
    /**
     * All plain items here; in Minecraft lightning_rod and both heads are block items and
     * bee_spawn_egg is a spawn egg.
     */
    public static final class_1792 field_8162 = register("air"), field_8077 = register("barrier"), field_8183 = register("blaze_powder"),
            field_20413 = register("bee_spawn_egg"), field_20417 = register("honey_bottle"), field_8575 = register("player_head"),
            field_8107 = register("arrow"), field_8236 = register("spectral_arrow"), field_8547 = register("trident"),
            field_8814 = register("fire_charge"), field_8613 = register("dragon_breath"), field_8791 = register("wither_skeleton_skull"),
            field_8815 = register("shulker_shell"), field_8287 = register("experience_bottle"), field_8150 = register("lingering_potion"),
            field_27051 = register("lightning_rod"), field_8378 = register("fishing_rod"), field_8719 = register("lead"),
            field_8388 = register("chest_minecart"), field_8063 = register("furnace_minecart"), field_8836 = register("hopper_minecart"),
            field_8069 = register("tnt_minecart"), field_8220 = register("command_block_minecart"), field_8045 = register("minecart");

    private class_1802() {}

    private static class_1792 register(String path) { return class_2378.register(class_7923.field_41178, new class_2960("minecraft", path), new class_1792()); }
}
