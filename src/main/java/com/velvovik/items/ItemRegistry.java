/*
 * Finds the first GuideItem with a given code by a linear scan of the static items list, or
 * returns null; items must be assigned first.
 */
package com.velvovik.items;

import java.util.Iterator;
import java.util.List;

public final class ItemRegistry {
  public static List items;

  public static GuideItem findItem(int code) {
       Iterator iterator = items.iterator();
       GuideItem item;
       do {
           if(!iterator.hasNext()) {
        	   item = null;
        	   break;
           }
       } while((item = (GuideItem)iterator.next()).code != code);

     return item;
  }
}
