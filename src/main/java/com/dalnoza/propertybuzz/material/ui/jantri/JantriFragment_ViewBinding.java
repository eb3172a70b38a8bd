/*
 * Wires a JantriFragment to its view tree. The constructor looks up each required view under
 * source by ID and stores it in the fragment's fields. It also attaches debounced click listeners
 * that forward taps on the show button and the cancel-download view to onClickShow and
 * onCancelDownload. The two clickable views are kept in this object so that unbind can later
 * detach their listeners. unbind nulls the fragment's fields and the listener references, and
 * calling it a second time throws.
 */
package com.dalnoza.propertybuzz.material.ui.jantri;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.ui.MyTpJantriSpinner;
import com.dalnoza.propertybuzz.material.view.CustomLinearLayout;

public class JantriFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private JantriFragment target;

    /**
     * Holds the btn_show view so unbind can remove the listener set on it. view7f0c0057 does the
     * same for the cancel_download view.
     */
    private View view7f0c00e9;
    private View view7f0c0057;

    @UiThread
    public JantriFragment_ViewBinding(final JantriFragment target, View source) {
        this.target = target;

        // Each findRequired call throws IllegalStateException when source has no view with that
        // ID. The typed variants also fail when the view is not of the stated class, so a layout
        // missing any of these IDs fails here rather than later in the fragment.
        View view;
        target.llJantri = Utils.findRequiredViewAsType(source, R.id.ll_jantri, "field 'llJantri'", CustomLinearLayout.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner1_title, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner2_title, "field 'textView2'", TextView.class);
        target.textView3 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner3_title, "field 'textView3'", TextView.class);
        target.spinner1 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner1, "field 'spinner1'", Spinner.class);
        target.spinner2 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner2, "field 'spinner2'", Spinner.class);
        target.spinner3 = Utils.findRequiredViewAsType(source, R.id.jantri_spinner3, "field 'spinner3'", MyTpJantriSpinner.class);

        // Bound as a plain View with no cast, so a view of any type with this ID is accepted.
        target.progressLayout = Utils.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");

        target.downloadProgressLayout = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'downloadProgressLayout'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.downloadProgressBar, "field 'progressBar'", ProgressBar.class);
        target.downloadFilesTextView = Utils.findRequiredViewAsType(source, R.id.downloaded_files, "field 'downloadFilesTextView'", TextView.class);
        target.downloadPercentageTextView = Utils.findRequiredViewAsType(source, R.id.downloaded_percentage, "field 'downloadPercentageTextView'", TextView.class);

        // This view is both stored in the btn_show field and given the click listener, so it is
        // looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_show, "field 'btn_show' and method 'onClickShow'");
        target.btn_show = Utils.castView(view, R.id.btn_show, "field 'btn_show'", Button.class);
        view7f0c00e9 = view;
        // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is
        // still in its window, so a rapid double tap runs onClickShow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShow();
            }
        });
        target.cvBanner = Utils.findRequiredViewAsType(source, R.id.banner_card_view, "field 'cvBanner'", CardView.class);
        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'bannerContainer'", LinearLayout.class);

        // cancel_download has no matching field in the fragment. It is found only to receive the
        // listener, and its reference is kept only for unbind.
        view = Utils.findRequiredView(source, R.id.cancel_download, "method 'onCancelDownload'");
        view7f0c0057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelDownload();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        JantriFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind call reach the throw above instead of
        // nulling the fields twice.
        this.target = null;

        target.llJantri = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView3 = null;
        target.spinner1 = null;
        target.spinner2 = null;
        target.spinner3 = null;

        target.progressLayout = null;

        target.downloadProgressLayout = null;
        target.progressBar = null;
        target.downloadFilesTextView = null;
        target.downloadPercentageTextView = null;

        target.btn_show = null;

        target.cvBanner = null;
        target.bannerContainer = null;

        // Detaching the listeners stops these views from reaching the fragment through the
        // anonymous listeners, which capture target.
        view7f0c00e9.setOnClickListener(null);
        view7f0c00e9 = null;
        view7f0c0057.setOnClickListener(null);
        view7f0c0057 = null;
    }
}
