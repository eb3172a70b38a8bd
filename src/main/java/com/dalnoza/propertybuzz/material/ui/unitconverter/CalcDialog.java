/*
 * Shows a small calculator inside an alert dialog. Key taps build an infix expression string, the
 * equals key evaluates it in place with the JEval Evaluator, and the OK button evaluates the
 * current text and passes the result to the registered listener before the dialog closes. The
 * expression text and the operatorClicked flag are the shared state that every key branch reads
 * and updates, and display() mirrors the text after each tap. Views are bound in onCreateDialog
 * before any handler can run. onClickOk calls the listener directly, so setOnValuePickedListener
 * must be called before OK is pressed.
 */
package com.dalnoza.propertybuzz.material.ui.unitconverter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoza.propertybuzz.material.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.sourceforge.jeval.EvaluationException;
import net.sourceforge.jeval.Evaluator;

public class CalcDialog extends DialogFragment {
    @BindView(R.id.tvCalcDisplay)
    TextView tvCalcDisplay;

    @BindView(R.id.invalid_msg)
    TextView invalidMsgTextView;

    @BindView(R.id.tvCalcBtn0)
    TextView tvCalcBtn0;

    @BindView(R.id.tvCalcBtn1)
    TextView tvCalcBtn1;

    @BindView(R.id.tvCalcBtn2)
    TextView tvCalcBtn2;

    @BindView(R.id.tvCalcBtn3)
    TextView tvCalcBtn3;

    @BindView(R.id.tvCalcBtn4)
    TextView tvCalcBtn4;

    @BindView(R.id.tvCalcBtn5)
    TextView tvCalcBtn5;

    @BindView(R.id.tvCalcBtn6)
    TextView tvCalcBtn6;

    @BindView(R.id.tvCalcBtn7)
    TextView tvCalcBtn7;

    @BindView(R.id.tvCalcBtn8)
    TextView tvCalcBtn8;

    @BindView(R.id.tvCalcBtn9)
    TextView tvCalcBtn9;

    @BindView(R.id.tvCalcBtnC)
    TextView tvCalcBtnC;

    @BindView(R.id.tvCalcBtnDel)
    ImageView tvCalcBtnDel;

    @BindView(R.id.tvCalcBtnDev)
    TextView tvCalcBtnDiv;

    @BindView(R.id.tvCalcBtnDot)
    TextView tvCalcBtnDot;

    @BindView(R.id.tvCalcBtnEq)
    TextView tvCalcBtnEq;

    @BindView(R.id.tvCalcBtnMinus)
    TextView tvCalcBtnMinus;

    @BindView(R.id.tvCalcBtnMul)
    TextView tvCalcBtnMul;

    @BindView(R.id.tvCalcBtnPlus)
    TextView tvCalcBtnPlus;


    @BindView(R.id.tvCalcBtnRndClose)
    TextView tvCalcBtnRndClose;

    @BindView(R.id.tvCalcBtnRndStart)
    TextView tvCalcBtnRndStart;

