// Stand-in for PlaceHolderView (com.mindorks.placeholderview), written from the app's calls only.
package com.mindorks.placeholderview.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** A field set to the view of this id in the item's layout. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface View {
    /** The id looked up in the item's inflated layout. */
    int value();
}
