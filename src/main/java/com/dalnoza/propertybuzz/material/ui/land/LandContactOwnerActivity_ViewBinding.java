/*
 * Connects LandContactOwnerActivity's fields and click methods to its layout. The constructor
 * finds the owner photo, name, number and message views, and routes debounced taps on the call and
 * message buttons to onClickCall and onClickRequestCall. unbind undoes this once, nulling the
 * fields and removing both listeners; calling it again throws.
 */
package com.dalnoza.propertybuzz.material.ui.land;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoza.propertybuzz.material.R;

public class LandContactOwnerActivity_ViewBinding implements Unbinder {
    private LandContactOwnerActivity target;

    /**
     * Kept only so unbind can detach the listeners of the btn_call_owner and btn_msg views, which
     * have no fields in the activity.
     */
    private View view7f0c003a;
    private View view7f0c0061;

    /**
     * Binds against the window's decor view, so it works only after setContentView.
     * LandContactOwnerActivity calls ButterKnife.bind(this) right after setting its layout.
     */
    @UiThread
    public LandContactOwnerActivity_ViewBinding(LandContactOwnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandContactOwnerActivity_ViewBinding(final LandContactOwnerActivity target, View source) {
        this.target = target;

        View view;
        // A missing ID or wrong view class throws IllegalStateException naming the field, so the
        // activity cannot start with an incomplete layout.
        target.ivOwnerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_dialog_owner_photo, "field 'ivOwnerPhoto'", ImageView.class);
        target.tvDialogOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_owner_name, "field 'tvDialogOwnerName'", TextView.class);
        target.tvDialogContactNo = Utils.findRequiredViewAsType(source, R.id.tv_dialog_contact_no, "field 'tvDialogContactNo'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_call_owner, "method 'onClickCall'");
        view7f0c003a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_msg, "method 'onClickRequestCall'");
        view7f0c0061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRequestCall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LandContactOwnerActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivOwnerPhoto = null;
        target.tvDialogOwnerName = null;
        target.tvDialogContactNo = null;
        target.msg = null;

        // Removing the listeners releases the views' hold on the activity, which the anonymous
        // listeners capture.
        view7f0c003a.setOnClickListener(null);
        view7f0c003a = null;
        view7f0c0061.setOnClickListener(null);
        view7f0c0061 = null;
    }
}
