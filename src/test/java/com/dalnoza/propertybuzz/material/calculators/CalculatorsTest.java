/*
 * Drives the unit converter and the loan calculator under Robolectric, starting from a signed-in
 * main screen opened on a dashboard tile. The helpers idle the main looper after each tap, so
 * posted work has run before the assertions. The converter's results are read by laying out its
 * list at a fixed size. The converter tests enter amounts on a calculator dialog, pick units and
 * favourites, and add a custom unit. The loan tests check the payment, the totals, the pay-off
 * date, both schedules and the validation messages, and they also call the Loan model's yearly
 * schedule directly.
 */
package com.dalnoza.propertybuzz.material.calculators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnoza.propertybuzz.material.AppTest;
import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Loan;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The unit converter with its calculator, favourite and custom units; the loan calculator and its schedules. */
public class CalculatorsTest extends AppTest {

    /** The main screen opened on the dashboard tile at this position (9: unit converter, 10: loan calculator). */
    static Activity tile(int position) throws Exception {
        Activity main = signIn("agent@example.com", "secret123");
        ((RecyclerView) main.findViewById(R.id.menu)).findViewHolderForAdapterPosition(position).itemView.performClick();
        // The tile is found through its view holder at the adapter position, so that position must
        // be bound on screen or the lookup gives null and the click throws; next then takes up the
        // screen the tap started.
        return next(main);
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as showing a
     * dialog or refreshing a list, so the caller can assert straight away.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks the views in the order given, each looked up under root, so a run of calculator keys
     * can be pressed in one call.
     */
    static void tap(View root, int... ids) {
        for (int id : ids) {
            click(root.findViewById(id));
        }
    }

    /** Types an amount on the converter's calculator, then presses OK. */
    static void enter(Activity converter, int... keys) {
        // Tapping the value field opens the calculator, and the latest dialog is taken to be it,
        // so nothing else may show a dialog in between.
        click(converter.findViewById(R.id.value));
        Dialog calc = ShadowDialog.getLatestDialog();
        tap(calc.getWindow().getDecorView(), keys);
        ((AlertDialog) calc).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the converter apply the amount and refresh its rows; for example,
        // keys 2, ×, 3 put "6.00" in the value field.
        ShadowLooper.idleMainLooper();
    }

    /** Each converter row: unit name to value. */
    static Map<String, String> rows(Activity converter) {
        RecyclerView list = converter.findViewById(R.id.unit_result_list);
        // RecyclerView creates its rows only during layout, so it is measured and laid out here at
        // 1080 by 4000 pixels; rows that would fall below that height are not counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Insertion order keeps the list's on-screen order, which the favourites test prints; a
        // repeated unit name would keep only one entry.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.unit)).getText().toString(), ((TextView) row.findViewById(R.id.unit_value)).getText().toString());
        }
        return rows;
    }

    /** Picks an item of the toolbar's menu: the screen's own or, on the main screen, the section's. */
    static void menu(Activity activity, int item) {
        Fragment section = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame);
        // On the main screen the section fragment in the frame carries its own toolbar; screens
        // without that frame, such as the add-unit screen, are searched from the window's decor
        // view.
        View root = section != null ? section.getView() : activity.getWindow().getDecorView();
        ((Toolbar) root.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
        // performIdentifierAction runs the item's menu handling as a tap would, and the idle lets
        // its effect, such as a dialog or a started screen, happen.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void converterShowsTheCalculatedAmountOfThePickedUnitInEveryUnit() throws Exception {
        Activity converter = tile(9);
        // The amount 2 × 3 is entered, then spinner position 11 is picked; the Acre row showing 6
        // marks that position as Acre.
        enter(converter, R.id.tvCalcBtn2, R.id.tvCalcBtnMul, R.id.tvCalcBtn3);
        ((Spinner) converter.findViewById(R.id.unit_selection_spinner)).setSelection(11);
        ShadowLooper.idleMainLooper();

        assertEquals("6.00", ((TextView) converter.findViewById(R.id.value)).getText().toString());
        Map<String, String> rows = rows(converter);
        // Every one of the 12 units gets a row, the picked one included; for example, 6 acres show
        // as 240 Guntha and 15 Vigha(16).
        assertEquals(12, rows.size());
        assertEquals("24280.9362", rows.get("Sq. Meter"));
        assertEquals("2.4281", rows.get("Hectare"));
        assertEquals("261357.8221", rows.get("Sq. Feet"));
        assertEquals("240", rows.get("Guntha"));
        assertEquals("10.2128", rows.get("Vigha(23.5)"));
        assertEquals("15", rows.get("Vigha(16)"));
        assertEquals("6", rows.get("Acre"));
    }

