/*
 * Holds typed references to the twenty-five child views of the fragment_param layout, whose root
 * is a ScrollView. inflate creates the layout unattached, adds it to a parent only when asked, and
 * passes the root to bind. bind looks up every child by id in one fixed order, stops at the first
 * one that is absent, and throws with that id's resource name. Only when all lookups succeed does
 * it call the private constructor, so a returned binding never holds a null view. The binding only
 * stores the views; it sets no listeners or values on them.
 */
package top.taltarix.engrave.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.taltarix.engrave.R;
import top.taltarix.engrave.view.ParamView;
import top.taltarix.engrave.view.ParamXYView;
import top.taltarix.engrave.view.SwitchParamView;

public final class FragmentParamBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot, which returns it as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Three ImageButton fields come first, then two Button fields; all five are framework widgets
   * stored as found.
   */
  @NonNull
  public final ImageButton buttonFocusAuto;

  @NonNull
  public final ImageButton buttonFocusDown;

  @NonNull
  public final ImageButton buttonFocusUp;

  @NonNull
  public final Button buttonReset;

  @NonNull
  public final Button buttonSetAsFocus;

  /**
   * Eleven fields from paramArea to paramRotateSpeed share the app's ParamView type, so a mix-up
   * among them would still compile.
   */
  @NonNull
  public final ParamView paramArea;

  @NonNull
  public final ParamView paramDCycle;

  @NonNull
  public final ParamView paramDelayJump;

  @NonNull
  public final ParamView paramDelayOff;

  @NonNull
  public final ParamView paramDelayOn;

  @NonNull
  public final ParamView paramFreq;

  @NonNull
  public final ParamView paramJumpSpeed;

  @NonNull
  public final ParamView paramMinPower;

  @NonNull
  public final ParamView paramMotorSubdivision;

  @NonNull
  public final ParamView paramProductDiameter;

  @NonNull
  public final ParamView paramRotateSpeed;

  /**
   * Four fields of the app's ParamXYView type, looked up after the ParamView group.
   */
  @NonNull
  public final ParamXYView scGap;

  @NonNull
  public final ParamXYView scParal;

  @NonNull
  public final ParamXYView scRatio;

  @NonNull
  public final ParamXYView scTrape;

  /**
   * The two framework Switch widgets precede the three SwitchParamView fields at the end.
   */
  @NonNull
  public final Switch switchRotateMark;

  @NonNull
  public final Switch switchTrigger;

  @NonNull
  public final SwitchParamView xFlip;

  @NonNull
  public final SwitchParamView xyExchange;

  @NonNull
  public final SwitchParamView yFlip;

  /**
   * The argument order must match the call at the end of bind exactly; eleven ParamView, four
   * ParamXYView and three SwitchParamView parameters share types, so swapping two of the same type
   * compiles but binds the wrong views.
   */
  private FragmentParamBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton buttonFocusAuto, @NonNull ImageButton buttonFocusDown,
      @NonNull ImageButton buttonFocusUp, @NonNull Button buttonReset,
      @NonNull Button buttonSetAsFocus, @NonNull ParamView paramArea,
      @NonNull ParamView paramDCycle, @NonNull ParamView paramDelayJump,
      @NonNull ParamView paramDelayOff, @NonNull ParamView paramDelayOn,
      @NonNull ParamView paramFreq, @NonNull ParamView paramJumpSpeed,
      @NonNull ParamView paramMinPower, @NonNull ParamView paramMotorSubdivision,
      @NonNull ParamView paramProductDiameter, @NonNull ParamView paramRotateSpeed,
      @NonNull ParamXYView scGap, @NonNull ParamXYView scParal, @NonNull ParamXYView scRatio,
      @NonNull ParamXYView scTrape, @NonNull Switch switchRotateMark, @NonNull Switch switchTrigger,
      @NonNull SwitchParamView xFlip, @NonNull SwitchParamView xyExchange,
      @NonNull SwitchParamView yFlip) {
    this.rootView = rootView;
    this.buttonFocusAuto = buttonFocusAuto;
    this.buttonFocusDown = buttonFocusDown;
    this.buttonFocusUp = buttonFocusUp;
    this.buttonReset = buttonReset;
    this.buttonSetAsFocus = buttonSetAsFocus;
    this.paramArea = paramArea;
    this.paramDCycle = paramDCycle;
    this.paramDelayJump = paramDelayJump;
    this.paramDelayOff = paramDelayOff;
    this.paramDelayOn = paramDelayOn;
    this.paramFreq = paramFreq;
    this.paramJumpSpeed = paramJumpSpeed;
    this.paramMinPower = paramMinPower;
    this.paramMotorSubdivision = paramMotorSubdivision;
    this.paramProductDiameter = paramProductDiameter;
    this.paramRotateSpeed = paramRotateSpeed;
    this.scGap = scGap;
    this.scParal = scParal;
    this.scRatio = scRatio;
    this.scTrape = scTrape;
    this.switchRotateMark = switchRotateMark;
    this.switchTrigger = switchTrigger;
    this.xFlip = xFlip;
    this.xyExchange = xyExchange;
    this.yFlip = yFlip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent, so the root gets no parent layout params.
   */
  @NonNull
  public static FragmentParamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView root itself rather than the
    // parent; the parent still supplies layout params when given.
    View root = inflater.inflate(R.layout.fragment_param, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParamBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Because id is assigned before each lookup, a break leaves it holding the first missing view;
    // for example, if paramFreq is absent, id is R.id.paramFreq and the fourteen lookups after it
    // are skipped.
    missingId: {
      id = R.id.buttonFocusAuto;
      // A null from any lookup sends control to the error path below without creating a binding.
      ImageButton buttonFocusAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonFocusAuto == null) {
        break missingId;
      }

      id = R.id.buttonFocusDown;
      ImageButton buttonFocusDown = ViewBindings.findChildViewById(rootView, id);
      if (buttonFocusDown == null) {
        break missingId;
      }

      id = R.id.buttonFocusUp;
      ImageButton buttonFocusUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonFocusUp == null) {
        break missingId;
      }

      id = R.id.buttonReset;
      Button buttonReset = ViewBindings.findChildViewById(rootView, id);
      if (buttonReset == null) {
        break missingId;
      }

      id = R.id.buttonSetAsFocus;
      Button buttonSetAsFocus = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetAsFocus == null) {
        break missingId;
      }

      id = R.id.paramArea;
      ParamView paramArea = ViewBindings.findChildViewById(rootView, id);
      if (paramArea == null) {
        break missingId;
      }

      id = R.id.paramDCycle;
      ParamView paramDCycle = ViewBindings.findChildViewById(rootView, id);
      if (paramDCycle == null) {
        break missingId;
      }

      id = R.id.paramDelayJump;
      ParamView paramDelayJump = ViewBindings.findChildViewById(rootView, id);
      if (paramDelayJump == null) {
        break missingId;
      }

      id = R.id.paramDelayOff;
      ParamView paramDelayOff = ViewBindings.findChildViewById(rootView, id);
      if (paramDelayOff == null) {
        break missingId;
      }

      id = R.id.paramDelayOn;
      ParamView paramDelayOn = ViewBindings.findChildViewById(rootView, id);
      if (paramDelayOn == null) {
        break missingId;
      }

      id = R.id.paramFreq;
      ParamView paramFreq = ViewBindings.findChildViewById(rootView, id);
      if (paramFreq == null) {
        break missingId;
      }

      id = R.id.paramJumpSpeed;
      ParamView paramJumpSpeed = ViewBindings.findChildViewById(rootView, id);
      if (paramJumpSpeed == null) {
        break missingId;
      }

      id = R.id.paramMinPower;
      ParamView paramMinPower = ViewBindings.findChildViewById(rootView, id);
      if (paramMinPower == null) {
        break missingId;
      }

      id = R.id.paramMotorSubdivision;
      ParamView paramMotorSubdivision = ViewBindings.findChildViewById(rootView, id);
      if (paramMotorSubdivision == null) {
        break missingId;
      }

      id = R.id.paramProductDiameter;
      ParamView paramProductDiameter = ViewBindings.findChildViewById(rootView, id);
      if (paramProductDiameter == null) {
        break missingId;
      }

      id = R.id.paramRotateSpeed;
      ParamView paramRotateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (paramRotateSpeed == null) {
        break missingId;
      }

      id = R.id.scGap;
      ParamXYView scGap = ViewBindings.findChildViewById(rootView, id);
      if (scGap == null) {
        break missingId;
      }

      id = R.id.scParal;
      ParamXYView scParal = ViewBindings.findChildViewById(rootView, id);
      if (scParal == null) {
        break missingId;
      }

      id = R.id.scRatio;
      ParamXYView scRatio = ViewBindings.findChildViewById(rootView, id);
      if (scRatio == null) {
        break missingId;
      }

      id = R.id.scTrape;
      ParamXYView scTrape = ViewBindings.findChildViewById(rootView, id);
      if (scTrape == null) {
        break missingId;
      }

      id = R.id.switchRotateMark;
      Switch switchRotateMark = ViewBindings.findChildViewById(rootView, id);
      if (switchRotateMark == null) {
        break missingId;
      }

      id = R.id.switchTrigger;
      Switch switchTrigger = ViewBindings.findChildViewById(rootView, id);
      if (switchTrigger == null) {
        break missingId;
      }

      // The last three lookups fetch SwitchParamView instances; a missing yFlip is still reported
      // even though every earlier view was found.
      id = R.id.xFlip;
      SwitchParamView xFlip = ViewBindings.findChildViewById(rootView, id);
      if (xFlip == null) {
        break missingId;
      }

      id = R.id.xyExchange;
      SwitchParamView xyExchange = ViewBindings.findChildViewById(rootView, id);
      if (xyExchange == null) {
        break missingId;
      }

      id = R.id.yFlip;
      SwitchParamView yFlip = ViewBindings.findChildViewById(rootView, id);
      if (yFlip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a ScrollView, even
      // after all child lookups succeeded.
      return new FragmentParamBinding((ScrollView) rootView, buttonFocusAuto, buttonFocusDown,
          buttonFocusUp, buttonReset, buttonSetAsFocus, paramArea, paramDCycle, paramDelayJump,
          paramDelayOff, paramDelayOn, paramFreq, paramJumpSpeed, paramMinPower,
          paramMotorSubdivision, paramProductDiameter, paramRotateSpeed, scGap, scParal, scRatio,
          scTrape, switchRotateMark, switchTrigger, xFlip, xyExchange, yFlip);
    }
    // getResourceName yields the id's full package:type/name string, so the message identifies
    // which view is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
