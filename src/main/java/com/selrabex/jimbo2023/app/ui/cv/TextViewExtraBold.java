/*
 * Extra-bold text view. Its constructor injects both faces through the view component before
 * choosing, so neither field is read unset. The language check runs only at construction, so views
 * that already exist keep their face.
 */
package com.selrabex.jimbo2023.app.ui.cv;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selrabex.jimbo2023.app.App;

import component.AppViewComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Shows the Persian face when the app language is "fa", else the English one. */
public class TextViewExtraBold extends AppCompatTextView {
  public Typeface englishTypeface;
  public Typeface persianTypeface;

  public TextViewExtraBold(Context context, AttributeSet attrs) {
    super(context, attrs);
    ((AppViewComponent) new ViewComponentManager(this, false).generatedComponent()).injectExtraBoldFonts(this);
    setTypeface("fa".equals(App.getLanguage()) ? persianTypeface : englishTypeface);
  }
}
