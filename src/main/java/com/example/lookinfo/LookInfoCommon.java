/*
 * Draws a camera-facing panel in the world for whatever block or entity the crosshair's hit result
 * points at, showing a name, an icon and, where data exists, machine slots and progress, an
 * inventory grid, beehive counts or hearts. Each call to render3D reads the hit and chooses what
 * to show. For blocks it asks the server for details through requestServerDetails, and the
 * receiver set up by registerNetworking stores the replies in SERVER_BLOCK_DETAILS. When no useful
 * reply is stored, localInfo builds the data from the client-side block entity instead. The
 * current* fields persist between frames, so a panel that is fading out still shows its last
 * target. Server data only arrives once registerNetworking has been called, and render3D must
 * receive a pose stack and camera matching the world render pass.
 */
package com.example.lookinfo;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_2769;
import net.minecraft.class_287;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import org.joml.Matrix4f;
import org.lwjgl.opengl.GL11;

public class LookInfoCommon {

    /**
     * Texture sheet used by drawVanillaHearts for the heart background and fill sprites.
     */
    private static final class_2960 VANILLA_GUI_ICONS = new class_2960("minecraft", "textures/gui/icons.png");
    /**
     * Generated on first use by ensureArrowTextures and kept for the session. It is null until a
     * furnace or brewing panel is first drawn.
     */
    private static class_2960 arrowBaseTexture;
    private static class_2960 arrowFillTexture;

    // Configuration
    private static final float HOLOGRAM_SCALE_PER_BLOCK = 0.0038f;
    /**
     * Lower and upper bounds for the distance-based scale in render3D. Near the camera the panel
     * stops shrinking, and far away it stops growing.
     */
    private static final float MIN_HOLOGRAM_SCALE = 0.001f;
    private static final float MAX_HOLOGRAM_SCALE = 0.034f;
    /**
     * Server replies keyed by pos. It is written only on the client thread via client.execute and
     * read by render3D. It is emptied when the world object changes.
     */
    private static final Map<class_2338, BlockVisualInfo> SERVER_BLOCK_DETAILS = new HashMap<>();
    /**
     * Used with lastRequestTime to throttle repeated requests for the same block in
     * requestServerDetails.
     */
    private static class_2338 lastRequestedBlock;
    private static long lastRequestTime;
    /**
     * World seen on the previous render3D call. When it differs from the current world, cached
     * server data and the selected block info are discarded.
     */
    private static class_638 cachedWorld;

    // Animation variables
    private static float currentAlpha = 0.0f;
    /**
     * Snapshot of the last valid target, committed only when something valid is hit. While the
     * panel fades out these keep the old target so it does not go blank.
     */
    private static class_1799 currentStack = class_1799.field_8037;
    private static class_2561 currentName = null;
    private static List<class_2561> currentDetails = List.of();
    private static BlockVisualInfo currentBlockInfo;
    /**
     * A value of -1 is the sentinel for "no health row". Any value of 0 or more makes render3D
     * reserve space for hearts and draw them.
     */
    private static float currentHealthFraction = -1.0f;
    private static float currentHealthPoints;
    private static float currentMaxHealth;
    private static double currentTargetX = 0.0, currentTargetY = 0.0, currentTargetZ = 0.0;

    // External buffer source to avoid interference with world rendering
    private static final class_4597.class_4598 PANEL_BUFFERS = class_4597.method_22991(new class_287(1024));

