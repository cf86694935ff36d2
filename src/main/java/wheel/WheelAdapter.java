package wheel;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The items of a digit wheel: the numbers from min to max, drawn in the given size and colour
 * (a colour as hex text, with or without '#').
 */
public class WheelAdapter {
    private final Context context;
    private final int min;
    private final int max;
    private final int textSize;
    private final String textColor;

    public WheelAdapter(Context context, int min, int max, int textSize, String textColor) {
        this.context = context;
        this.min = min;
        this.max = max;
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public int getItemsCount() {
        return max - min + 1;
    }

    public TextView getItem(int index) {
        TextView view = new TextView(context);
        view.setText(String.valueOf(min + index));
        view.setTextSize(textSize);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor(textColor.startsWith("#") ? textColor : "#" + textColor));
        return view;
    }
}
