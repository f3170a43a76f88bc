/*
 * Client entry point: loads the visibility settings, binds a key and a /lookinfo client command to
 * open the settings screen, registers networking, and draws the 3D overlay at the end of world
 * rendering. Both triggers are served from the end-of-tick callback, which drains every queued key
 * press and counts down the command's delay.
 */
package com.example.lookinfo.fabric;

import com.example.lookinfo.LookInfoCommon;
import com.example.lookinfo.LookInfoVisibility;

import com.mojang.brigadier.Command;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

public class LookInfoFabricClient implements ClientModInitializer {
    /**
     * Ticks left before the command's deferred screen opens; zero means nothing is pending.
     */
    private int openSettingsAfterTicks;

    @Override
    public void onInitializeClient() {
        LookInfoVisibility.load();
        class_304 openSettings = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.lookinfo.settings",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_O,
                "category.lookinfo"));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (openSettings.method_1436()) client.method_1507(new LookInfoSettingsScreen());
            // With 2 set, the first tick end lowers it to 1 and the second lowers it to 0 and
            // opens the screen; testing for a positive value first keeps it from going below zero.
            if (openSettingsAfterTicks > 0 && --openSettingsAfterTicks == 0) {
                client.method_1507(new LookInfoSettingsScreen());
            }
        });

        // The screen is opened a couple of ticks later so the chat screen closing does not replace it
        ClientCommandRegistrationCallback.EVENT.register(
                (dispatcher, registryAccess) -> dispatcher.register(ClientCommandManager.literal("lookinfo")
                        .executes(context -> {
                            openSettingsAfterTicks = 2;
                            return Command.SINGLE_SUCCESS;
                        })));

        LookInfoCommon.registerNetworking();
        WorldRenderEvents.LAST.register(context -> LookInfoCommon.render3D(context.matrixStack(), context.camera(), context.tickDelta()));
    }
}
