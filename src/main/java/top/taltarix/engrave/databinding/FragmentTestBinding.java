/*
 * Binds layout R.layout.fragment_test to a Button and a MoveTextView from the project's own view
 * package. The inflate overloads inflate the layout and pass its root to bind, which looks up both
 * views by id in order. bind builds the binding only when both are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.MoveTextView;

public final class FragmentTestBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonTestLoading;

    /**
     * Typed as the project's MoveTextView, so the layout must put that class under R.id.test.
     */
    @NonNull
    public final MoveTextView test;

    private FragmentTestBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button buttonTestLoading, @NonNull MoveTextView test) {
        this.rootView = rootView;
        this.buttonTestLoading = buttonTestLoading;
        this.test = test;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent-derived LayoutParams but returns the
        // root itself rather than parent.
        View root = inflater.inflate(R.layout.fragment_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so after a break it names the view that was missing.
        missingId: {
            id = R.id.buttonTestLoading;
            Button buttonTestLoading = ViewBindings.findChildViewById(rootView, id);
            if (buttonTestLoading == null) {
                break missingId;
            }

            id = R.id.test;
            // The assignment casts the found view to MoveTextView and throws ClassCastException if
            // the layout uses another class under this id.
            MoveTextView test = ViewBindings.findChildViewById(rootView, id);
            if (test == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a ConstraintLayout for the
            // cast to pass.
            return new FragmentTestBinding((ConstraintLayout) rootView, buttonTestLoading, test);
        }
        // getResourceName formats id as package:type/entry, for example
        // top.taltarix.engrave:id/test.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
