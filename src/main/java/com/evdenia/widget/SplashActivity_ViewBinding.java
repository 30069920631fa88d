/*
 * Copies the splash screen's two text views into the SplashActivity fields, failing with the field
 * name if either is missing or of the wrong type. unbind nulls them and the target reference, and
 * a second unbind throws IllegalStateException.
 */
package com.evdenia.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.motocrosswallpaper.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.TextView_appName = Utils.findRequiredViewAsType(source, R.id.TextView_appName, "field 'TextView_appName'", TextView.class);
    target.TextView_punchLine = Utils.findRequiredViewAsType(source, R.id.TextView_punchLine, "field 'TextView_punchLine'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView_appName = null;
    target.TextView_punchLine = null;
  }
}
