/*
 * Maps each supported push channel to the string id carried in message data, and looks a channel
 * up by that id.
 */
package com.seldafen.plugins.notifications;

enum ChannelSource {
    DETECT_ID("nequi_did_push"),
    MOBILE_FIRST("nequi_mfp_push"),
    FIREBASE("nequi_fb_push"),
    BRAROTRO("nequi_brarotro_push");

    private String channelId;

    ChannelSource(String channelId) {
        this.channelId = channelId;
    }

    /**
     * A linear scan over the constants. An unmatched or null id throws IllegalArgumentException,
     * which callers catch to reject the push.
     */
    public static ChannelSource fromChannelId(String id) {
        for (ChannelSource source : ChannelSource.values()) {
            if (source.getChannelId().equals(id)) {
                return source;
            }
        }
        throw new IllegalArgumentException("No constant with text " + id);
    }

    public String getChannelId() {
        return channelId;
    }
}
