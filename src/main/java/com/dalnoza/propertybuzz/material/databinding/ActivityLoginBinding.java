/*
 * Declares typed view references for the activity_login layout and static entry points that either
 * inflate that layout or attach to views already inflated from it. Every inflate overload ends in
 * DataBindingUtil.inflate with R.layout.activity_login, and every bind overload ends in
 * ViewDataBinding.bind. Overloads that take no DataBindingComponent supply
 * DataBindingUtil.getDefaultComponent(). A subclass hands the views to the protected constructor,
 * which stores each in a final public field.
 */
package com.dalnoza.propertybuzz.material.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    /**
     * Each view field is final and set once by the constructor from the subclass's mapped views.
     * The NonNull marks promise callers a view for every field.
     */
    @NonNull
    public final Button btnLoginSendOtpLogin;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText email;

    @NonNull
    public final TextInputLayout emailTextinputlayout;

    @NonNull
    public final Button forgetpassword;

    @NonNull
    public final FloatingActionButton login;

    @NonNull
    public final LinearLayout loginProgressLayout;

    @NonNull
    public final Button newuser;

    @NonNull
    public final EditText password;

    @NonNull
    public final TextInputLayout passwordTextinputlayout;

    @NonNull
    public final View progressTransparentLayout;

    @NonNull
    public final Button signinFacebook;

    @NonNull
    public final SignInButton signinGoogle;

    @NonNull
    public final TextView textViewTimerLogin;

    /**
     * _localFieldCount goes unchanged to the base class and sets how many observable fields the
     * binding tracks. Each remaining argument is stored in the field of the same name.
     */
    protected ActivityLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnLoginSendOtpLogin, CardView cardView, EditText email,
        TextInputLayout emailTextinputlayout, Button forgetpassword,
        FloatingActionButton login, LinearLayout loginProgressLayout, Button newuser,
        EditText password, TextInputLayout passwordTextinputlayout, View progressTransparentLayout,
        Button signinFacebook, SignInButton signinGoogle, TextView textViewTimerLogin) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLoginSendOtpLogin = btnLoginSendOtpLogin;
        this.cardView = cardView;
        this.email = email;
        this.emailTextinputlayout = emailTextinputlayout;
        this.forgetpassword = forgetpassword;
        this.login = login;
        this.loginProgressLayout = loginProgressLayout;
        this.newuser = newuser;
        this.password = password;
        this.passwordTextinputlayout = passwordTextinputlayout;
        this.progressTransparentLayout = progressTransparentLayout;
        this.signinFacebook = signinFacebook;
        this.signinGoogle = signinGoogle;
        this.textViewTimerLogin = textViewTimerLogin;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root view gets no layout params from
     * a parent, and the caller must add it to a hierarchy.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.dalnoza.propertybuzz.material.R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated from activity_login. The cast assumes the base bind
     * returns a binding for that layout.
     */
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, com.dalnoza.propertybuzz.material.R.layout.activity_login);
    }
}
