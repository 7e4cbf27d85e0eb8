// Stand-in for the tag manager library's base class b (an obfuscated name no registry serves):
// empty, so that the first commit's class a has its superclass.
package com.google.tagmanager.a.a;

public abstract class b {
}
