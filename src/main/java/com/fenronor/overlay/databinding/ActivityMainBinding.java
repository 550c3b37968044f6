/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach each control
 * without repeated lookups. A caller either inflates the layout through an inflate overload, which
 * passes the new root to bind, or passes an existing root straight to bind. bind looks up eight
 * child views by ID in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. Only when all eight are found does it build the
 * instance through the private constructor.
 */
package com.fenronor.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenronor.overlay.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;

public final class ActivityMainBinding implements ViewBinding {
    private final ScrollView rootView;

    private ActivityMainBinding(ScrollView rootView,
            MaterialSwitch autoSwitch,
            TextView colorName,
            Slider intensitySlider,
            TextView intensityValue,
            MaterialSwitch overlaySwitch,
            MaterialCardView permissionHint,
            TextView statusText,
            LinearLayout swatchContainer) {
        this.rootView = rootView;
        this.autoSwitch = autoSwitch;
        this.colorName = colorName;
        this.intensitySlider = intensitySlider;
        this.intensityValue = intensityValue;
        this.overlaySwitch = overlaySwitch;
        this.permissionHint = permissionHint;
        this.statusText = statusText;
        this.swatchContainer = swatchContainer;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public final MaterialSwitch autoSwitch;
    public final TextView colorName;
    public final Slider intensitySlider;
    public final TextView intensityValue;
    public final MaterialSwitch overlaySwitch;
    public final MaterialCardView permissionHint;
    public final TextView statusText;
    public final LinearLayout swatchContainer;

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the root is added to parent here only when
     * attachToParent is true. In that case parent must be non-null, while the one-argument
     * overload passes null with false.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Holds the ID currently being searched, so after a break it names exactly the view that
        // was not found.
        int id;

        // A null lookup breaks out of this labelled block, which skips the constructor and the
        // later lookups and falls through to the exception below.
        missingId: {
        id = R.id.auto_switch;
        MaterialSwitch autoSwitch = ViewBindings.findChildViewById(rootView, id);
        if (autoSwitch == null) {
            break missingId;
        }
        id = R.id.color_name;
        TextView colorName = ViewBindings.findChildViewById(rootView, id);
        if (colorName == null) {
            break missingId;
        }
        id = R.id.intensity_slider;
        Slider intensitySlider = ViewBindings.findChildViewById(rootView, id);
        if (intensitySlider == null) {
            break missingId;
        }
        id = R.id.intensity_value;
        TextView intensityValue = ViewBindings.findChildViewById(rootView, id);
        if (intensityValue == null) {
            break missingId;
        }
        id = R.id.overlay_switch;
        MaterialSwitch overlaySwitch = ViewBindings.findChildViewById(rootView, id);
        if (overlaySwitch == null) {
            break missingId;
        }
        id = R.id.permission_hint;
        MaterialCardView permissionHint = ViewBindings.findChildViewById(rootView, id);
        if (permissionHint == null) {
            break missingId;
        }
        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            break missingId;
        }
        id = R.id.swatch_container;
        LinearLayout swatchContainer = ViewBindings.findChildViewById(rootView, id);
        if (swatchContainer == null) {
            break missingId;
        }
        // The cast runs only after every child was found, so a root that is not a ScrollView fails
        // here with a ClassCastException rather than the missing-view error.
        return new ActivityMainBinding((ScrollView) rootView, autoSwitch, colorName,
                intensitySlider, intensityValue, overlaySwitch, permissionHint,
                statusText, swatchContainer);
        }
        // Turns the numeric ID into its package:type/name form for the message; a missing
        // status_text view yields a name ending in id/status_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