    /**
     * Unpacks an ARGB int into 0..1 floats and emits one quad with four corners. For example,
     * 0x80FF0000 gives a≈0.50, r=1, g=0, b=0. The mask after each shift keeps a negative color's
     * sign bits out of the alpha.
     */
    private static void drawRect(Matrix4f matrix, class_4588 consumer, float x1, float y1, float x2, float y2, int color) {
        float a = (color >> 24 & 255) / 255.0F;
        float r = (color >> 16 & 255) / 255.0F;
        float g = (color >> 8 & 255) / 255.0F;
        float b = (color & 255) / 255.0F;
        consumer.method_22918(matrix, x1, y2, 0.0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(matrix, x2, y2, 0.0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(matrix, x2, y1, 0.0f).method_22915(r, g, b, a).method_1344();
        consumer.method_22918(matrix, x1, y1, 0.0f).method_22915(r, g, b, a).method_1344();
    }

    /**
     * Scales the panel's alpha by an opacity and places it in the top byte over an RGB value. For
     * example, alpha 255 with opacity 0.72 gives 183, so the result is 0xB7 followed by rgb.
     */
    private static int panelColor(int alpha, float opacity, int rgb) {
        return (int) (alpha * opacity) << 24 | rgb;
    }

    /**
     * Builds the panel from overlapping quads in one buffer: a 2-unit shadow ring outside the
     * bounds, the body, lighter and darker halves split at middle, 1-unit edge strips and a
     * highlight line. Later quads are emitted after, and drawn over, the body.
     */
    private static void drawPanel(Matrix4f matrix, class_4588 consumer, float left, float top, float right, float bottom, int alpha) {
        float middle = (top + bottom) / 2.0f;

        int shadow = panelColor(alpha, 0.12f, 0x000000);
        drawRect(matrix, consumer, left - 2, top - 2, right + 2, top, shadow);
        drawRect(matrix, consumer, left - 2, bottom, right + 2, bottom + 2, shadow);
        drawRect(matrix, consumer, left - 2, top, left, bottom, shadow);
        drawRect(matrix, consumer, right, top, right + 2, bottom, shadow);

        drawRect(matrix, consumer, left, top, right, bottom, panelColor(alpha, 0.72f, 0x141519));
        drawRect(matrix, consumer, left + 1, top + 1, right - 1, middle, panelColor(alpha, 0.06f, 0x5B5D66));
        drawRect(matrix, consumer, left + 1, middle, right - 1, bottom - 1, panelColor(alpha, 0.04f, 0x050609));

        drawRect(matrix, consumer, left + 1, top, right - 1, top + 1, panelColor(alpha, 0.48f, 0x93959C));
        drawRect(matrix, consumer, left, top + 1, left + 1, bottom - 1, panelColor(alpha, 0.42f, 0x757780));
        drawRect(matrix, consumer, left + 1, bottom - 1, right - 1, bottom, panelColor(alpha, 0.70f, 0x34363D));
        drawRect(matrix, consumer, right - 1, top + 1, right, bottom - 1, panelColor(alpha, 0.70f, 0x34363D));
        drawRect(matrix, consumer, left + 2, top + 2, right - 2, top + 3, panelColor(alpha, 0.09f, 0xFFFFFF));
    }

    /**
     * Converts ticks to seconds at 20 per tick count, clamping negatives to zero. For example, 50
     * gives "2.5s" and -10 gives "0.0s".
     */
    private static String formatTime(int ticks) {
        return String.format("%.1fs", Math.max(0, ticks) / 20.0);
    }

    /**
     * Caps every detail list built through this helper at 6 lines. Further values are dropped
     * silently.
     */
    private static void addDetail(List<class_2561> details, String value) {
        if (details.size() < 6) {
            details.add(class_2561.method_43470(value));
        }
    }

    /**
     * Registers the receiver for block info replies. The position and payload are decoded from the
     * buffer first, and only the decoded values are handed to the client thread.
     */
    public static void registerNetworking() {
        ClientPlayNetworking.registerGlobalReceiver(LookInfoNetworking.BLOCK_INFO_RESPONSE, (client, handler, buffer, responseSender) -> {
            class_2338 pos = buffer.method_10811();
            BlockVisualInfo info = BlockVisualInfo.read(buffer);
            client.execute(() -> {
                // Rather than evicting entries, the cache is wiped whole once it grows past 512.
                // It therefore never holds more than 513 positions.
                if (SERVER_BLOCK_DETAILS.size() > 512) {
                    SERVER_BLOCK_DETAILS.clear();
                }
                SERVER_BLOCK_DETAILS.put(pos, info);
            });
        });
    }

    /**
     * Sends at most one request per block every 400 ms. A different block is requested
     * immediately. Nothing is sent when there is no network handler or the request channel cannot
     * be sent on.
     */
    private static void requestServerDetails(class_310 client, class_2338 pos) {
        if (client.method_1562() == null || !ClientPlayNetworking.canSend(LookInfoNetworking.BLOCK_INFO_REQUEST)) {
            return;
        }

        long now = System.currentTimeMillis();
        if (pos.equals(lastRequestedBlock) && now - lastRequestTime < 400) {
            return;
        }

        class_2540 buffer = PacketByteBufs.create();
        buffer.method_10807(pos);
        ClientPlayNetworking.send(LookInfoNetworking.BLOCK_INFO_REQUEST, buffer);
        lastRequestedBlock = pos.method_10062();
        lastRequestTime = now;
    }

    /**
     * Builds text lines from a block state. It gives the registry ID and tool suitability when
     * method_29291 is true, then reads recognised properties. For example, an int property "age"
     * of 3 with allowed values 0..7 gives "Growth: 3 / 7". All lines go through addDetail, so the
     * 6-line cap applies.
     */
    private static List<class_2561> getStateDetails(class_310 client, class_2680 state) {
        List<class_2561> details = new ArrayList<>();
        String id = class_7923.field_41175.method_10221(state.method_26204()).toString();
        addDetail(details, "ID: " + id);
        if (state.method_29291()) {
            boolean suitable = client.field_1724 != null && client.field_1724.method_6047().method_7951(state);
            addDetail(details, suitable ? "Tool: suitable" : "Tool: not suitable");
        }
        for (class_2769<?> property : state.method_28501()) {
            if (property instanceof class_2758 intProperty && property.method_11899().equals("age")) {
                // The maximum is taken over the property's allowed values rather than assumed. An
                // empty value set yields 0.
                int maxAge = intProperty.method_11898().stream().mapToInt(Integer::intValue).max().orElse(0);
                addDetail(details, "Growth: " + state.method_11654(intProperty) + " / " + maxAge);
            } else if (property instanceof class_2758 levelProperty && property.method_11899().equals("level")) {
                addDetail(details, "Level: " + state.method_11654(levelProperty));
            } else if (property instanceof class_2746 booleanProperty) {
                String name = booleanProperty.method_11899();
                // Only these three boolean property names are shown, capitalised, so "lit" becomes
                // "Lit: yes".
                if (name.equals("lit") || name.equals("powered") || name.equals("open")) {
                    addDetail(details, Character.toUpperCase(name.charAt(0)) + name.substring(1) + ": " + (state.method_11654(booleanProperty) ? "yes" : "no"));
                }
            }
        }
        // A fluid line is added only when the state's fluid part reports non-empty through
        // method_15769.
        if (!state.method_26227().method_15769()) {
            addDetail(details, "Fluid: " + class_7923.field_41173.method_10221(state.method_26227().method_15772()));
        }
        return details;
    }

    /**
     * Reads block entity data into text lines. A null entity returns an immutable empty list, so
     * callers must not add to that result.
     */
    private static List<class_2561> getBlockDetails(class_2586 blockEntity) {
        if (blockEntity == null) return List.of();
        List<class_2561> details = new ArrayList<>();
        class_2487 nbt = blockEntity.method_38244();

        if (blockEntity instanceof class_2609) {
            int cookTime = nbt.method_10550("CookTime");
            int cookTotal = nbt.method_10550("CookTimeTotal");
            int burnTime = nbt.method_10550("BurnTime");
            // Percent done comes from the two NBT counters. For example, CookTime 100 and
            // CookTimeTotal 200 give "Cooking: 50% (5.0s)". When no recipe total is set, it falls
            // back to fuel, then to idle.
            if (cookTotal > 0) {
                details.add(class_2561.method_43470("Cooking: " + Math.round(cookTime * 100.0 / cookTotal) + "% (" + formatTime(cookTotal - cookTime) + ")"));
            } else if (burnTime > 0) {
                details.add(class_2561.method_43470("Fuel remaining: " + formatTime(burnTime)));
            } else {
                details.add(class_2561.method_43470("Furnace: idle"));
            }
        } else if (blockEntity instanceof class_2589) {
            int brewTime = nbt.method_10550("BrewTime");
            int fuel = nbt.method_10550("Fuel");
            details.add(class_2561.method_43470(brewTime > 0 ? "Brewing: " + formatTime(brewTime) : "Brewing stand: ready"));
            details.add(class_2561.method_43470("Blaze powder: " + fuel));
        }

        // Any block entity that also implements class_1263 gets up to four "name xN" lines for
        // occupied slots, on top of any machine lines above.
        if (blockEntity instanceof class_1263 inventory) {
            int displayed = 0;
            int occupied = 0;
            for (int slot = 0; slot < inventory.method_5439(); slot++) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960()) {
                    occupied++;
                    if (displayed++ < 4 && details.size() < 6) {
                        addDetail(details, stack.method_7964().getString() + " x" + stack.method_7947());
                    }
                }
            }
            if (occupied > displayed) {
                addDetail(details, "+" + (occupied - displayed) + " more stacks");
            }
            // "Empty" appears only when no slot is occupied and no machine line was added before.
            if (occupied == 0 && details.isEmpty()) {
                addDetail(details, "Empty");
            }
        }
        return details;
    }

