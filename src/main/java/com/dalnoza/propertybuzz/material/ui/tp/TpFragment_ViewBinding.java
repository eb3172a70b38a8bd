/*
 * Connects a TpFragment to the widgets of its inflated layout. The constructor looks up each view
 * by id and stores it in the matching fragment field. It also attaches click handlers that call
 * the fragment's onClickShow and onCancelDownload. unbind undoes all of this: it nulls the
 * fragment's view fields, detaches both listeners, and may run only once per binding. The two
 * clickable views are also kept here, so unbind can still reach them after the fragment's fields
 * are cleared.
 */
package com.dalnoza.propertybuzz.material.ui.tp;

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

public class TpFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private com.dalnoza.propertybuzz.material.ui.tp.TpFragment target;

    /**
     * Held only so unbind can detach its click listener, since the fragment has no field for this
     * view.
     */
    private View cancelDownloadView;

    private View btnShowView;

    @UiThread
    public TpFragment_ViewBinding(final com.dalnoza.propertybuzz.material.ui.tp.TpFragment targetObject,
                                  View view) {
        // Each lookup below throws if the id is absent from the view tree or the view has another
        // type. The quoted text names the field or method in that error.
        target = targetObject;

        targetObject.llTp = Utils.findRequiredViewAsType(view, R.id.ll_tp, "field 'llTp'",
                CustomLinearLayout.class);

        targetObject.spinner1 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner1, "field 'spinner1'",
                        Spinner.class);

        targetObject.spinner2 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner2, "field 'spinner2'",
                        Spinner.class);

        targetObject.spinner3 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner3, "field 'spinner3'",
                        MyTpJantriSpinner.class);

        targetObject.textView1 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner1_title, "field 'textView1'",
                        TextView.class);

        targetObject.textView2 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner2_title, "field 'textView2'",
                        TextView.class);

        targetObject.textView3 =
                Utils.findRequiredViewAsType(view, R.id.tp_spinner3_title, "field 'textView3'",
                        TextView.class);

        // btn_show is both a field and a click target. So it is found once as a plain View, then
        // cast for the field and given the listener.
        View btn_showView = Utils.findRequiredView(view, R.id.btn_show, "field 'btn_show' and " +
                "method 'onClickShow'");
        targetObject.btn_show = Utils.castView(btn_showView, R.id.btn_show, "field 'btn_show'"
                , Button.class);
        btnShowView = btn_showView;
        // The debouncing listener ignores further taps until the main thread has processed this
        // one, so a quick repeat tap does not run onClickShow again.
        btn_showView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                targetObject.onClickShow();
            }
        });

        // Bound as a plain View with no cast, so any view type with this id is accepted.
        targetObject.progressLayout = Utils.findRequiredView(view, R.id.progress_layout, "field " +
                "'progressLayout'");

        targetObject.downloadProgressLayout =
                Utils.findRequiredViewAsType(view, R.id.download_progress_layout, "field " +
                        "'downloadProgressLayout'", LinearLayout.class);

        targetObject.progressBar = Utils.findRequiredViewAsType(view, R.id.downloadProgressBar
                , "field 'progressBar'", ProgressBar.class);

        targetObject.downloadFilesTextView =
                Utils.findRequiredViewAsType(view, R.id.downloaded_files, "field " +
                        "'downloadFilesTextView'", TextView.class);

        targetObject.downloadPercentageTextView =
                Utils.findRequiredViewAsType(view, R.id.downloaded_percentage, "field " +
                        "'downloadPercentageTextView'", TextView.class);

        targetObject.cvBanner = Utils.findRequiredViewAsType(view, R.id.banner_card_view,
                "field 'cvBanner'", CardView.class);

        targetObject.bannerContainer =
                Utils.findRequiredViewAsType(view, R.id.ll_banner, "field" +
                        " 'bannerContainer'", LinearLayout.class);

        // Bound only for its click handler; no fragment field receives this view.
        View cancel_downloadView = Utils.findRequiredView(view, R.id.cancel_download, "method " +
                "'onCancelDownload'");
        cancelDownloadView = cancel_downloadView;
        cancel_downloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                targetObject.onCancelDownload();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target and then nulling it makes any later unbind call throw instead of touching
        // the fragment again.
        com.dalnoza.propertybuzz.material.ui.tp.TpFragment localTarget = target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling every view field stops the fragment from holding views after its layout is gone.
        localTarget.llTp = null;

        localTarget.spinner1 = null;

        localTarget.spinner2 = null;

        localTarget.spinner3 = null;

        localTarget.textView1 = null;

        localTarget.textView2 = null;

        localTarget.textView3 = null;

        localTarget.btn_show = null;

        localTarget.progressLayout = null;

        localTarget.downloadProgressLayout = null;

        localTarget.progressBar = null;

        localTarget.downloadFilesTextView = null;

        localTarget.downloadPercentageTextView = null;

        localTarget.cvBanner = null;

        localTarget.bannerContainer = null;

        // Both listeners capture the fragment, so detaching them ends the views' references to it.
        btnShowView.setOnClickListener(null);
        btnShowView = null;
        cancelDownloadView.setOnClickListener(null);
        cancelDownloadView = null;
    }
}
