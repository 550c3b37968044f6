/*
 * Binds the widget_small layout's three preset buttons, toggle button and value text to typed
 * final fields. inflate creates the layout and defers to bind, which looks up each child by ID and
 * throws a NullPointerException naming the first one it cannot find. If all are present, bind
 * returns an instance holding them alongside the root.
 */
package com.fenronor.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenronor.overlay.R;

public final class WidgetSmallBinding implements ViewBinding {
    private final LinearLayout rootView;

    private WidgetSmallBinding(LinearLayout rootView,
            Button widgetB100,
            Button widgetB25,
            Button widgetB50,
            LinearLayout widgetRoot,
            Button widgetToggle,
            TextView widgetValue) {
        this.rootView = rootView;
        this.widgetB100 = widgetB100;
        this.widgetB25 = widgetB25;
        this.widgetB50 = widgetB50;
        this.widgetRoot = widgetRoot;
        this.widgetToggle = widgetToggle;
        this.widgetValue = widgetValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public final Button widgetB100;
    public final Button widgetB25;
    public final Button widgetB50;
    /**
     * Same object as the root: bind fills it by casting rootView rather than by an ID lookup.
     */
    public final LinearLayout widgetRoot;
    public final Button widgetToggle;
    public final TextView widgetValue;

    public static WidgetSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.widget_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetSmallBinding bind(View rootView) {
        // Tracks the ID being searched, so the exception reports the first missing view.
        int id;

        missingId: {
        id = R.id.widget_b100;
        Button widgetB100 = ViewBindings.findChildViewById(rootView, id);
        if (widgetB100 == null) {
            break missingId;
        }
        id = R.id.widget_b25;
        Button widgetB25 = ViewBindings.findChildViewById(rootView, id);
        if (widgetB25 == null) {
            break missingId;
        }
        id = R.id.widget_b50;
        Button widgetB50 = ViewBindings.findChildViewById(rootView, id);
        if (widgetB50 == null) {
            break missingId;
        }
        // No null check is needed because the root itself is used. A root of another type throws a
        // ClassCastException at this point, before the toggle and value lookups run.
        LinearLayout widgetRoot = (LinearLayout) rootView;
        id = R.id.widget_toggle;
        Button widgetToggle = ViewBindings.findChildViewById(rootView, id);
        if (widgetToggle == null) {
            break missingId;
        }
        id = R.id.widget_value;
        TextView widgetValue = ViewBindings.findChildViewById(rootView, id);
        if (widgetValue == null) {
            break missingId;
        }
        return new WidgetSmallBinding((LinearLayout) rootView, widgetB100, widgetB25,
                widgetB50, widgetRoot, widgetToggle, widgetValue);
        }
        // Reached only through a break. For example, if widget_b50 is absent, the buttons before
        // it were found, id still holds the widget_b50 ID, and the message ends with its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
