/*
 * Supplies the rows of the payment table to a list-style view, one row per Loan.LoanPayment. The
 * list given to the constructor is kept by reference, and addAll replaces its contents and tells
 * the view to redraw. getView fills a recycled row layout from the entry at each position, using a
 * holder stored in the row's tag to skip repeated view lookups.
 */
package com.dalnoza.propertybuzz.material.ui.loancalculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalnoza.propertybuzz.material.R;
import com.dalnoza.propertybuzz.material.provider.model.Loan;

import java.util.ArrayList;

public class PaymentAdapter extends BaseAdapter {
    /**
     * This initial empty list is replaced in the constructor, so the caller's list is what
     * getCount and getView read.
     */
    ArrayList<Loan.LoanPayment> paymentArrayList = new ArrayList<Loan.LoanPayment>();
    LayoutInflater inflater;

    public PaymentAdapter(Context context, ArrayList<Loan.LoanPayment> arrayList) {
        inflater = LayoutInflater.from(context);
        paymentArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return paymentArrayList.size();
    }

    @Override
    public Loan.LoanPayment getItem(int position) {
        return paymentArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry across a refill.
        return position;
    }

    public void addAll(ArrayList<Loan.LoanPayment> list){
        try {
            // Clearing first makes this a replacement rather than an append.
            paymentArrayList.clear();
            paymentArrayList.addAll(list);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs even if the copy failed, so the view redraws from whatever the list holds.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyViewHolder myViewHolder = null;
        // A null view means no row is available for reuse, so a new one is inflated and its holder
        // is created once and kept in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_payment, parent, false);

            myViewHolder = new MyViewHolder();
            myViewHolder.tvLoanTblHash = (TextView) view.findViewById(R.id.tvLoanTblHash);
            myViewHolder.tvLoanTblBalance = (TextView) view.findViewById(R.id.tvLoanTblBalance);
            myViewHolder.tvLoanTblInterest = (TextView) view.findViewById(R.id.tvLoanTblIntrest);
            myViewHolder.tvLoanTblMonth = (TextView) view.findViewById(R.id.tvLoanTblMonth);
            myViewHolder.tvLoanTblPrincipal = (TextView) view.findViewById(R.id.tvLoanTblPrincipal);
            view.setTag(myViewHolder);
        } else {
            myViewHolder = (MyViewHolder) view.getTag();

        }

        try {

            Loan.LoanPayment paymtItem = paymentArrayList.get(position);

            // The row number shown is one-based: position 0 prints 1.
            myViewHolder.tvLoanTblHash.setText("" + (position+1));
            myViewHolder.tvLoanTblMonth.setText("" + paymtItem.month);
            myViewHolder.tvLoanTblInterest.setText("" + paymtItem.monIntPaid);
            myViewHolder.tvLoanTblPrincipal.setText("" + paymtItem.monPrinPay);
            // A balance that is exactly the string "0.00" is shown as "Completed"; any other text
            // is shown unchanged.
            if(paymtItem.newLoanBal.equals("0.00"))
                myViewHolder.tvLoanTblBalance.setText("Completed");
            else
                myViewHolder.tvLoanTblBalance.setText("" + paymtItem.newLoanBal);

        } catch (Exception e) {
            // Any failure while filling the row is printed, and the row is still returned with
            // whatever its views already held.
            e.printStackTrace();
        }
        return view;
    }

    /**
     * One holder per inflated row, caching its five text views.
     */
    public class MyViewHolder {
        TextView tvLoanTblHash, tvLoanTblMonth, tvLoanTblInterest, tvLoanTblPrincipal, tvLoanTblBalance;
    }
}
