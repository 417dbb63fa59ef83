package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for PlaceHolderView's @Parent: marks the header row of an expandable list; nothing reads it.
 */
@Target(ElementType.TYPE)
public @interface Parent {
}
