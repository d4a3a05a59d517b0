/*
 * Has no members; nothing is provided through this class.
 */
package com.selrabex.jimbo2023.data.remote.di;

public final class ApiModule {
}
