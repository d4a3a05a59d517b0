package com.selrabex.jimbo2023.app.ui;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/** Base of the screens: holds the Hilt activity component that the custom views inject from. */
public class BaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private ActivityComponentManager componentManager;

  @Override
  public Object generatedComponent() {
    if (componentManager == null) {
      componentManager = new ActivityComponentManager(this);
    }
    return componentManager.generatedComponent();
  }
}
