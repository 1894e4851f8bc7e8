// Stand-in for PlaceHolderView (com.mindorks.placeholderview), written from the app's calls only.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.expand.Collapse;
import com.mindorks.placeholderview.annotations.expand.Expand;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of annotated items. addView(Object) inflates the item's @Layout, sets its
 * @View fields and calls its @Resolve methods. An item whose class is marked @Parent is a
 * heading: the items added after it, up to the next heading, are its rows. Headings start
 * expanded (rows shown); a tap on a heading hides or shows its rows and calls its @Collapse or
 * @Expand methods. Expanding a @SingleTop heading first collapses the other expanded headings.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    private final List<Heading> headings = new ArrayList<>();
    private Heading currentHeading;

    public ExpandablePlaceHolderView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Adds one annotated item (a plain View is added as it is). */
    public void addView(Object resolver) {
        if (resolver instanceof View) {
            super.addView((View) resolver);
            return;
        }
        Class<?> type = resolver.getClass();
        Layout layout = type.getAnnotation(Layout.class);
        if (layout == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Layout");
        }
        // Each item is inflated and added as a child of this LinearLayout, and its @Resolve
        // methods run once when it is added. The library's view is built on RecyclerView, which
        // binds items as they scroll into view and calls @Resolve again on each bind.
        View itemView = LayoutInflater.from(getContext()).inflate(layout.value(), this, false);
        bindViews(resolver, itemView);
        super.addView(itemView);
        invokeAnnotated(resolver, Resolve.class);

        if (type.isAnnotationPresent(Parent.class)) {
            final Heading heading = new Heading(resolver, type.isAnnotationPresent(SingleTop.class));
            headings.add(heading);
            currentHeading = heading;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(heading);
                }
            });
        } else if (currentHeading != null) {
            currentHeading.rows.add(itemView);
            itemView.setVisibility(currentHeading.expanded ? VISIBLE : GONE);
        }
    }

    /** Removes every item and forgets the headings. */
    @Override
    public void removeAllViews() {
        headings.clear();
        currentHeading = null;
        super.removeAllViews();
    }

    private void toggle(Heading heading) {
        if (heading.expanded) {
            collapse(heading);
            return;
        }
        if (heading.singleTop) {
            for (Heading other : new ArrayList<>(headings)) {
                if (other != heading && other.expanded) {
                    collapse(other);
                }
            }
        }
        heading.expanded = true;
        for (View row : heading.rows) {
            row.setVisibility(VISIBLE);
        }
        invokeAnnotated(heading.resolver, Expand.class);
    }

    private void collapse(Heading heading) {
        heading.expanded = false;
        for (View row : heading.rows) {
            row.setVisibility(GONE);
        }
        invokeAnnotated(heading.resolver, Collapse.class);
    }

    private static void bindViews(Object resolver, View itemView) {
        for (Class<?> c = resolver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                com.mindorks.placeholderview.annotations.View bind =
                        field.getAnnotation(com.mindorks.placeholderview.annotations.View.class);
                if (bind == null) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(resolver, itemView.findViewById(bind.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot set " + field, e);
                }
            }
        }
    }

    private static void invokeAnnotated(Object resolver, Class<? extends Annotation> annotation) {
        for (Class<?> c = resolver.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(annotation)) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(resolver);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("cannot call " + method, e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new IllegalStateException(cause);
                }
            }
        }
    }

    private static final class Heading {
        final Object resolver;
        final boolean singleTop;
        final List<View> rows = new ArrayList<>();
        boolean expanded = true;

        Heading(Object resolver, boolean singleTop) {
            this.resolver = resolver;
            this.singleTop = singleTop;
        }
    }
}
