/*
 * Builds the static list of main tutorial steps from three parallel resource arrays; loadSteps
 * must run before the overlay navigates.
 */
package com.velvovik.tutorial;

import android.content.Context;
import android.content.res.TypedArray;

import com.velvovik.planimeterguide.R;

import java.util.ArrayList;
import java.util.List;

public final class TutorialSteps {
  public static List steps;

  public static void loadSteps(Context context) {
      steps = new ArrayList();
      int id = -1;
      TypedArray idArray = context.getResources().obtainTypedArray(R.array.tutorial_id_array);
      TypedArray resArray = context.getResources().obtainTypedArray(R.array.tutorial_res_array);
      TypedArray textArray = context.getResources().obtainTypedArray(R.array.tutorial_text_array);

      for(int i = 0; i < idArray.length(); ++i) {
         // Entries are paired by index, with the id array's length as the count; a missing id or
         // resource becomes -1.
         id = idArray.getResourceId(i, -1);
         int resId = resArray.getResourceId(i, -1);
         CharSequence charSeq = textArray.getText(i);
         steps.add(new TutorialStep(id, resId, charSeq));
      }
      idArray.recycle();
      resArray.recycle();
      textArray.recycle();
  }
}