    @Test
    public void calculatorIgnoresASecondOperatorOrDotAndKeepsABadExpressionForEditing() throws Exception {
        Activity converter = tile(9);
        click(converter.findViewById(R.id.value));
        View calc = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView display = calc.findViewById(R.id.tvCalcDisplay);
        TextView message = calc.findViewById(R.id.invalid_msg);

        // The Minus after Plus and the second Dot are both ignored, so the display holds "7 + 1.5"
        // and Equals turns it into 8.50.
        tap(calc, R.id.tvCalcBtn7, R.id.tvCalcBtnPlus, R.id.tvCalcBtnMinus, R.id.tvCalcBtn1, R.id.tvCalcBtnDot, R.id.tvCalcBtnDot, R.id.tvCalcBtn5);
        assertEquals("7 + 1.5", display.getText().toString());
        tap(calc, R.id.tvCalcBtnEq);
        assertEquals("8.50", display.getText().toString());

        // C clears the display, then "(", 2 and Equals form an unbalanced expression: the message
        // becomes visible and the display keeps " ( 2" so it can be edited.
        tap(calc, R.id.tvCalcBtnC, R.id.tvCalcBtnRndStart, R.id.tvCalcBtn2, R.id.tvCalcBtnEq);
        assertEquals("Invalid Expression", message.getText().toString());
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(" ( 2", display.getText().toString());
        // Typing ")" makes the expression whole again, and the message is blanked as soon as the
        // display changes.
        tap(calc, R.id.tvCalcBtnRndClose);
        assertEquals("", message.getText().toString());
    }

    @Test
    public void favouriteUnitsAreTheOnesListedAndStayChosen() throws Exception {
        Activity main = tile(9);
        menu(main, R.id.fav_units);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The select-all control is pressed first; afterwards only the two rows tapped by
        // position, 3 and 8, end up chosen.
        dialog.getWindow().getDecorView().findViewById(R.id.dialog_title_selectall).performClick();
        ListView list = dialog.getListView();
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(3), 3, 3);
        list.performItemClick(list.getChildAt(8), 8, 8);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[Sq. Feet, Guntha]", rows(main).keySet().toString());

        // Leaving for the loan calculator through the drawer and coming back rebuilds the
        // converter, which still lists only the chosen units.
        NavigationView drawer = main.findViewById(R.id.navigation_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_loan_calculator, 0);
        ShadowLooper.idleMainLooper();
        drawer.getMenu().performIdentifierAction(R.id.nav_unit_converter, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("[Sq. Feet, Guntha]", rows(main).keySet().toString());
    }

    @Test
    public void customUnitIsSavedByItsFactorToAReferenceUnitAndConvertsLikeTheOthers() throws Exception {
        Activity main = tile(9);
        menu(main, R.id.add_unit);
        // The add-unit screen is started for a result, and the request is kept so its result can
        // be handed back to main by hand, since Robolectric does not deliver it on its own.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity add = start(request);
        ViewGroup items = add.findViewById(R.id.ll_add_unit_items);
        // Each pair is a name and its factor to the reference unit; each row after the first is
        // added with the add button before typing into it.
        String[][] typed = {{"Bigha", "1"}, {"", "5"}, {"Nil", "0"}, {"Bigha", "2500"}};
        for (int i = 0; i < typed.length; i++) {
            if (i > 0) {
                click(add.findViewById(R.id.btn_addunit));
            }
            ((EditText) items.getChildAt(i).findViewById(R.id.unit_name)).setText(typed[i][0]);
            ((EditText) items.getChildAt(i).findViewById(R.id.unit_value)).setText(typed[i][1]);
        }
        // A value of just "." is no number: another reference unit leaves it as typed (the row has no name, so is not saved).
        click(add.findViewById(R.id.btn_addunit));
        EditText dot = items.getChildAt(typed.length).findViewById(R.id.unit_value);
        dot.setText(".");
        ((Spinner) add.findViewById(R.id.ref_unit_spinner)).setSelection(3);
        ShadowLooper.idleMainLooper();
        assertEquals(".", dot.getText().toString());
        menu(add, R.id.save_addunit);
        // receiveResult hands the add screen's result code and data back to main under the
        // original request.
        shadowOf(main).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();

        enter(main, R.id.tvCalcBtn5, R.id.tvCalcBtn0, R.id.tvCalcBtn0, R.id.tvCalcBtn0);
        Map<String, String> rows = rows(main);
        // The count rises only from 12 to 13, so the nameless row, the zero-factor Nil and the
        // second Bigha add no rows of their own.
        assertEquals(13, rows.size());
        // 5000 in the unit shown by default comes out as 2 Bigha, so one Bigha counts as 2500 of
        // that unit.
        assertEquals("2", rows.get("Bigha"));
        Spinner units = main.findViewById(R.id.unit_selection_spinner);
        assertEquals(13, units.getAdapter().getCount());
        // The new unit sits last in the spinner, at 12; 5000 Bigha × 2500 gives the 12500000 Sq.
        // Meter checked below.
        units.setSelection(12);
        ShadowLooper.idleMainLooper();
        assertEquals("12500000", rows(main).get("Sq. Meter"));
    }

