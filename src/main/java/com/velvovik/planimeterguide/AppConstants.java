/*
 * Empty final class that declares no constants or methods.
 */
package com.velvovik.planimeterguide;

public final class AppConstants
{
}
