/*
 * Binds layout R.layout.fragment_search, whose only bound child is a RecyclerView. The inflate
 * overloads inflate the layout and pass its root to bind, which finds the list by id. bind returns
 * a binding only if the list exists and otherwise throws a NullPointerException naming the id.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentSearchBinding implements ViewBinding {
    /**
     * The root given to bind and cast to ConstraintLayout; getRoot returns it unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    /**
     * 搜索的内容列表。
     */
    public final RecyclerView recyclerViewSearch;

    private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerViewSearch) {
        this.rootView = rootView;
        this.recyclerViewSearch = recyclerViewSearch;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false applies the parent's LayoutParams but returns the
        // layout root, so bind receives the root and not parent.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            // parent must be non-null here, because it is dereferenced to add the view.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.recyclerViewSearch;
            // findChildViewById searches beneath rootView and returns null if no view carries the
            // id.
            RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSearch == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new FragmentSearchBinding((ConstraintLayout) rootView, recyclerViewSearch);
        }
        // The id is rendered as package:type/entry, for example
        // top.taltarix.engrave:id/recyclerViewSearch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
