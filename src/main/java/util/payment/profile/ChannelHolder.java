package util.payment.profile;

import androidx.annotation.NonNull;

import util.ui.widget.SecureTextView;

/**
 * Contains a reference to a secure channel.
 *
 */
public class ChannelHolder {

    /**
     * Secure channel.
     *
     */
    private final SecureTextView channel;

    /**
     * Creates an instance using the given channel.
     *
     * @param channel secure channel.
     */
    public ChannelHolder(@NonNull final SecureTextView channel) {
        // The holder only keeps the reference. It never copies or changes the channel.
        this.channel = channel;
    }

    /**
     * Returns the secure channel.
     *
     * @return secure channel.
     */
    @NonNull
    public final SecureTextView getChannel() {
        // The same instance passed to the constructor is returned, so every caller sees one shared
        // channel.
        return this.channel;
    }
}
