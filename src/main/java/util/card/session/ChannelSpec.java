package util.card.session;

/**
 * The listener a card configuration carries ({@link CardConfig#getListener()}); no caller calls a member of it.
 */
public interface ChannelSpec {
}