    // --- HUD Rendering in 3D ---

    private static BlockVisualInfo localInfo(class_2586 entity) {
        // Builds visual data from the client's own block entity when the server gave nothing
        // usable. It returns null for entities that are not class_1263, and it only ever produces
        // FURNACE, BREWING or INVENTORY kinds.
        if (entity instanceof class_1263 inventory) {
            BlockVisualInfo.Kind kind = entity instanceof class_2609 ? BlockVisualInfo.Kind.FURNACE
                    : entity instanceof class_2589 ? BlockVisualInfo.Kind.BREWING : BlockVisualInfo.Kind.INVENTORY;
            List<class_1799> items = new ArrayList<>();
            int occupied = 0;
            if (kind == BlockVisualInfo.Kind.INVENTORY) {
                for (int slot = 0; slot < inventory.method_5439(); slot++) {
                    class_1799 stack = inventory.method_5438(slot);
                    if (!stack.method_7960()) {
                        occupied++;
                        // Copies of up to 9 non-empty stacks are kept, but occupied still counts
                        // every non-empty slot.
                        if (items.size() < 9) items.add(stack.method_7972());
                    }
                }
            } else if (kind == BlockVisualInfo.Kind.FURNACE) {
                // Slots are stored in the order 0, 2, 1, so list index 1 holds slot 2 and index 2
                // holds slot 1. drawVisualItems relies on this order when placing the furnace
                // icons.
                items.add(inventory.method_5438(0).method_7972());
                items.add(inventory.method_5438(2).method_7972());
                items.add(inventory.method_5438(1).method_7972());
                // For furnaces, occupied holds the stack count of slot 2, not a slot count.
                // drawVisualItems shows that slot's count only when this is positive.
                occupied = inventory.method_5438(2).method_7947();
            } else {
                for (int slot = 0; slot < Math.min(inventory.method_5439(), 5); slot++) {
                    items.add(inventory.method_5438(slot).method_7972());
                }
            }
            class_2487 nbt = entity.method_38244();
            // Progress is the cook fraction for furnaces. For brewing, a nonzero BrewTime counts
            // down from 400, so BrewTime 100 gives 1 - 0.25 = 0.75. Every other case gives 0.
            float progress = kind == BlockVisualInfo.Kind.FURNACE ? fraction(nbt.method_10550("CookTime"), nbt.method_10550("CookTimeTotal"))
                    : kind == BlockVisualInfo.Kind.BREWING && nbt.method_10550("BrewTime") > 0 ? 1.0f - fraction(nbt.method_10550("BrewTime"), 400) : 0.0f;
            // Furnace fuel is a 1 or 0 flag from BurnTime. Any other kind uses Fuel out of 20, so
            // 10 gives 0.5.
            float fuel = kind == BlockVisualInfo.Kind.FURNACE ? nbt.method_10550("BurnTime") > 0 ? 1 : 0 : fraction(nbt.method_10550("Fuel"), 20);
            return new BlockVisualInfo(kind, items, progress, fuel, occupied, inventory.method_5439());
        }
        return null;
    }

    /**
     * Returns value/total clamped to 0..1, and 0 when total is zero or negative. For example,
     * 150/200 gives 0.75 and 300/200 gives 1.
     */
    private static float fraction(int value, int total) {
        return total <= 0 ? 0.0f : class_3532.method_15363((float) value / total, 0.0f, 1.0f);
    }

    /**
     * Runs once per frame. It picks the target, updates the shared animation state, lays out the
     * panel in local units, then draws it in layers: background, text, widgets, then item icons.
     */
    public static void render3D(class_4587 matrices, class_4184 camera, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.field_1724 == null) {
            return;
        }

        // A new world object invalidates every cached position, so server data from the previous
        // world cannot be shown against the new one.
        if (cachedWorld != client.field_1687) {
            cachedWorld = client.field_1687;
            SERVER_BLOCK_DETAILS.clear();
            lastRequestedBlock = null;
            currentBlockInfo = null;
        }

        // Returns before the fade is updated, so currentAlpha is kept while the HUD is hidden.
        if (client.field_1690.field_1842) { // HUD hidden
            return;
        }

        class_239 hit = client.field_1765;

