/*
 * Runs a step-by-step tutorial over an app screen: a MaskView overlay tints the container and cuts
 * a hole around each step's view, with text or an image placed above or below it. Steps come from
 * TutorialSteps.steps. When a step's resource is a layout, that layout is inflated and its visible
 * tagged views become sub-steps, shown on a second MaskView with a connector line. nextStep and
 * previousStep walk both levels and wrap around at the ends, while the gesture, touch and pre-draw
 * listeners read and change this object's state.
 */
package com.velvovik.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v4.view.GestureDetectorCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.resources.DrawableRes;
import com.velvovik.resources.IdRes;
import com.velvovik.resources.LayoutRes;
import com.velvovik.resources.StringRes;

import java.util.ArrayList;
import java.util.List;

public final class TutorialOverlay {
  /**
   * Index into TutorialSteps.steps; it wraps in both directions.
   */
  public int stepIndex;
  public List subSteps;
  /**
   * -1 means no sub-step is shown yet.
   */
  public int subStepIndex;
  public LinearLayout getAppLayout;
  public ViewTreeObserver.OnPreDrawListener preDrawListener;
  String packageName;
  public boolean isGuideApp;
  public ViewGroup container;
  public MaskView overlay;
  GestureDetectorCompat gestureDetector;
  /**
   * True while navigation walks subSteps instead of the main steps.
   */
  boolean inSubSteps;
  /**
   * Set by the pre-draw listener when sub-steps are entered backwards, so the last one shows
   * first.
   */
  boolean jumpToLastSubStep;
  MaskView highlight;
  FrameLayout topDescription;
  FrameLayout bottomDescription;
  /**
   * Direction of the last move; showStep uses it to skip hidden views the same way.
   */
  boolean movingForward;
  Context context;
  private ImageView getAppIcon;
  private Button installButton;
  // The view that the last step marked selected, unmarked when the next step is shown.
  private View selectedView;

  public TutorialOverlay(Context context, ViewGroup container) {
    this.stepIndex = 0;
    this.subStepIndex = -1;
    this.inSubSteps = false;
    this.subSteps = new ArrayList();
    this.jumpToLastSubStep = false;
    this.movingForward = true;
    this.isGuideApp = false;

    this.context = context;
    this.container = container;
    this.overlay = new MaskView(this.context);
    this.overlay.setMaskShape(0);
    this.overlay.setTag("TUTORIAL_OVERLAY");
    this.highlight = new MaskView(this.context);
    // The highlight draws the connector from a sub-step view to its description.
    this.highlight.setMaskShape(4);

    this.gestureDetector = new GestureDetectorCompat(this.context, new GestureListener(this));
    LayoutInflater overlayLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The tutorial layout, with its top and bottom description frames, lives inside the overlay.
    overlayLayoutInflater.inflate(LayoutRes.tutorial_layout, this.overlay, true);
    this.overlay.setBackgroundColor(this.context.getResources().getColor(DrawableRes.vtplib_tutorial_background));
    this.topDescription = (FrameLayout) this.overlay.findViewById(IdRes.flTutorialDescriptionTop);
    this.bottomDescription = (FrameLayout) this.overlay.findViewById(IdRes.flTutorialDescriptionBottom);
    // Inflated unattached; the pre-draw listener adds it to the container when sub-steps start.
    this.getAppLayout = (LinearLayout) overlayLayoutInflater.inflate(LayoutRes.gpbtn_layout, null, false);
    this.getAppIcon = (ImageView) this.getAppLayout.findViewById(IdRes.ivGetOnGP);
    this.installButton = (Button) this.getAppLayout.findViewById(IdRes.btnGetApp);
    this.installButton.setVisibility(View.GONE);
    this.packageName = this.context.getPackageName();
    // Only a package name ending in "guide" shows the store layout.
    this.isGuideApp = this.packageName.endsWith("guide");
    if (isGuideApp) {
      getAppLayout.setVisibility(View.VISIBLE);
    } else {
      getAppLayout.setVisibility(View.GONE);
    }

    this.getAppIcon.setOnClickListener(new GetOnGpClickListener(this));
    this.installButton.setOnClickListener(new InstallNowClickListener(this));
    this.overlay.setOnTouchListener(new OverlayTouchListener(this));

    this.preDrawListener = new OverlayPreDrawListener(this);

    this.highlight.setOnTouchListener(new HighlightTouchListener(this));
  }
  
