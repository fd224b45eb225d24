/*
 * Binds the fragment_ai_api layout, whose root is itself a RecyclerView, so bind does no child
 * lookups. It casts the root and stores the same object twice: once as the private root returned
 * by getRoot, and once as the public listview field. Both inflate overloads inflate the layout and
 * pass it to bind.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import top.taltarix.engrave.R;

public final class FragmentAiApiBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView listview;

    private FragmentAiApiBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listview) {
        this.rootView = rootView;
        this.listview = listview;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiApiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiApiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_api, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiApiBinding bind(@NonNull View rootView) {
        // The explicit check means a null root fails here with the message rootView, since this
        // bind has no lookup that would otherwise reject it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // listview and the root are the same object; the cast throws ClassCastException if the
        // layout root is not a RecyclerView.
        RecyclerView listview = (RecyclerView) rootView;

        return new FragmentAiApiBinding((RecyclerView) rootView, listview);
    }
}
