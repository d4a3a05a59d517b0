/*
 * Abstract view-scoped component with one injection method per custom font view. Each view's
 * constructor casts the component from ViewComponentManager to this type and calls its own method,
 * which fills both typeface fields before the view picks one.
 */
package component;

import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewMedium;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

/** The Hilt view component: fills the typefaces of the custom views. */
public abstract class AppViewComponent implements ViewComponent, GeneratedComponent {

  public abstract void injectBoldFonts(TextViewBold view);

  public abstract void injectMediumFonts(TextViewMedium view);

  public abstract void injectRegularFonts(TextViewRegular view);

  public abstract void injectButtonFonts(ButtonRegular view);

  public abstract void injectExtraBoldFonts(TextViewExtraBold view);
}