        // Check visibility settings before animation updates.
        if (hit instanceof class_3965 blockHit && !LookInfoVisibility.isVisible(
                class_7923.field_41175.method_10221(client.field_1687.method_8320(blockHit.method_17777()).method_26204()), "block")) {
            // A hidden target cuts alpha to zero at once instead of fading, so the panel never
            // lingers over a filtered block, entity or item.
            currentAlpha = 0;
            return;
        }
        if (hit instanceof class_3966 entityHit && !LookInfoVisibility.isVisible(class_7923.field_41177.method_10221(entityHit.method_17782().method_5864()), "entity")) {
            currentAlpha = 0;
            return;
        }
        if (hit instanceof class_3966 entityHit) {
            class_1297 targeted = entityHit.method_17782();
            // Dropped items and item frames are also filtered by the item they show. An empty
            // stack skips the item check.
            class_1799 displayed = targeted instanceof class_1542 dropped ? dropped.method_6983()
                    : targeted instanceof class_1533 frame ? frame.method_6940() : class_1799.field_8037;
            if (!displayed.method_7960() && !LookInfoVisibility.isVisible(class_7923.field_41178.method_10221(displayed.method_7909()), "item")) {
                currentAlpha = 0;
                return;
            }
        }

        // Determine what we are looking at
        boolean isLookingAtValid = false;

        // Temporary data for current frame
        class_1799 targetStack = class_1799.field_8037;
        // Per-frame candidates, copied into the current* fields only if the hit turns out to be
        // valid.
        class_2561 targetName = null;
        List<class_2561> targetDetails = List.of();
        double targetX = 0, targetY = 0, targetZ = 0;

        if (hit != null && hit.method_17783() != class_239.class_240.field_1333) {
            if (hit.method_17783() == class_239.class_240.field_1332) {
                class_3965 blockHit = (class_3965) hit;
                class_2338 pos = blockHit.method_17777();
                class_2680 state = client.field_1687.method_8320(pos);

                // Blocks for which method_26215 is true produce no panel, and the hit counts as
                // not valid.
                if (!state.method_26215()) {
                    targetStack = state.method_26204().method_8389().method_7854();
                    class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
                    targetName = withModTag(
                            LookInfoNames.readable(state.method_26204().method_9518(), blockId, "block"),
                            blockId.method_12836()
                    );
                    // A request is sent (subject to throttling) and the cache is read in the same
                    // frame, so a reply for this block shows up on a later frame.
                    requestServerDetails(client, pos);
                    BlockVisualInfo serverDetails = SERVER_BLOCK_DETAILS.get(pos);
                    // Server data wins unless it is missing or of kind OTHER. Only then is the
                    // local block entity read. This is set directly rather than through a
                    // temporary.
                    currentBlockInfo = serverDetails != null && serverDetails.kind() != BlockVisualInfo.Kind.OTHER ? serverDetails
                            : localInfo(client.field_1687.method_8321(pos));
                    targetDetails = List.of();

                    // Default to center, but shift towards the face we are looking at to prevent occlusion.
                    class_2350 face = blockHit.method_17780();
                    double offsetFactor = 0.5; // 0.0 = center, 0.5 = full face edge

                    // The anchor moves half a block along the face's x and z steps, while Y stays
                    // at the block's centre. For example, pos (10, 64, -3) with an x step of 1 and
                    // a z step of 0 gives (11.0, 64.5, -2.5).
                    targetX = pos.method_10263() + 0.5 + face.method_10148() * offsetFactor;
                    targetY = pos.method_10264() + 0.5; // Keep Y aligned with center of block
                    targetZ = pos.method_10260() + 0.5 + face.method_10165() * offsetFactor;

                    isLookingAtValid = true;
                }
            } else if (hit.method_17783() == class_239.class_240.field_1331) {
                class_3966 entityHit = (class_3966) hit;
                class_1297 entity = entityHit.method_17782();
                class_2960 entityId = class_7923.field_41177.method_10221(entity.method_5864());

                targetName = withModTag(
                        LookInfoNames.readable(entity.method_5477(), entityId, "entity"),
                        entityId.method_12836()
                );

                targetStack = LookInfoEntityIcons.forEntity(entity);
                if (entity instanceof class_1309 living) {
                    targetDetails = List.of();
                    // Dividing by at least 1 keeps the ratio finite when the maximum is zero. For
                    // example, 7 of 20 gives 0.35.
                    currentHealthFraction = class_3532.method_15363(living.method_6032() / Math.max(1.0f, living.method_6063()), 0.0f, 1.0f);
                    currentHealthPoints = living.method_6032();
                    currentMaxHealth = living.method_6063();
                } else if (entity instanceof class_1533 itemFrame && !itemFrame.method_6940().method_7960()) {
                    targetDetails = List.of(itemFrame.method_6940().method_7964());
                }

                // The anchor is the centre returned by method_1005 on the entity's method_5829
                // box.
                targetX = entity.method_5829().method_1005().field_1352;
                targetY = entity.method_5829().method_1005().field_1351;
                targetZ = entity.method_5829().method_1005().field_1350;
                isLookingAtValid = true;
            }
        }

        if (isLookingAtValid) {
            // Block info is only meaningful for block hits, and health only for class_1309
            // entities. Clearing them here stops a previous target's visuals from sticking to a
            // new one.
            if (hit.method_17783() != class_239.class_240.field_1332) {
                currentBlockInfo = null;
            }
            if (hit.method_17783() != class_239.class_240.field_1331 || !(((class_3966) hit).method_17782() instanceof class_1309)) {
                currentHealthFraction = -1.0f;
                currentHealthPoints = 0;
                currentMaxHealth = 0;
            }

            currentName = targetName;
            currentStack = targetStack;
            currentDetails = targetDetails;
            currentTargetX = targetX;
            currentTargetY = targetY;
            currentTargetZ = targetZ;
        }

        // Fade in and out
        float target = isLookingAtValid ? 1.0f : 0.0f;
        // Each call moves alpha 15% of the remaining gap toward the target. From 0 that gives
        // 0.15, then 0.2775. The step size is per call, not per unit of time.
        float speed = 0.15f; // 0.0 (slow) to 1.0 (instant)

        currentAlpha += (target - currentAlpha) * speed;

        // Render
        if (currentAlpha < 0.01f || currentName == null) {
            // Below 1% alpha nothing is drawn. A null name means no valid target has been
            // committed since start-up.
            return;
        }

