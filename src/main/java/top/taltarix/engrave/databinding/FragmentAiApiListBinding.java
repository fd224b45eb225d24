/*
 * Binds the fragment_ai_api_list layout: a LinearLayout root holding two TextViews, content and
 * itemNumber. Both inflate overloads inflate the layout and hand the tree to bind. bind finds both
 * children by id and returns a binding only if both exist. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;

public final class FragmentAiApiListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView itemNumber;

    private FragmentAiApiListBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull TextView itemNumber) {
        this.rootView = rootView;
        this.content = content;
        this.itemNumber = itemNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAiApiListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAiApiListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ai_api_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAiApiListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // content is looked up first, so when both views are absent, the exception names content.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // The resource id is item_number while the field is itemNumber; renaming the view in
            // the layout means changing this id, not the field name.
            id = R.id.item_number;
            TextView itemNumber = ViewBindings.findChildViewById(rootView, id);
            if (itemNumber == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups succeed; a root of another class
            // raises ClassCastException here.
            return new FragmentAiApiListBinding((LinearLayout) rootView, content, itemNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
