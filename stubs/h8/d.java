package h8;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Stand-in for a PlaceHolderView marker annotation on view classes; nothing reads it.
 */
@Target(ElementType.TYPE)
public @interface d {
}