        // Positions are made relative to the camera because the pose stack here is
        // camera-relative.
        class_243 cameraPos = camera.method_19326();

        // Calculate relative position
        double renderX = currentTargetX - cameraPos.field_1352;
        // Relative offsets are used both for the translation and, below, for the distance used to
        // scale the panel.
        double renderY = currentTargetY - cameraPos.field_1351;
        double renderZ = currentTargetZ - cameraPos.field_1350;

        // Pushed here and popped at the end of the method. Every early return below this point
        // must stay before the push or pop first.
        matrices.method_22903();

        // Translate to the block position relative to camera
        matrices.method_22904(renderX, renderY, renderZ);

        // Orient towards camera
        matrices.method_22907(camera.method_23767());

        // Scale by distance to keep screen size constant
        double distance = Math.sqrt(renderX * renderX + renderY * renderY + renderZ * renderZ);
        // Scale grows linearly with distance so the panel keeps a similar on-screen size. For
        // example, 5 blocks gives 0.019, 10 blocks gives 0.038 clamped to 0.034, and very close
        // targets stop at 0.001.
        float scale = class_3532.method_15363((float) distance * HOLOGRAM_SCALE_PER_BLOCK, MIN_HOLOGRAM_SCALE, MAX_HOLOGRAM_SCALE);
        // Negating x and y flips the axes so the layout below can use GUI-style coordinates with y
        // increasing downward.
        matrices.method_22905(-scale, -scale, scale);

        // Important: Clear depth buffer so text is always visible on top of blocks
        RenderSystem.clear(GL11.GL_DEPTH_BUFFER_BIT, false);

        // Text, hearts, arrows and items go through the client's shared buffers. The panel
        // background uses PANEL_BUFFERS instead.
        class_4597.class_4598 immediate = client.method_22940().method_23000();
        class_327 textRenderer = client.field_1772;
        int textWidth = textRenderer.method_27525(currentName);
        int detailWidth = currentDetails.stream().mapToInt(textRenderer::method_27525).max().orElse(0);
        // CAMPFIRE and BEEHIVE kinds can only come from server data, since localInfo never
        // produces them. Slot-based kinds need at least one non-empty stack to count as visual.
        boolean hasVisualInfo = currentBlockInfo != null && switch (currentBlockInfo.kind()) {
            case FURNACE, BREWING, INVENTORY, CAMPFIRE -> currentBlockInfo.items().stream().anyMatch(stack -> !stack.method_7960());
            case BEEHIVE -> currentBlockInfo.occupied() > 0 || currentBlockInfo.capacity() > 0;
            case OTHER -> false;
        };
        // Widths in panel units. For example, 5 inventory items give min(3,5)*20-4 = 56, and 4
        // campfire items give 4*18-2 = 70.
        int visualWidth = !hasVisualInfo ? 0 : switch (currentBlockInfo.kind()) {
            case FURNACE -> 132;
            case BREWING -> 152;
            case INVENTORY -> Math.min(3, currentBlockInfo.items().size()) * 20 - 4;
            case CAMPFIRE -> Math.min(4, currentBlockInfo.items().size()) * 18 - 2;
            case BEEHIVE -> 42;
            case OTHER -> 0;
        };
        if (currentHealthFraction >= 0.0f) {
            // One heart per 2 health, between 1 and 20 hearts, laid out 10 per row 8 units apart.
            // For example, max health 20 gives 10 hearts and width 81.
            int hearts = Math.min(20, Math.max(1, (int) Math.ceil(currentMaxHealth / 2.0f)));
            visualWidth = Math.max(visualWidth, Math.min(10, hearts) * 8 + 1);
            // Above 40 max health a numeric "current/max" line is also shown, so its width is
            // included as well.
            if (currentMaxHealth > 40.0f) {
                String count = (int) Math.ceil(currentHealthPoints) + "/" + (int) Math.ceil(currentMaxHealth);
                visualWidth = Math.max(visualWidth, textRenderer.method_1727(count));
            }
        }
        int contentWidth = Math.max(Math.max(textWidth, detailWidth), visualWidth);
        // Alpha is clamped and converted to 0..255 once. Both the panel quads and the text color
        // reuse it.
        int alphaInt = (int) (Math.min(1.0f, Math.max(0.0f, currentAlpha)) * 255.0f);
        int textColor = (alphaInt << 24) | 0x00FFFFFF;

        // Without a header icon, the text is centred on contentWidth and the panel spans the same
        // width.
        float textStartX = -contentWidth / 2.0f;
        float totalWidth = contentWidth;
        float startX = textStartX;
        float headerIconX = startX;
        float padX = 6;
        float panelTop = -4;
        float panelBottom = 12;

        boolean largeMachineHeader = hasVisualInfo && currentBlockInfo != null
                && (currentBlockInfo.kind() == BlockVisualInfo.Kind.FURNACE || currentBlockInfo.kind() == BlockVisualInfo.Kind.BREWING);
        // The header reserves 24 units for the icon and gap before the title, or 30 when the title
        // is drawn at 1.5x. For example, textWidth 40 without the large header gives totalWidth
        // 64, icon at -32 and text at -8.
        boolean showHeaderIcon = !currentStack.method_7960();
        if (showHeaderIcon) {
            totalWidth = Math.max(contentWidth, 24 + textWidth);
            if (largeMachineHeader) {
                totalWidth = Math.max(contentWidth, 30 + textWidth * 1.5f);
            }
            startX = -totalWidth / 2.0f;
            float titleWidth = largeMachineHeader ? 30 + textWidth * 1.5f : 24 + textWidth;
            headerIconX = startX + (totalWidth - titleWidth) / 2.0f;
            textStartX = headerIconX + (largeMachineHeader ? 30 : 24);
            panelTop = -6;
        }

