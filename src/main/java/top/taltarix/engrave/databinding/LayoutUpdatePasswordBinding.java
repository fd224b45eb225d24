/*
 * Binds the layout_update_password layout to typed fields for its three EditText inputs and its
 * ConstraintLayout root. Both inflate overloads build the view tree from that resource and pass it
 * to bind. Callers that already hold an inflated tree can call bind directly. bind finds each
 * input under the root and creates the binding only when all three are present, so a layout
 * missing any of them fails with an exception rather than producing a partly filled binding.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class LayoutUpdatePasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editTextNewPassword;

    @NonNull
    public final EditText editTextPassword;

    @NonNull
    public final EditText editTextReNewPassword;

    /**
     * Private, so the only way to get an instance is through bind, after each of the three views
     * has been found non-null.
     */
    private LayoutUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull EditText editTextNewPassword, @NonNull EditText editTextPassword,
            @NonNull EditText editTextReNewPassword) {
        this.rootView = rootView;
        this.editTextNewPassword = editTextNewPassword;
        this.editTextPassword = editTextPassword;
        this.editTextReNewPassword = editTextReNewPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; parent only supplies layout params here, and
        // attaching is left to the explicit addView. When attachToParent is true, parent must be
        // non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.layout_update_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpdatePasswordBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.editTextNewPassword;
            EditText editTextNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextNewPassword == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editTextReNewPassword;
            EditText editTextReNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextReNewPassword == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here instead of the missing-view exception.
            return new LayoutUpdatePasswordBinding((ConstraintLayout) rootView,
                    editTextNewPassword, editTextPassword, editTextReNewPassword);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, for example
        // "top.taltarix.engrave:id/editTextPassword".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
