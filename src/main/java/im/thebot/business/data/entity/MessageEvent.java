package im.thebot.business.data.entity;

/**
 * EventBus event that carries a card token from the card widget to the card binding screens.
 */
public class MessageEvent {

    private final String token;

    public MessageEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
