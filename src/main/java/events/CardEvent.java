package events;

/**
 * A wallet card state event, handed to {@code dcm.CardEventListener} when a card is added or removed;
 * no member of it is read.
 */
public class CardEvent {
}
