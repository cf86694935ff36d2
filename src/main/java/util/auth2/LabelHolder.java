package util.auth2;

import androidx.annotation.NonNull;

/** The status text that {@link SecureCall} answers with. Written from its caller. */
public final class LabelHolder {
    private final String label;

    public LabelHolder(@NonNull String label) {
        this.label = label;
    }

    @NonNull
    public final String getLabel() {
        return label;
    }
}
