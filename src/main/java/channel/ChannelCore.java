package channel;

/**
 * The core of a {@link ChannelApi}, as its {@code getCore} gives it; no member of it is called.
 */
public interface ChannelCore {
}
