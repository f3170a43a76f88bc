/*
 * Picks an item stack to stand for an entity in the display, with an empty stack meaning no icon.
 * forEntity handles entities that carry their own stack or block state, and passes everything else
 * to forType. forType tries, in order, a spawn egg, one fixed special case, an item registered
 * under the same id as the entity type, and finally a table of vanilla entity paths.
 */
package com.example.lookinfo;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1540;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1826;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class LookInfoEntityIcons {
    private LookInfoEntityIcons() {}

    public static class_1799 forEntity(class_1297 entity) {
        if (entity instanceof class_1542 dropped) return dropped.method_6983().method_7972();
        if (entity instanceof class_1540 falling) {
            class_1799 block = falling.method_6962().method_26204().method_8389().method_7854();
            // A block with no item form gives an empty stack here, so the code falls through to
            // the type-based lookup instead.
            if (!block.method_7960()) return block;
        }
        return forType(entity.method_5864());
    }

    public static class_1799 forType(class_1299<?> type) {
        class_1826 spawnEgg = class_1826.method_8019(type);
        if (spawnEgg != null) return new class_1799(spawnEgg);
        if (type == class_1299.field_6097) return new class_1799(class_1802.field_8575);
        class_2960 id = class_7923.field_41177.method_10221(type);
        class_1792 matchingItem = class_7923.field_41178.method_10223(id);
        // field_8162 serves as the no-match marker, both for this registry lookup and for the
        // table's default case below.
        if (matchingItem != class_1802.field_8162) return new class_1799(matchingItem);
        // Entities outside the "minecraft" namespace get no icon, because the table below only
        // knows vanilla paths.
        if (!"minecraft".equals(id.method_12836())) return class_1799.field_8037;

        // Entities without an item of their own are shown with a related item
        class_1792 representative = switch (id.method_12832()) {
            case "arrow" -> class_1802.field_8107;
            case "spectral_arrow" -> class_1802.field_8236;
            case "trident" -> class_1802.field_8547;
            case "fireball", "small_fireball" -> class_1802.field_8814;
            case "dragon_fireball" -> class_1802.field_8613;
            case "wither_skull" -> class_1802.field_8791;
            case "shulker_bullet" -> class_1802.field_8815;
            case "experience_orb" -> class_1802.field_8287;
            case "area_effect_cloud" -> class_1802.field_8150;
            case "lightning_bolt" -> class_1802.field_27051;
            case "fishing_bobber" -> class_1802.field_8378;
            case "leash_knot" -> class_1802.field_8719;
            case "chest_minecart" -> class_1802.field_8388;
            case "furnace_minecart" -> class_1802.field_8063;
            case "hopper_minecart" -> class_1802.field_8836;
            case "tnt_minecart" -> class_1802.field_8069;
            case "command_block_minecart" -> class_1802.field_8220;
            case "spawner_minecart" -> class_1802.field_8045;
            default -> class_1802.field_8162;
        };
        // The marker becomes the empty stack, so callers only ever see one "no icon" value.
        return representative == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(representative);
    }
}
