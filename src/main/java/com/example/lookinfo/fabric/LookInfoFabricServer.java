/*
 * Server side of the block lookup. A request carries a block position, and the handler moves onto
 * the server thread. It then checks reach and the world's check on the position, reduces the block
 * entity to a BlockVisualInfo, and sends it back prefixed by the position. snapshot first picks a
 * kind from the entity's class or its saved data, filling progress, fuel and counts. For entities
 * that are also inventories, it then adds stacks in a layout fixed per kind.
 */
package com.example.lookinfo.fabric;

import com.example.lookinfo.BlockVisualInfo;
import com.example.lookinfo.LookInfoNetworking;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2609;
import net.minecraft.class_2758;
import net.minecraft.class_3222;
import net.minecraft.class_3720;
import net.minecraft.class_3723;
import net.minecraft.class_3956;
import net.minecraft.class_4482;

public final class LookInfoFabricServer implements ModInitializer {
    /**
     * This is compared against the squared distance to the block centre, so 64 allows 8 blocks.
     */
    private static final double MAX_LOOKUP_DISTANCE_SQUARED = 64.0;

    @Override
    public void onInitialize() {
        ServerPlayNetworking.registerGlobalReceiver(LookInfoNetworking.BLOCK_INFO_REQUEST,
                (server, player, handler, buffer, responseSender) -> {
                    class_2338 pos = buffer.method_10811();
                    // The position is read from the buffer here, and world access is queued onto
                    // the server thread.
                    server.execute(() -> sendBlockInfo(player, pos));
                });
    }

