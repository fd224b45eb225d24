/*
 * Binds the fragment_ai_image layout: a ConstraintLayout root containing a ViewPager2 and a
 * Material TabLayout. Both inflate overloads inflate the layout and pass it to bind. bind looks up
 * pager and then tabLayout, and constructs the binding only when both exist. Otherwise it throws a
 * NullPointerException with the missing view's resource name. The class only holds the two views
 * and does not connect them to each other.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import top.taltarix.engrave.R;

public final class FragmentAiImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabLayout;

    private FragmentAiImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below, so that bind always receives the ConstraintLayout
        // root rather than parent; a true attachToParent with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_ai_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiImageBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // pager is checked before tabLayout, so if both are absent, only pager is reported.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // Runs only after both children are found; if the layout root is not a
            // ConstraintLayout, the cast throws ClassCastException.
            return new FragmentAiImageBinding((ConstraintLayout) rootView, pager, tabLayout);
        }
        // The failing id is turned into its package:type/name resource name so the message
        // identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