  // Places the description below the highlight when it sits in the upper half, otherwise above it.
  private void showDescription(Rect rect, CharSequence description) {
    TextView descriptionView = new TextView(this.context);
    descriptionView.setTextColor(this.context.getResources().getColor(DrawableRes.vtplib_tutorial_text_color));
    descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    descriptionView.setText(description);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    this.bottomDescription.removeAllViews();
    // If the top frame already holds an image or a sub-step layout, the text always goes below.
    if (this.topDescription.getChildCount() > 0) {
      this.bottomDescription.addView(descriptionView, layoutParams);
       return;
    }
    // Example: a container height of 1000 and a highlight centre y of 300 put the text in the
    // bottom frame; a null rect puts it on top.
    if (rect != null && (rect.centerY() < this.container.getHeight() / 2)) {
      this.bottomDescription.addView(descriptionView, layoutParams);
    } else {
      this.topDescription.removeAllViews();
      this.topDescription.addView(descriptionView, layoutParams);
    }

  }

  // Bounds of the view in the coordinates of the given parent.
  static Rect getRelativeRect(ViewGroup relativeTo, View view) {
    int[] childLocation = new int[2];
    view.getLocationOnScreen(childLocation);
    int[] parentLocation = new int[2];
    relativeTo.getLocationOnScreen(parentLocation);
    // Example: a child on screen at (120, 400), sized 50 by 30, with its parent at (0, 100), gives
    // Rect(120, 300, 170, 330).
    return new Rect(childLocation[0] - parentLocation[0], childLocation[1] - parentLocation[1], (childLocation[0] + view.getWidth()) - parentLocation[0], (childLocation[1] + view.getHeight()) - parentLocation[1]);
  }

  /**
   * Highlights the step's view within container on maskView and shows its image, sub-step layout
   * or text; main steps use container and overlay, while sub-steps use topDescription and
   * highlight.
   */
  public final void showStep(ViewGroup container, MaskView maskView, TutorialStep step) {
    if (container == null || step == null) {
      return;
    }
    // Stays empty when the resource id is unknown, as with the -1 of sub-steps, so only the text
    // is shown.
    String resourceType = "";
    View viewToHighlight = container.findViewById(step.viewId);
    Rect highlightRect = null;
    try {
      resourceType = this.context.getResources().getResourceTypeName(step.resourceId);
    } catch (Resources.NotFoundException exception) {
      exception.printStackTrace();
    }
    if (this.selectedView != null) {
      this.selectedView.setSelected(false);
    }
    if (viewToHighlight != null) {
      // skip steps whose view is not on screen, in the current direction
      if (viewToHighlight.getVisibility() != View.VISIBLE || viewToHighlight.getVisibility() == View.GONE || !viewToHighlight.isShown()) {
        if (movingForward) {
          this.nextStep();
          return;
        } else {
          this.previousStep();
          return;
        }
      }

      highlightRect = getRelativeRect(maskView, viewToHighlight);
      viewToHighlight.setSelected(true);
      this.selectedView = viewToHighlight;
    }
    // A step with no matching view clears the hole, leaving the overlay fully tinted.
    maskView.highlightRect = highlightRect;
    if (resourceType.equals("drawable")) {
      ImageView imageView = new ImageView(this.context);
      imageView.setImageResource(step.resourceId);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
      this.topDescription.removeAllViews();
      this.topDescription.addView(imageView, layoutParams);
    } else if (resourceType.equals("layout")) {
      // a layout resource starts a series of sub-steps, collected on the next pre-draw
      this.topDescription.removeAllViews();
      this.subSteps.clear();
      LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (layoutInflater != null) {
        this.inSubSteps = true;
        // The layout is attached to topDescription, which later serves as the container when
        // sub-steps are shown.
        layoutInflater.inflate(step.resourceId, this.topDescription, true);
      }
    } else if (!this.inSubSteps) {
      this.topDescription.removeAllViews();
    }
    // On the step whose text matches the install-now string, only the install button shows, with
    // empty description text.
    if (this.isGuideApp && step.text.equals(this.context.getString(StringRes.vtplib_tutorial_install_now))) {
      this.installButton.setVisibility(View.VISIBLE);
      this.showDescription(highlightRect, "");
    } else {
      this.installButton.setVisibility(View.GONE);
      this.showDescription(highlightRect, step.text);
    }
    // Setting highlightRect does not redraw by itself, so the mask is invalidated here.
    maskView.invalidate();
  }

