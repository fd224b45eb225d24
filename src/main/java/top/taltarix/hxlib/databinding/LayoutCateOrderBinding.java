/*
 * Wraps the layout_cate_order layout: a ConstraintLayout root holding one required ListView,
 * exposed as listViewOrder. inflate creates the view tree and hands it to bind. bind either
 * returns the holder or throws an exception that names the missing list id.
 */
package top.taltarix.hxlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.hxlib.R;

public final class LayoutCateOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView listViewOrder;

  private LayoutCateOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView listViewOrder) {
    this.rootView = rootView;
    this.listViewOrder = listViewOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCateOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCateOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept separate from inflation, and addView is called only when attachToParent is
    // set. In that case parent has to be supplied.
    View root = inflater.inflate(R.layout.layout_cate_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCateOrderBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup returns null, control leaves the labelled block. The exception below then
    // names R.id.listViewOrder.
    missingId: {
      id = R.id.listViewOrder;
      ListView listViewOrder = ViewBindings.findChildViewById(rootView, id);
      if (listViewOrder == null) {
        break missingId;
      }

      // This cast ties the class to a ConstraintLayout root; a layout with any other root fails
      // here.
      return new LayoutCateOrderBinding((ConstraintLayout) rootView, listViewOrder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
