package zendesk.configurations;

public final class R {

    private R() {
    }
}
