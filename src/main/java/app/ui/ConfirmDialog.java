package app.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Builds a two-button AlertDialog whose buttons and dismissal go to a {@link ConfirmListener}.
 * A null negative text leaves the negative button out.
 */
public final class ConfirmDialog {

    public interface ConfirmListener {
        void onPositive(AlertDialog dialog);

        void onNegative(AlertDialog dialog);

        void onDismissed();
    }

    private final Context context;
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    private ConfirmListener listener;

    private ConfirmDialog(Context context) {
        this.context = context;
    }

    public static ConfirmDialog create(Context context) {
        return new ConfirmDialog(context);
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public ConfirmDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public AlertDialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, null);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, null);
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) {
                    listener.onPositive(dialog);
                }
            });
            if (negativeText != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onNegative(dialog);
                    }
                });
            }
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onDismissed();
            }
        });
        return dialog;
    }
}