        // Visuals start below the title and one 10-unit row per detail line. The large header adds
        // 6 more units.
        float visualY = 17 + currentDetails.size() * 10 + (largeMachineHeader ? 6 : 0);
        panelBottom = 16 + currentDetails.size() * 10;
        if (hasVisualInfo) {
            // Height needed below visualY for each kind. For example, 5 inventory items give
            // ceil(5/3)*19+4 = 42. Brewing grows to 52 when the fuel row is present.
            float visualHeight = switch (currentBlockInfo.kind()) {
                case FURNACE -> 33;
                case BREWING -> currentBlockInfo.fuel() > 0 || !currentBlockInfo.item(4).method_7960() ? 52 : 30;
                case INVENTORY -> (float) Math.ceil(Math.min(9, currentBlockInfo.items().size()) / 3.0f) * 19 + 4;
                case CAMPFIRE -> 23;
                case BEEHIVE -> 36;
                case OTHER -> 0;
            };
            panelBottom = Math.max(panelBottom, visualY + visualHeight + 2);
        }
        // The health block needs 11, 21 or 32 units depending on whether there are one or two
        // heart rows and the numeric line.
        if (currentHealthFraction >= 0.0f) {
            panelBottom = Math.max(panelBottom, visualY + (currentMaxHealth > 40.0f ? 32 : (currentMaxHealth > 20.0f ? 21 : 11)) + 2);
        }

        // Shifts up by the panel's vertical midpoint so the anchor sits at the panel's centre. For
        // example, top -6 and bottom 16 move it up by 5.
        matrices.method_46416(0, -(panelTop + panelBottom) / 2.0f, 0);

        // Draw a minimal tooltip-style panel. The contrasting border keeps it readable on bright terrain.
        Matrix4f positionMatrix = matrices.method_23760().method_23761();
        // The pose matrix is read after the centring translation, so the background and text both
        // use the shifted space.
        class_4588 bgConsumer = PANEL_BUFFERS.getBuffer(class_1921.method_51785());

        // Padding is added on both sides outside the laid-out width.
        float panelLeft = startX - padX;
        float panelRight = startX + totalWidth + padX;
        drawPanel(positionMatrix, bgConsumer, panelLeft, panelTop, panelRight, panelBottom, alphaInt);
        if (hasVisualInfo) {
            drawVisualBackground(positionMatrix, bgConsumer, currentBlockInfo, startX + (totalWidth - visualWidth) / 2.0f, visualY, alphaInt);
        }

        // Flushing the background before any text is queued makes the text draw over the panel,
        // not under it.
        PANEL_BUFFERS.method_22993(); // Flush background immediately

