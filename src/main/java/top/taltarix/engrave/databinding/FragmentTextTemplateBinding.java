/*
 * Gives typed access to the six child views of the fragment_text_template layout, which sit under
 * a ConstraintLayout root: two ComposeViews, a LinearLayout, a LoadingLayout, a RecyclerView and a
 * SmartRefreshLayout. Inflating always goes through bind. bind checks each id in declaration order
 * and throws a NullPointerException naming the first id it cannot find; otherwise the fields stay
 * fixed for the object's life.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import ezy.ui.layout.LoadingLayout;

import top.taltarix.engrave.R;

public final class FragmentTextTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both content and filterView are ComposeView hosts; the binding only locates them, and whatever
   * Compose UI they show is set by the code holding the binding.
   */
  @NonNull
  public final ComposeView content;

  @NonNull
  public final ComposeView filterView;

  @NonNull
  public final LinearLayout filterViewWrap;

  /**
   * LoadingLayout comes from the ezy.ui.layout library and SmartRefreshLayout from the scwang
   * refresh library; bind finds them by id like the platform widgets.
   */
  @NonNull
  public final LoadingLayout loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentTextTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView content, @NonNull ComposeView filterView,
      @NonNull LinearLayout filterViewWrap, @NonNull LoadingLayout loading,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.content = content;
    this.filterView = filterView;
    this.filterViewWrap = filterViewWrap;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens through addView
    // below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_text_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextTemplateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run content, filterView, filterViewWrap, loading, recyclerView, smartRefreshLayout;
    // if only loading is missing, the message names loading and the last two ids are never
    // checked.
    missingId: {
      id = R.id.content;
      ComposeView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.filterView;
      ComposeView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.filterViewWrap;
      LinearLayout filterViewWrap = ViewBindings.findChildViewById(rootView, id);
      if (filterViewWrap == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with ClassCastException
      // here even though every child was found.
      return new FragmentTextTemplateBinding((ConstraintLayout) rootView, content, filterView,
          filterViewWrap, loading, recyclerView, smartRefreshLayout);
    }
    // id still holds the value from the failed lookup, which getResourceName turns into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