  // Gathers visible tagged leaf views as sub-steps, using the tag as their text.
  final void collectSubSteps(ViewGroup container, List targetList) {
     if(container == null) {
       return;
     }

     for(int i = 0; i < container.getChildCount(); ++i) {
       View childView = container.getChildAt(i);
       // Hidden groups are skipped along with all their children; only visible leaves with tags
       // become steps, in layout order.
       if(childView instanceof ViewGroup) {
         if(childView.getVisibility() == View.VISIBLE) {
           this.collectSubSteps((ViewGroup)childView, targetList);
         }
       } else if(childView != null && childView.getVisibility() == View.VISIBLE && childView.getTag() != null) {
         try {
           // A tag that is not a CharSequence throws ClassCastException, which is swallowed, so
           // that view is skipped.
           targetList.add(new TutorialStep(childView.getId(), -1, (CharSequence)childView.getTag()));
         } catch (Exception ex) {
         }
       }
     }

  }

  /**
   * Clearing both rects means a reattached highlight draws nothing until the next sub-step sets
   * them.
   */
  final void clearSubSteps() {
     this.subStepIndex = -1;
     this.subSteps.clear();
     this.highlight.highlightRect = null;
     this.highlight.targetRect = null;
     this.container.removeView(this.highlight);
  }

  final void nextStep() {
     if(this.inSubSteps) {
       // With three sub-steps the index runs -1, 0, 1, 2; the next call after 2 leaves sub-step
       // mode and advances the main step.
       if(this.subStepIndex < this.subSteps.size() - 1) {
         ++this.subStepIndex;
         this.showStep(this.topDescription, this.highlight, (TutorialStep)this.subSteps.get(this.subStepIndex));
         return;
       }

       this.inSubSteps = false;
       this.clearSubSteps();
       this.container.removeView(this.highlight);
     }

     // Past the last step, the tutorial wraps to step 0.
     if(this.stepIndex < TutorialSteps.steps.size() - 1) {
       ++this.stepIndex;
     } else {
       this.stepIndex = 0;
     }

     this.showStep(this.container, this.overlay, (TutorialStep)TutorialSteps.steps.get(this.stepIndex));
   }

   final void previousStep() {
     if(this.inSubSteps) {
       // Shows the last sub-step when sub-steps are entered backwards, then clears the flag so
       // later calls step back normally.
       if(this.jumpToLastSubStep) {
         this.subStepIndex = this.subSteps.size() - 1;
         this.showStep(this.topDescription, this.highlight, (TutorialStep)this.subSteps.get(this.subStepIndex));
         this.jumpToLastSubStep = false;
         return;
       }

       if(this.subStepIndex > 0) {
         --this.subStepIndex;
         this.showStep(this.topDescription, this.highlight, (TutorialStep)this.subSteps.get(this.subStepIndex));
         return;
       }

       if(this.subStepIndex == 0) {
         // leaving the first sub-step goes back to the step that owns them
         this.inSubSteps = false;
         this.movingForward = true;
         this.clearSubSteps();
         // With movingForward true, the re-collected sub-steps start from -1 without jumping to
         // the end.
         this.showStep(this.container, this.overlay, (TutorialStep)TutorialSteps.steps.get(this.stepIndex));
         return;
       } else {
         // Index -1 means the owning step itself is showing, so this leaves sub-steps and
         // continues to the previous main step.
         this.inSubSteps = false;
         this.clearSubSteps();
         this.container.removeView(this.highlight);
       }
     }

     if(this.stepIndex > 0) {
       --this.stepIndex;
     } else {
       // Before step 0, the tutorial wraps to the last step.
       this.stepIndex = TutorialSteps.steps.size() - 1;
     }

     this.showStep(this.container, this.overlay, (TutorialStep)TutorialSteps.steps.get(this.stepIndex));
   }
}
