/*
 * Holds the shared channel ids: a block position arrives on the request channel, and the position
 * plus its snapshot go back on the response channel.
 */
package com.example.lookinfo;

import net.minecraft.class_2960;

public final class LookInfoNetworking {
    public static final class_2960 BLOCK_INFO_REQUEST = new class_2960("lookinfo", "block_info_request");
    public static final class_2960 BLOCK_INFO_RESPONSE = new class_2960("lookinfo", "block_info_response");
    private LookInfoNetworking() {}
}
