package com.mindorks.placeholderview.annotations.expand;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for PlaceHolderView's @SingleTop: keeps one header row open at a time; nothing reads it.
 */
@Target(ElementType.TYPE)
public @interface SingleTop {
}