    @Test
    public void loanCalculatorShowsTheMonthlyPaymentAndTheMonthlyAndYearlySchedules() throws Exception {
        Activity main = tile(10);
        type(main, R.id.loan_amt, "200000");
        type(main, R.id.loan_duration, "84");
        type(main, R.id.interest_rate, "5.35");
        click(main.findViewById(R.id.start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 0 is January and the loan starts on 15 January 2025.
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(main.findViewById(R.id.btn_calculate));

        Activity result = next(main);
        // 84 payments of 2859.79 repay 200000 plus about 40222.40 in interest; 84 months after
        // January 2025 is 15-1-2032, shown here without padding.
        assertEquals("2859.79", ((TextView) result.findViewById(R.id.tv_monthly_payment)).getText().toString());
        assertEquals("40222.40", ((TextView) result.findViewById(R.id.tv_total_interest_paid)).getText().toString());
        assertEquals("15-1-2032", ((TextView) result.findViewById(R.id.tv_pay_off_date)).getText().toString());

        click(result.findViewById(R.id.btn_monthly));
        // Each button on the result screen starts its own schedule screen, taken up through next.
        ViewGroup table = next(result).findViewById(R.id.linear_listview_table);
        assertEquals(84, table.getChildCount());
        assertEquals("01-2025", ((TextView) table.getChildAt(0).findViewById(R.id.tvLoanTblMonth)).getText().toString());
        // The first month's interest is 200000 × 5.35% / 12 = 891.67, and the 84th row shows
        // Completed in place of a balance.
        assertEquals("891.67", ((TextView) table.getChildAt(0).findViewById(R.id.tvLoanTblIntrest)).getText().toString());
        assertEquals("Completed", ((TextView) table.getChildAt(83).findViewById(R.id.tvLoanTblBalance)).getText().toString());

        click(result.findViewById(R.id.btn_yearly));
        table = next(result).findViewById(R.id.linear_listview_table);
        // 84 months make 7 yearly rows, from 01-2025 to 01-2031, and the first year's interest is
        // 200000 × 5.35% = 10700.00.
        assertEquals(7, table.getChildCount());
        assertEquals("01-2031", ((TextView) table.getChildAt(6).findViewById(R.id.tvLoanTblMonth)).getText().toString());
        assertEquals("10700.00", ((TextView) table.getChildAt(0).findViewById(R.id.tvLoanTblIntrest)).getText().toString());
        assertEquals("Completed", ((TextView) table.getChildAt(6).findViewById(R.id.tvLoanTblBalance)).getText().toString());
    }

    @Test
    public void yearlyScheduleUsesTheYearlyRateOverEveryYearTheLoanRuns() {
        Loan fiveYears = new Loan(100000, 60, 12, new Date(0));
        List<Loan.LoanPayment> years = fiveYears.calcYearlyPayments();
        assertEquals(5, years.size());
        // Yearly rows apply the full 12% to the opening balance: 100000 × 0.12 = 12000.00
        // interest, and a yearly payment of 27740.97 less that interest leaves 15740.97 of
        // principal.
        assertEquals("12000.00", years.get(0).monIntPaid);
        assertEquals("15740.97", years.get(0).monPrinPay);

        Loan eighteenMonths = new Loan(100000, 18, 12, new Date(0));
        assertEquals(18, eighteenMonths.calcMonthlyPayments().size());
        // 18 months spill into a second year, which gets a row of its own ending on a 0.00
        // balance.
        years = eighteenMonths.calcYearlyPayments();
        assertEquals(2, years.size());
        assertEquals("0.00", years.get(1).newLoanBal);
    }

    @Test
    public void loanCalculatorAsksForEachFieldAndTheStartDate() throws Exception {
        Activity main = tile(10);
        int[][] fields = {{R.id.loan_amt, R.id.loan_amt_textinputlayout}, {R.id.loan_duration, R.id.loan_duration_textinputlayout},
                {R.id.interest_rate, R.id.interest_rate_textinputlayout}};
        String[] errors = {"Please enter loan amount", "Please enter valid loan Duration", "Please enter interest rate"};
        // Calculate is pressed while fields are still empty; after each error is checked, that
        // field is filled with 12, so each press reports the first field that is still empty, in
        // field order.
        for (int i = 0; i < fields.length; i++) {
            click(main.findViewById(R.id.btn_calculate));
            assertEquals(errors[i], String.valueOf(((TextInputLayout) main.findViewById(fields[i][1])).getError()));
            ((EditText) main.findViewById(fields[i][0])).setText("12");
        }
        // With all three fields filled but no date, a toast asks for the date and no screen
        // starts.
        click(main.findViewById(R.id.btn_calculate));
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Cancelling the picker chooses no date either.
        click(main.findViewById(R.id.start_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        click(main.findViewById(R.id.btn_calculate));
        // Cancelling leaves the date unset, so the second press shows a second toast with the same
        // text.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please select start date", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // With a date chosen, an interest rate of just "." is no number.
        click(main.findViewById(R.id.start_date));
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // "." gets past the empty check but is no number, so the rate gets the separate valid-rate
        // error and nothing starts.
        type(main, R.id.interest_rate, ".");
        click(main.findViewById(R.id.btn_calculate));
        assertEquals("Please enter valid interest rate", String.valueOf(((TextInputLayout) main.findViewById(R.id.interest_rate_textinputlayout)).getError()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
