/*
 * Copies the share screen's views into the ShareContentActivity fields and clears them on unbind.
 * The constructor looks up each id under the source view and casts it to the field's type.
 * findRequiredViewAsType throws if the view is absent or of the wrong type, naming the field in
 * the message. unbind nulls every bound field along with the target reference.
 */
package com.evdenia.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.evdenia.motocrosswallpaper.R;
import com.evdenia.widget.floatingmenu.FloatingActionButton;

public class ShareContentActivity_ViewBinding implements Unbinder {
  private ShareContentActivity target;

  public ShareContentActivity_ViewBinding(ShareContentActivity target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, so in the activity they must stay
    // non-private.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ImageView_preview = Utils.findRequiredViewAsType(source, R.id.ImageView_preview, "field 'ImageView_preview'", ImageView.class);
    target.TextView_preview = Utils.findRequiredViewAsType(source, R.id.TextView_preview, "field 'TextView_preview'", TextView.class);
    target.fabWhataapp = Utils.findRequiredViewAsType(source, R.id.fabWhataapp, "field 'fabWhataapp'", FloatingActionButton.class);
    target.fabFacebook = Utils.findRequiredViewAsType(source, R.id.fabFacebook, "field 'fabFacebook'", FloatingActionButton.class);
    target.fabInstagram = Utils.findRequiredViewAsType(source, R.id.fabInstagram, "field 'fabInstagram'", FloatingActionButton.class);
    target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
    target.fabDownload = Utils.findRequiredViewAsType(source, R.id.fabDownload, "field 'fabDownload'", FloatingActionButton.class);
    target.fabSetAs = Utils.findRequiredViewAsType(source, R.id.fabSetAs, "field 'fabSetAs'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ShareContentActivity target = this.target;
    // Because target is cleared on the first unbind, a second call finds it null and throws
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ImageView_preview = null;
    target.TextView_preview = null;
    target.fabWhataapp = null;
    target.fabFacebook = null;
    target.fabInstagram = null;
    target.fabShare = null;
    target.fabDownload = null;
    target.fabSetAs = null;
  }
}