    private static void sendBlockInfo(class_3222 player, class_2338 pos) {
        // Positions that are too far away, or that the world's check rejects, get no reply at all.
        if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) > MAX_LOOKUP_DISTANCE_SQUARED
                || !player.method_51469().method_22340(pos)) return;
        BlockVisualInfo info = snapshot(player.method_51469().method_8321(pos));
        class_2540 response = PacketByteBufs.create();
        // The position goes first so the client can match the reply to the block it asked about.
        response.method_10807(pos);
        info.write(response);
        ServerPlayNetworking.send(player, LookInfoNetworking.BLOCK_INFO_RESPONSE, response);
    }

    private static float ratio(int value, int total) {
        // A zero or negative total gives 0 instead of dividing by zero, and results are clamped to
        // 0..1; for example, 150 of 200 gives 0.75, and 250 of 200 gives 1.
        return total <= 0 ? 0f : Math.max(0f, Math.min(1f, value / (float) total));
    }

    private static BlockVisualInfo snapshot(class_2586 entity) {
        // With no block entity, an empty OTHER snapshot is still sent back.
        if (entity == null) return new BlockVisualInfo(BlockVisualInfo.Kind.OTHER, List.of(), 0, 0, 0, 0);

        class_2487 nbt = entity.method_38244();
        BlockVisualInfo.Kind kind = BlockVisualInfo.Kind.OTHER;
        float progress = 0;
        float fuel = 0;
        List<class_1799> items = new ArrayList<>();
        int occupied = 0;
        int capacity = 0;

        if (entity instanceof class_2609) {
            kind = BlockVisualInfo.Kind.FURNACE;
            progress = ratio(nbt.method_10550("CookTime"), nbt.method_10550("CookTimeTotal"));
            // Fuel here is only on or off: 1 while BurnTime is positive.
            fuel = nbt.method_10550("BurnTime") > 0 ? 1 : 0;
        } else if (entity instanceof class_2589) {
            // For the progress below, a BrewTime of 100 gives 1 - 0.25 = 0.75, and a BrewTime of 0
            // gives 0.
            kind = BlockVisualInfo.Kind.BREWING;
            // Brew time counts down from 400 ticks
            progress = nbt.method_10550("BrewTime") > 0 ? 1 - ratio(nbt.method_10550("BrewTime"), 400) : 0;
            // A Fuel value of 20 maps to full, and 10 gives 0.5.
            fuel = ratio(nbt.method_10550("Fuel"), 20);
        } else if (entity instanceof class_4482) {
            kind = BlockVisualInfo.Kind.BEEHIVE;
            // Occupied is the number of compound entries (tag type 10) in the Bees list.
            occupied = nbt.method_10554("Bees", 10).size();
            // Capacity takes the block state's honey_level value, found by property name, or 0
            // when the state has no such property.
            capacity = entity.method_11010().method_28501().stream()
                    .filter(property -> property instanceof class_2758 level
                            && level.method_11899().equals("honey_level"))
                    .findFirst()
                    .map(property -> entity.method_11010().method_11654((class_2758) property))
                    .orElse(0);
        } else if (nbt.method_10573("CookingTimes", 11)) {
            // Any other entity whose data holds a CookingTimes int array (tag type 11) is treated
            // as a campfire.
            kind = BlockVisualInfo.Kind.CAMPFIRE;
            int[] times = nbt.method_10561("CookingTimes");
            int[] totals = nbt.method_10561("CookingTotalTimes");
            // Progress is the furthest-along slot; for example, times {50, 0} over totals {100,
            // 600} give 0.5, and entries beyond the shorter array are ignored.
            for (int index = 0; index < Math.min(times.length, totals.length); index++) {
                progress = Math.max(progress, ratio(times[index], totals[index]));
            }
            if (nbt.method_10573("Items", 9)) {
                for (class_2520 value : nbt.method_10554("Items", 10)) {
                    if (value instanceof class_2487 entry) {
                        class_1799 stack = class_1799.method_7915(entry);
                        // Only non-empty stacks are kept, and at most 4 of them.
                        if (!stack.method_7960() && items.size() < 4) items.add(stack);
                    }
                }
            }
        }

        if (entity instanceof class_1263 inventory) {
            // Every inventory reports its slot count as capacity, and entities not matched above
            // become INVENTORY.
            capacity = inventory.method_5439();
            if (kind == BlockVisualInfo.Kind.OTHER) kind = BlockVisualInfo.Kind.INVENTORY;
            if (kind == BlockVisualInfo.Kind.FURNACE) {
                // The furnace layout is fixed: slot 0, then slot 2 or a predicted result, then
                // slot 1; occupied holds slot 2's count.
                items.add(inventory.method_5438(0).method_7972());
                occupied = inventory.method_5438(2).method_7947();
                class_1799 result = inventory.method_5438(2).method_7972();
                // With an empty output slot, show what the current input would produce
                if (result.method_7960() && entity.method_10997() != null && !items.get(0).method_7960()) {
                    // The recipe type searched follows the entity's class, and the final branch
                    // covers every other furnace-kind entity.
                    if (entity instanceof class_3720) {
                        result = entity.method_10997().method_8433()
                                .method_8132(class_3956.field_17547, inventory, entity.method_10997())
                                .map(recipe -> recipe.method_8110(entity.method_10997().method_30349())
                                        .method_7972())
                                .orElse(class_1799.field_8037);
                    } else if (entity instanceof class_3723) {
                        result = entity.method_10997().method_8433()
                                .method_8132(class_3956.field_17548, inventory, entity.method_10997())
                                .map(recipe -> recipe.method_8110(entity.method_10997().method_30349())
                                        .method_7972())
                                .orElse(class_1799.field_8037);
                    } else {
                        result = entity.method_10997().method_8433()
                                .method_8132(class_3956.field_17546, inventory, entity.method_10997())
                                .map(recipe -> recipe.method_8110(entity.method_10997().method_30349())
                                        .method_7972())
                                .orElse(class_1799.field_8037);
                    }
                }
                items.add(result);
                items.add(inventory.method_5438(1).method_7972());
            } else if (kind == BlockVisualInfo.Kind.BREWING) {
                // Up to 5 slots are copied in order with empties kept, so each stack keeps its
                // slot position.
                for (int slot = 0; slot < Math.min(inventory.method_5439(), 5); slot++) items.add(inventory.method_5438(slot).method_7972());
            } else {
                // Every non-empty slot is counted, but at most 9 stacks are sent, the same limit
                // read enforces.
                for (int slot = 0; slot < inventory.method_5439(); slot++) {
                    class_1799 stack = inventory.method_5438(slot);
                    if (!stack.method_7960()) {
                        occupied++;
                        if (items.size() < 9) items.add(stack.method_7972());
                    }
                }
            }
        }
        return new BlockVisualInfo(kind, items, progress, fuel, occupied, capacity);
    }
}
