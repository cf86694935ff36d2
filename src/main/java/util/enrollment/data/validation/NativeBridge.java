package util.enrollment.data.validation;

/**
 * Checks the parts of an enrollment payload as its builders take them: raw data and its type, or
 * the id, type and value of structured details and their description.
 */
public final class NativeBridge {

    public static final NativeBridge INSTANCE = new NativeBridge();

    private NativeBridge() {
    }

    public void validateData(byte[] data) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("data is empty");
        }
    }

    public void validateType(String type) {
        requireText(type, "type");
    }

    public void validateProfile(String id, String type, String value) {
        requireText(id, "id");
        requireText(type, "type");
        requireText(value, "value");
    }

    public void validateDescription(String description) {
        requireText(description, "description");
    }

    private static void requireText(String text, String name) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(name + " is empty");
        }
    }
}
