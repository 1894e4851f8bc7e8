// Stand-in for PlaceHolderView (com.mindorks.placeholderview), written from the app's calls only.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The layout an item class is shown with. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Layout {
    /** The layout resource inflated for the annotated class. */
    int value();
}
