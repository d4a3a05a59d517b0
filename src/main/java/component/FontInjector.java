/*
 * Sets the English and Persian typefaces on the app's custom text views and button, loading each
 * one from a font file in the application's assets. Every inject method gets the application
 * Context through the singleton component's context holder and calls Typeface.createFromAsset as
 * it runs. Each call therefore reads the files again and produces new Typeface objects rather than
 * shared ones. Regular text views and buttons get the same regular pair through two helper
 * methods.
 */
package component;

import android.graphics.Typeface;

import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewMedium;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import module.AppModule;

final class FontInjector extends AppViewComponent {

  /**
   * Supplies the context holder from which the application Context, and through it the
   * AssetManager, is obtained.
   */
  private final SingletonComponentImpl component;
  private final AppModule appModule;

  FontInjector(
      SingletonComponentImpl component,
      AppModule appModule) {
    this.component = component;
    this.appModule = appModule;
  }

  /**
   * Typeface.createFromAsset throws a RuntimeException when the font asset cannot be found or
   * read, so a renamed file fails at injection time.
   */
  private Typeface getPersianRegularFont(){
    return Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
        , "fonts/yekan_bakh_regular.ttf");
  }

  private Typeface getEnglishRegularFont(){
    return Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
        , "fonts/Gilroy-Regular.ttf");
  }

  @Override
  public final void injectBoldFonts(TextViewBold view) {
    view.englishTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/Gilroy-Bold.ttf");
    view.persianTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/yekan_bakh_bold.ttf");

  }

  @Override
  public final void injectMediumFonts(TextViewMedium view) {
    // The medium English face is paired with the light Persian file.
    view.englishTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/Gilroy-Medium.ttf");
    view.persianTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/yekan_bakh_light.ttf");

  }

  @Override
  public final void injectRegularFonts(TextViewRegular view) {

    view.englishTypeface = getEnglishRegularFont();
    view.persianTypeface = getPersianRegularFont();
  }

  @Override
  public final void injectButtonFonts(ButtonRegular view) {

    view.englishTypeface = getEnglishRegularFont();
    view.persianTypeface = getPersianRegularFont();

  }

  /**
   * Uses the same two files as injectBoldFonts, so extra-bold and bold views receive identical
   * faces.
   */
  @Override
  public final void injectExtraBoldFonts(TextViewExtraBold view) {

    view.englishTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/Gilroy-Bold.ttf");
    view.persianTypeface =
        Typeface.createFromAsset(ApplicationContextModule_ProvideContextFactory.provideContext(component.contextHolder).getAssets()
            , "fonts/yekan_bakh_bold.ttf");

  }
}
