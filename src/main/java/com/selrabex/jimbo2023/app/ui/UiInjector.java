/*
 * Declares no methods, so nothing is injected through this type.
 */
package com.selrabex.jimbo2023.app.ui;

public interface UiInjector {
}
