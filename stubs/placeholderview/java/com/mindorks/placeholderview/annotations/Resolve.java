// Stand-in for PlaceHolderView (com.mindorks.placeholderview), written from the app's calls only.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Called (no arguments, any access) after the item's layout is inflated and its @View fields are set. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Resolve {
}
