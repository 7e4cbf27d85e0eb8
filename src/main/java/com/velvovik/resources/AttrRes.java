package com.velvovik.resources;

/**
 * Attribute resource ids.
 */
public final class AttrRes
{
}
