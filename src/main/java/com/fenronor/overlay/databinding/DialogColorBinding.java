/*
 * Binds the dialog_color layout's preview view and its three channel sliders to typed final
 * fields. inflate builds the layout and passes its root to bind, which finds each child by ID.
 * bind stops at the first missing child with a NullPointerException naming that ID; otherwise it
 * casts the root to LinearLayout and constructs the instance.
 */
package com.fenronor.overlay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenronor.overlay.R;
import com.google.android.material.slider.Slider;

public final class DialogColorBinding implements ViewBinding {
    private final LinearLayout rootView;

    private DialogColorBinding(LinearLayout rootView,
            View colorPreview,
            Slider sliderB,
            Slider sliderG,
            Slider sliderR) {
        this.rootView = rootView;
        this.colorPreview = colorPreview;
        this.sliderB = sliderB;
        this.sliderG = sliderG;
        this.sliderR = sliderR;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public final View colorPreview;
    public final Slider sliderB;
    public final Slider sliderG;
    public final Slider sliderR;

    public static DialogColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached and then attached by hand, so parent is used only when
     * attachToParent is true and must then be non-null.
     */
    public static DialogColorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogColorBinding bind(View rootView) {
        int id;

        // Lookups run in the order preview, blue, green, red, and id keeps the last one tried, so
        // the message below names the first absent view.
        missingId: {
        id = R.id.color_preview;
        View colorPreview = ViewBindings.findChildViewById(rootView, id);
        if (colorPreview == null) {
            break missingId;
        }
        id = R.id.slider_b;
        Slider sliderB = ViewBindings.findChildViewById(rootView, id);
        if (sliderB == null) {
            break missingId;
        }
        id = R.id.slider_g;
        Slider sliderG = ViewBindings.findChildViewById(rootView, id);
        if (sliderG == null) {
            break missingId;
        }
        id = R.id.slider_r;
        Slider sliderR = ViewBindings.findChildViewById(rootView, id);
        if (sliderR == null) {
            break missingId;
        }
        // Reached only when all four lookups succeed; a root that is not a LinearLayout throws a
        // ClassCastException here.
        return new DialogColorBinding((LinearLayout) rootView, colorPreview, sliderB,
                sliderG, sliderR);
        }
        // Reached only through a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
