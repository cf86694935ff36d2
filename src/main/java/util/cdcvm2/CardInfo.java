/*
 * Holds a label and a list of n_2 given at construction and returns both through the m_2 accessors
 * a() and b(); the list is kept by reference, not copied.
 */
package util.cdcvm2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtador.welrotec.d1.d1pay.m_2;
import com.galtador.welrotec.d1.d1pay.n_2;

import java.util.List;

public final class CardInfo implements m_2 {
    private List<n_2> items;
    private String label;

    public CardInfo(@NonNull final String name, @NonNull final List<n_2> list) {
        label = name;
        items = list;
    }

    @Override
    @NonNull
    public final String a() {
        return label;
    }

    @Override
    @Nullable
    public final List<n_2> b() {
        return items;
    }
}
