/*
 * Declares an abstract subclass of b with one public List field.
 */
package com.google.tagmanager.a.a;

import java.util.List;

public abstract class a extends b {
    public List o;
}
