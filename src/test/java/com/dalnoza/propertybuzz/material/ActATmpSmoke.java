package com.dalnoza.propertybuzz.material;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.CheckBox;
import android.view.View;

import com.dalnoza.propertybuzz.material.provider.database.FirstTimeUser;
import com.dalnoza.propertybuzz.material.provider.database.UserLogin;
import com.dalnoza.propertybuzz.material.ui.MainActivity;
import com.dalnoza.propertybuzz.material.ui.MyAccountActivity;
import com.dalnoza.propertybuzz.material.ui.TermsOfUseActivity;
import com.dalnoza.propertybuzz.material.ui.login.LoginActivity;
import com.dalnoza.propertybuzz.material.ui.login.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActATmpSmoke {
    @org.junit.BeforeClass public static void server() { stub.StubServer.ensureStarted(); }


    private static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        Screens.settle();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static void step(String name, ThrowingRunnable r) {
        try { r.run(); } catch (Throwable t) { System.out.println("STEP " + name + " FAILED " + t); t.printStackTrace(System.out); }
    }
    interface ThrowingRunnable { void run() throws Exception; }

    @Test
    public void flow() throws Exception {
        Activity first = Screens.launch();
        System.out.println("FIRST " + first.getClass().getSimpleName());
        new FirstTimeUser(RuntimeEnvironment.getApplication()).setFirstTimeVisited(true);
        Activity login = Screens.launch();
        assertEquals(LoginActivity.class, login.getClass());
        System.out.println("== LOGIN ==\n" + Screens.text(login).replaceAll("(?m)^", "|"));

        click(login, R.id.login);
        System.out.println("ERR " + ((com.google.android.material.textfield.TextInputLayout) login.findViewById(R.id.email_textinputlayout)).getError());

        type(login, R.id.email, "agent@example.com");
        type(login, R.id.password, "secret123");
        click(login, R.id.login);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        Activity main = Screens.next(login);
        assertEquals(MainActivity.class, main.getClass());
        System.out.println("== MAIN ==\n" + Screens.text(main).replaceAll("(?m)^", "|"));

        for (int pos = 1; pos <= 12; pos++) {
            final int p = pos;
            step("pos" + pos, () -> {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
                i.putExtra("selectedPosition", p);
                Activity m = Screens.start(i);
                androidx.fragment.app.Fragment f = ((MainActivity) m).getSupportFragmentManager().findFragmentById(R.id.frame);
                System.out.println("POS " + p + " -> " + (f == null ? null : f.getClass().getSimpleName()) + " title=" + m.getTitle());
                m.onBackPressed();
                Screens.settle();
                f = ((MainActivity) m).getSupportFragmentManager().findFragmentById(R.id.frame);
                System.out.println("POS " + p + " back -> " + f.getClass().getSimpleName() + " finishing=" + m.isFinishing());
            });
        }
        for (int pos = 0; pos <= 4; pos++) {
            final int p = pos;
            step("acc" + pos, () -> {
                Intent i = new Intent(RuntimeEnvironment.getApplication(), MyAccountActivity.class);
                i.putExtra("selectedPosition", p);
                Activity m = Screens.start(i);
                androidx.fragment.app.Fragment f = ((MyAccountActivity) m).getSupportFragmentManager().findFragmentById(R.id.frame);
                System.out.println("ACC " + p + " -> " + (f == null ? null : f.getClass().getSimpleName()));
                if (p == 0) System.out.println("== ACC ==\n" + Screens.text(m).replaceAll("(?m)^", "|"));
            });
        }

        step("drawer list", () -> {
            androidx.recyclerview.widget.RecyclerView rv = main.findViewById(R.id.recyclerview);
            rv.measure(0, 0); rv.layout(0, 0, 800, 1600);
            System.out.println("DRAWER items=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount());
            if (rv.getChildCount() > 0) { rv.getChildAt(0).performClick(); Screens.settle();
                Intent n = shadowOf(main).getNextStartedActivity();
                System.out.println("DRAWER click0 -> " + n.getComponent().getShortClassName() + " pos=" + n.getIntExtra("selectedPosition", -1)); }
        });
        step("header", () -> { click(main, R.id.navigation_header_layout); Intent n = shadowOf(main).getNextStartedActivity(); System.out.println("HEADER -> " + n.getComponent().getShortClassName()); });
        step("listprop", () -> { click(main, R.id.ll_item1); Intent n = shadowOf(main).getNextStartedActivity(); System.out.println("ITEM1 -> " + n.getComponent().getShortClassName()); });

        click(main, R.id.ll_item3);
        Activity back = Screens.next(main);
        System.out.println("AFTER LOGOUT " + back.getClass().getSimpleName() + " loggedIn=" + new UserLogin(back).isLogin());

        step("otp", () -> {
            Activity l2 = Screens.launch();
            type(l2, R.id.email, "owner@example.com");
            click(l2, R.id.btn_login_send_otp_login);
            System.out.println("OTP TOAST " + ShadowToast.getTextOfLatestToast() + " timer=" + ((android.widget.TextView) l2.findViewById(R.id.textView_timer_login)).getText());
            String otp = Screens.code("owner@example.com");
            type(l2, R.id.password, otp);
            click(l2, R.id.login);
            Activity m2 = Screens.next(l2);
            System.out.println("OTP LOGIN -> " + m2.getClass().getSimpleName());
            new UserLogin(m2).logout();
        });

        step("forgot", () -> {
            Activity l4 = Screens.launch();
            type(l4, R.id.email, "owner@example.com");
            click(l4, R.id.forgetpassword);
            androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            d.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle();
            Intent n = shadowOf(l4).getNextStartedActivity();
            System.out.println("FORGOT -> " + n.getComponent().getShortClassName() + " " + n.getExtras());
        });

        Activity l3 = Screens.launch();
        click(l3, R.id.newuser);
        Activity su = Screens.next(l3);
        assertEquals(SignUpActivity.class, su.getClass());
        System.out.println("== SIGNUP ==\n" + Screens.text(su).replaceAll("(?m)^", "|"));
        step("terms", () -> {
            click(su, R.id.tv_terms_and_cond);
            Activity t = Screens.next(su);
            android.webkit.WebView w = t.findViewById(R.id.webView);
            System.out.println("TERMS " + t.getClass().getSimpleName() + " url=" + shadowOf(w).getLastLoadedUrl());
        });
        String mobile = "98" + (System.nanoTime() % 100000000L + 10000000L);
        type(su, R.id.name, "Tara Rao");
        type(su, R.id.mobileno, mobile);
        type(su, R.id.email, mobile + "@example.com");
        type(su, R.id.password, "secret99");
        type(su, R.id.confirm_password, "secret99");
        ((Spinner) su.findViewById(R.id.city)).setSelection(1);
        click(su, R.id.agent);
        click(su, R.id.signup_proceed);
        System.out.println("SU TOAST (no terms) " + ShadowToast.getTextOfLatestToast());
        ((CheckBox) su.findViewById(R.id.checkbox_terms_and_cond)).setChecked(true);
        click(su, R.id.signup_proceed);
        System.out.println("SU TOAST " + ShadowToast.getTextOfLatestToast());
        Activity mv = Screens.next(su);
        System.out.println("SIGNUP -> " + mv.getClass().getSimpleName() + " " + mv.getIntent().getExtras());
        type(mv, R.id.editText_OPT, Screens.code(mobile));
        click(mv, R.id.signup);
        Activity m3 = Screens.next(mv);
        System.out.println("VERIFIED -> " + m3.getClass().getSimpleName() + " business=" + new UserLogin(m3).getUser().getBusiness());
    }
}
