/*
 * Binds layout R.layout.fragment_setting, which has no child views bound by id, so the binding
 * holds only the root. The inflate overloads inflate the layout and pass the root to bind, which
 * wraps it.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import top.taltarix.engrave.R;

public final class FragmentSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentSettingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // With no lookups to fail, this explicit check is the only guard against a null root.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // The cast requires the root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        return new FragmentSettingBinding((ConstraintLayout) rootView);
    }
}