    /**
     * The fixed 0.00 pattern always writes two decimals. US symbols keep the separator a dot
     * whatever the device locale, so a result like 3.5 shows as 3.50 and the evaluator can still
     * read it on a later press.
     */
    private DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
    /**
     * Holds the expression typed so far. Operators and parentheses are stored with a space on each
     * side, while digits and dots are stored bare, e.g. "12 + ( 3".
     */
    private String mathExp = "";
    /**
     * True while the text ends in an operator or a dot. While it is set, the operator keys and the
     * dot key are ignored, so pressing * after "5 + " leaves the text unchanged. Digits,
     * parentheses, C and equals clear it.
     */
    private boolean operatorClicked = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_calc_dialog, null);
        // Binding must happen before the display text is set below, because tvCalcDisplay is
        // filled in by the bind call.
        ButterKnife.bind(this, view);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.button_action_ok, null)
                .setNegativeButton(R.string.button_action_cancel, null)
                .create();

        // The positive button is built with a null listener and rewired only once the dialog is
        // shown, because AlertDialog creates its buttons at show time. The replacement listener
        // evaluates the expression first and then dismisses.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onClickOk();
                        // Dismissal happens whether or not the evaluation succeeded; on an error
                        // the listener is simply not called.
                        dismiss();
                    }
                });
            }
        });
        tvCalcDisplay.setText("0");
        return dialog;
    }

    /**
     * Evaluates whatever text is current, so a value already reduced by equals, such as 3.50,
     * evaluates again to 3.5 and is reformatted to 3.50 before it reaches the listener. Evaluation
     * and parse errors are only logged.
     */
    private void onClickOk() {
        try {
            Evaluator evaluator = new Evaluator();
            mathExp = evaluator.evaluate(mathExp);
            mathExp = format.format(Double.valueOf(mathExp));
            onValuePickedListener.onValuePicked(mathExp);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (EvaluationException e) {
            e.printStackTrace();
        }
    }

    /**
     * One handler serves every key. It matches the tapped view by identity against the bound
     * fields and always finishes by refreshing the display.
     */
    @OnClick({R.id.tvCalcBtn1, R.id.tvCalcBtn2, R.id.tvCalcBtn3, R.id.tvCalcBtn4, R.id.tvCalcBtn5,
            R.id.tvCalcBtn6, R.id.tvCalcBtn7, R.id.tvCalcBtn8, R.id.tvCalcBtn9, R.id.tvCalcBtnC,
            R.id.tvCalcBtnDel, R.id.tvCalcBtnDev, R.id.tvCalcBtnDot, R.id.tvCalcBtnEq,
            R.id.tvCalcBtnMinus, R.id.tvCalcBtn0, R.id.tvCalcBtnMul, R.id.tvCalcBtnPlus,
            R.id.tvCalcBtnRndClose, R.id.tvCalcBtnRndStart})
    void onBtnClick(View view) {
        // An earlier Invalid Expression message is cleared by the next key tap of any kind.
        invalidMsgTextView.setText("");

        if (view == tvCalcBtn0) {
            mathExp += "0";
            operatorClicked = false;
        } else if (view == tvCalcBtn1) {
            mathExp += "1";
            operatorClicked = false;
        } else if (view == tvCalcBtn2) {
            mathExp += "2";
            operatorClicked = false;
        } else if (view == tvCalcBtn3) {
            mathExp += "3";
            operatorClicked = false;
        } else if (view == tvCalcBtn4) {
            mathExp += "4";
            operatorClicked = false;
        } else if (view == tvCalcBtn5) {
            mathExp += "5";
            operatorClicked = false;
        } else if (view == tvCalcBtn6) {
            mathExp += "6";
            operatorClicked = false;
        } else if (view == tvCalcBtn7) {
            mathExp += "7";
            operatorClicked = false;
        } else if (view == tvCalcBtn8) {
            mathExp += "8";
            operatorClicked = false;
        } else if (view == tvCalcBtn9) {
            mathExp += "9";
            operatorClicked = false;
        } else if (view == tvCalcBtnC) {
            mathExp = "";
            operatorClicked = false;
        } else if (view == tvCalcBtnDel) {
            // Trimming before and after the cut lets one press remove a whole spaced token. For
            // example, "12 + " trims to "12 +", loses the plus, and trims again to "12".
            if (mathExp.length() > 0) {
                mathExp = mathExp.trim();
                mathExp = mathExp.substring(0, mathExp.length() - 1);
                mathExp = mathExp.trim();
            }
            // The flag is recomputed from the new last character. Deleting the 4 from "3 + 4"
            // leaves "3 +", which blocks a second operator again.
            operatorClicked = mathExp.endsWith("+") || mathExp.endsWith("-") || mathExp.endsWith("*")
                    || mathExp.endsWith("/") || mathExp.endsWith(".");
        } else if (view == tvCalcBtnDiv) {
            if (!operatorClicked) {
                mathExp += " / ";
                operatorClicked = true;
            }
        } else if (view == tvCalcBtnDot) {

            // The dot shares the operator flag. After a dot, neither another dot nor an operator
            // is accepted until a digit follows.
            if (!operatorClicked) {
                mathExp += ".";
                operatorClicked = true;
            }
        } else if (view == tvCalcBtnMinus) {
            if (!operatorClicked) {
                mathExp += " - ";
                operatorClicked = true;
            }
        } else if (view == tvCalcBtnMul) {
            if (!operatorClicked) {
                mathExp += " * ";
                operatorClicked = true;
            }
        } else if (view == tvCalcBtnPlus) {
            if (!operatorClicked) {
                mathExp += " + ";
                operatorClicked = true;
            }
        } else if (view == tvCalcBtnRndClose) {
            // Parentheses are appended unconditionally and leave the flag clear, so an operator
            // may follow "( " directly.
            mathExp += " ) ";
            operatorClicked = false;
        } else if (view == tvCalcBtnRndStart) {
            mathExp += " ( ";
            operatorClicked = false;
        } else if (view == tvCalcBtnEq) {
            // Equals replaces the expression with its two-decimal result, so later keys continue
            // from it. For example, "7 / 2" followed by + gives "3.50 + ". On an
            // EvaluationException the typed text stays as it was.
            try {
                Evaluator evaluator = new Evaluator();
                mathExp = evaluator.evaluate(mathExp);
                mathExp = format.format(Double.valueOf(mathExp));
            } catch (EvaluationException e) {
                e.printStackTrace();

                invalidMsgTextView.setText("Invalid Expression");
            }
            operatorClicked = false;
        }
        display();
    }

    private void display() {

        // An empty expression, after C or after deleting everything, shows 0 instead of a blank
        // display.
        if (mathExp.length() != 0)
            tvCalcDisplay.setText(mathExp);
        else {
            tvCalcDisplay.setText("0");
        }
    }


    private OnValuePickedListener onValuePickedListener;

    /**
     * The listener passed here is the one onClickOk calls with the formatted result.
     */
    public void setOnValuePickedListener(OnValuePickedListener onValuePickedListener) {
        this.onValuePickedListener = onValuePickedListener;
    }

    public interface OnValuePickedListener {
        void onValuePicked(String content);
    }
}