        // Draw Text
        if (largeMachineHeader) {
            // Title matrix is a copy of the pose matrix, so the 1.5x scale applies only to the
            // title, not to later draws.
            Matrix4f titleMatrix = new Matrix4f(positionMatrix).translate(textStartX, 0, 0).scale(1.5f);
            textRenderer.method_30882(currentName, 0, 0, textColor, false, titleMatrix,
                    immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        } else {
            textRenderer.method_30882(currentName, textStartX, 0, textColor, false, positionMatrix,
                    immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        }
        // Detail lines sit 10 units apart below the title, matching the spacing assumed for
        // visualY and panelBottom.
        for (int index = 0; index < currentDetails.size(); index++) {
            textRenderer.method_30882(currentDetails.get(index), textStartX, 10 + index * 10, textColor, false, positionMatrix,
                    immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        }
        // Printed below the heart rows, at visualY + 23, centred in the full panel width.
        if (currentHealthFraction >= 0.0f && currentMaxHealth > 40.0f) {
            String count = (int) Math.ceil(currentHealthPoints) + "/" + (int) Math.ceil(currentMaxHealth);
            textRenderer.method_27521(count, startX + (totalWidth - textRenderer.method_1727(count)) / 2.0f, visualY + 23,
                    textColor, false, positionMatrix, immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        }
        // Each count is offset 21 units from the row start to clear its icon. The row is centred
        // on the pair of 21 units plus the text width, matching the icon positions in
        // drawVisualItems.
        if (currentBlockInfo != null && currentBlockInfo.kind() == BlockVisualInfo.Kind.BEEHIVE) {
            float rowCenter = startX + totalWidth / 2.0f;
            String beeCount = Integer.toString(currentBlockInfo.occupied());
            String honeyCount = Integer.toString(currentBlockInfo.capacity());
            float beeX = rowCenter - (21 + textRenderer.method_1727(beeCount)) / 2.0f;
            float honeyX = rowCenter - (21 + textRenderer.method_1727(honeyCount)) / 2.0f;
            textRenderer.method_27521(beeCount, beeX + 21, visualY + 4, textColor, false, positionMatrix,
                    immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
            textRenderer.method_27521(honeyCount, honeyX + 21, visualY + 24, textColor, false, positionMatrix,
                    immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        }

        // Flushed before the GUI widgets below, which create their own class_332 contexts on the
        // same buffers.
        immediate.method_22993(); // Flush the buffer manually

        // Draw Vanilla GUI Widgets (Hearts and progress arrow)
        if (hasVisualInfo && (currentBlockInfo.kind() == BlockVisualInfo.Kind.FURNACE || currentBlockInfo.kind() == BlockVisualInfo.Kind.BREWING)) {
            // Same horizontal origin used for the background and items, so the arrow lines up with
            // the slot icons.
            float visualX = startX + (totalWidth - visualWidth) / 2.0f;
            drawVisualArrow(client, matrices, immediate, currentBlockInfo, visualX, visualY, alphaInt);
        }
        if (currentHealthFraction >= 0.0f) {
            drawVanillaHearts(client, matrices, immediate, startX + totalWidth / 2.0f, visualY + 2, currentHealthPoints, currentMaxHealth, currentAlpha);
        }
        if (hasVisualInfo) {
            drawVisualItems(client, matrices, immediate, currentBlockInfo, startX + (totalWidth - visualWidth) / 2.0f, visualY);
        }

        // Drawn last. It is larger and sits one unit higher when the title is scaled.
        if (showHeaderIcon) {
            icon(client, matrices, immediate, currentStack, headerIconX, largeMachineHeader ? -5 : -4, largeMachineHeader ? 24 : 16);
        }

        // Pops the entry pushed before the translation, returning the caller's stack to its prior
        // depth.
        matrices.method_22909();
    }

    /**
     * Vanilla-namespace names are returned unchanged. Any other namespace gets a styled " (Mod)"
     * suffix appended to a new text object.
     */
    private static class_2561 withModTag(class_2561 name, String namespace) {
        return "minecraft".equals(namespace) ? name
                : class_2561.method_43473().method_10852(name)
                .method_10852(class_2561.method_43470(" (Mod)").method_27692(class_124.field_1065));
    }

    /**
     * Draws heart rows in panel space by multiplying a fresh class_332's pose by the current
     * matrix. The x shift of min(10,hearts)*4 centres the row, for example -40 for 10 hearts. Each
     * heart draws a background sprite and, if covered, a full or half fill.
     */
    private static void drawVanillaHearts(class_310 client, class_4587 matrices, class_4597.class_4598 immediate,
                                          float centerX, float y, float health, float maxHealth, float alpha) {
        int hearts = Math.min(20, Math.max(1, (int) Math.ceil(maxHealth / 2.0f)));
        class_332 gui = new class_332(client, immediate);
        gui.method_51448().method_34425(matrices.method_23760().method_23761());
        gui.method_51448().method_46416(centerX - Math.min(10, hearts) * 4.0f, y, 0.7f);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, alpha);
        for (int i = 0; i < hearts; i++) {
            int x = (i % 10) * 8;
            int rowY = (i / 10) * 10;
            gui.method_25302(VANILLA_GUI_ICONS, x, rowY, 16, 0, 9, 9);
            // Health left for heart i decides full (2 or more), half (between 0 and 2) or none.
            // For example, health 7 fills hearts 0–2, half-fills heart 3 and leaves heart 4 empty.
            float remaining = health - i * 2.0f;
            if (remaining > 0.0f) {
                gui.method_25302(VANILLA_GUI_ICONS, x, rowY, remaining >= 2.0f ? 52 : 61, 0, 9, 9);
            }
        }
        // Flushed while the shader color still carries the fade alpha, then reset, so later
        // rendering is not left translucent.
        immediate.method_22993();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Draws a 36-unit-wide progress arrow. The filled texture covers [0, filled) and the base
     * covers the rest. For example, progress 0.5 gives 18 columns of each.
     */
    private static void drawVisualArrow(class_310 client, class_4587 matrices, class_4597.class_4598 immediate, BlockVisualInfo info, float x, float y, int alpha) {
        ensureArrowTextures(client);
        class_332 gui = new class_332(client, immediate);
        gui.method_51448().method_34425(matrices.method_23760().method_23761());
        // The arrow's offset within the visual area depends on the kind. The z of 0.55 lifts it
        // above the panel background.
        gui.method_51448().method_46416(x + (info.kind() == BlockVisualInfo.Kind.FURNACE ? 64 : 41),
                y + (info.kind() == BlockVisualInfo.Kind.FURNACE ? 3 : 7), 0.55f);
        RenderSystem.setShaderColor(1, 1, 1, alpha / 255.0f);
        int filled = Math.round(36 * class_3532.method_15363(info.progress(), 0, 1));
        if (filled > 0) gui.method_25290(arrowFillTexture, 0, 0, 0, 0, filled, 18, 36, 18);
        if (filled < 36) gui.method_25290(arrowBaseTexture, filled, 0, filled, 0, 36 - filled, 18, 36, 18);
        immediate.method_22993();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }

    /**
     * Creates both arrow textures once per session. If either is null, both are recreated.
     */
    private static void ensureArrowTextures(class_310 client) {
        if (arrowBaseTexture != null && arrowFillTexture != null) return;
        arrowBaseTexture = registerArrowTexture(client, "lookinfo_arrow_base", 0xD9C8C8C8);
        arrowFillTexture = registerArrowTexture(client, "lookinfo_arrow_fill", 0xFFFFFFFF);
    }

    /**
     * Builds a 36x18 image with every pixel set to the color with alpha zeroed, then paints a
     * shaft (x<23, rows 6–11) and a stepped head that narrows toward x=35. The image is registered
     * as a dynamic texture under the given name.
     */
    private static class_2960 registerArrowTexture(class_310 client, String name, int color) {
        class_1011 image = new class_1011(36, 18, false);
        image.method_4326(0, 0, 36, 18, color & 0x00FFFFFF);
        for (int py = 0; py < 18; py++) {
            for (int px = 0; px < 36; px++) {
                boolean shaft = px < 23 && py >= 6 && py < 12;
                boolean head = px >= 23 && ((px < 26 && py >= 1 && py < 17) || (px < 29 && py >= 3 && py < 15)
                        || (px < 33 && py >= 5 && py < 13) || (py >= 7 && py < 11));
                if (shaft || head) image.method_4305(px, py, color);
            }
        }
        class_1043 texture = new class_1043(image);
        class_2960 id = client.method_1531().method_4617(name, texture);
        texture.method_4527(true, false);
        return id;
    }

    /**
     * Draws bars behind the visuals in the same buffer as the panel, before it is flushed.
     * FURNACE, BEEHIVE and OTHER add nothing here.
     */
    private static void drawVisualBackground(Matrix4f matrix, class_4588 consumer, BlockVisualInfo info, float x, float y, int alpha) {
        switch (info.kind()) {
            case FURNACE -> {
            }
            case BREWING -> {
                if (info.fuel() > 0.0f) {
                    // Fuel bar is a faint 51-unit track with a fill over fuel's share. For
                    // example, fuel 0.5 fills 25.5 units.
                    drawRect(matrix, consumer, x + 27, y + 40, x + 78, y + 43, (int) (alpha * 0.25f) << 24 | 0xFFFFFF);
                    drawRect(matrix, consumer, x + 27, y + 40, x + 27 + 51 * info.fuel(), y + 43, alpha << 24 | 0xF6B451);
                }
            }
            case INVENTORY -> {
                int shown = Math.min(9, info.items().size());
                // Capacity bar sits just under the grid's last row. For example, 5 shown items
                // with 5 of 27 occupied give 2 rows, a 56-unit track and a fill of about 10.4
                // units.
                int rows = (shown + 2) / 3;
                int width = Math.min(3, shown) * 20 - 4;
                if (info.capacity() > 0) {
                    drawRect(matrix, consumer, x, y + rows * 19 + 1, x + width, y + rows * 19 + 3, (int) (alpha * 0.25f) << 24 | 0xFFFFFF);
                    drawRect(matrix, consumer, x, y + rows * 19 + 1, x + width * class_3532.method_15363((float) info.occupied() / info.capacity(), 0, 1), y + rows * 19 + 3, alpha << 24 | 0x79E7C0);
                }
            }
            case CAMPFIRE -> {
                int shown = Math.min(4, info.items().size());
                // Width follows the campfire icon row, so progress 1 spans all shown items.
                drawRect(matrix, consumer, x, y + 20, x + (shown * 18 - 2) * info.progress(), y + 23, alpha << 24 | 0x79E7C0);
            }
        }
    }

    /**
     * Places item icons for each kind relative to the visual origin (x, y). Icon sizes are 24 for
     * machines and the default 16 for grids.
     */
    private static void drawVisualItems(class_310 client, class_4587 matrices, class_4597.class_4598 immediate, BlockVisualInfo info, float x, float y) {
        switch (info.kind()) {
            case FURNACE -> {
                icon(client, matrices, immediate, info.item(0), x, y + 2, 24);
                icon(client, matrices, immediate, info.item(2), x + 32, y + 2, 24);
                icon(client, matrices, immediate, info.item(1), x + 104, y + 2, 24);
                Matrix4f matrix = matrices.method_23760().method_23761();
                // Counts are right-aligned just past each 24-unit icon's corner. The output slot's
                // count is shown only when occupied is positive.
                drawFurnaceCount(client, immediate, matrix, info.item(0), x + 29, y + 24);
                drawFurnaceCount(client, immediate, matrix, info.item(2), x + 61, y + 24);
                if (info.occupied() > 0) drawFurnaceCount(client, immediate, matrix, info.item(1), x + 133, y + 24);
            }
            case BREWING -> {
                icon(client, matrices, immediate, info.item(3), x + 3, y + 3, 24);
                if (info.fuel() > 0 || !info.item(4).method_7960())
                    icon(client, matrices, immediate, info.item(4).method_7960() ? new class_1799(class_1802.field_8183) : info.item(4), x + 5, y + 35);
                for (int i = 0; i < 3; i++) {
                    icon(client, matrices, immediate, info.item(i), x + 88 + i * 21, y + 5, 20);
                }
            }
            case INVENTORY -> {
                for (int i = 0; i < Math.min(info.items().size(), 9); i++) {
                    icon(client, matrices, immediate, info.item(i), x + inventorySlotX(i, Math.min(info.items().size(), 9)), y + (i / 3) * 19);
                }
            }
            case CAMPFIRE -> {
                for (int i = 0; i < Math.min(info.items().size(), 4); i++) {
                    icon(client, matrices, immediate, info.item(i), x + i * 18, y);
                }
            }
            case BEEHIVE -> {
                float center = x + 21;
                float beeX = center - (21 + client.field_1772.method_1727(Integer.toString(info.occupied()))) / 2.0f;
                float honeyX = center - (21 + client.field_1772.method_1727(Integer.toString(info.capacity()))) / 2.0f;
                icon(client, matrices, immediate, new class_1799(class_1802.field_20413), beeX, y);
                icon(client, matrices, immediate, new class_1799(class_1802.field_20417), honeyX, y + 20);
            }
        }
    }

    /**
     * Centres a short final row within a grid of up to 3 columns spaced 20 units apart. For
     * example, with count 5, index 3 gives (3-2)*10 = 10 and index 4 gives 30, while index 1 in a
     * full row gives 20.
     */
    private static int inventorySlotX(int index, int count) {
        int columns = Math.min(3, count);
        int rowCount = Math.min(3, count - (index / 3) * 3);
        return (columns - rowCount) * 10 + (index % 3) * 20;
    }

    /**
     * Empty stacks are skipped. Otherwise the count ends at x and is flushed right away so it
     * lands above the icon already drawn there.
     */
    private static void drawFurnaceCount(class_310 client, class_4597.class_4598 immediate, Matrix4f matrix, class_1799 stack, float x, float y) {
        if (stack.method_7960()) return;
        String count = Integer.toString(stack.method_7947());
        client.field_1772.method_27521(count, x - client.field_1772.method_1727(count), y, -1, true, matrix,
                immediate, class_327.class_6415.field_33994, 0, 0xF000F0);
        immediate.method_22993();
    }

    private static void icon(class_310 client, class_4587 matrices, class_4597.class_4598 immediate, class_1799 stack, float x, float y) {
        icon(client, matrices, immediate, stack, x, y, 16);
    }

    /**
     * Empty stacks are skipped. Each icon gets a fresh class_332 whose pose is the current matrix,
     * offset to (x, y), scaled from the 16-unit item size to size and flattened in z.
     */
    private static void icon(class_310 client, class_4587 matrices, class_4597.class_4598 immediate, class_1799 stack, float x, float y, float size) {
        if (stack.method_7960()) return;
        class_332 gui = new class_332(client, immediate);
        class_4587 itemMatrices = gui.method_51448();
        itemMatrices.method_34425(matrices.method_23760().method_23761());
        itemMatrices.method_46416(x, y, 0.6f);
        itemMatrices.method_22905(size / 16.0f, size / 16.0f, 0.025f);
        itemMatrices.method_46416(0, 0, -150);
        gui.method_51427(stack, 0, 0);
    }
}
